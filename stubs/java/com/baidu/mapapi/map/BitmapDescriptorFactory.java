// Stand-in for Baidu Map SDK com.baidu.mapapi.map.BitmapDescriptorFactory: marker images from a resource, view or bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    /** A snapshot of the view as it is now, measured at its wrap-content size. */
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(snapshot(view), 0);
    }

    static Bitmap snapshot(View view) {
        if (view == null) return null;
        try {
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(spec, spec);
            int w = view.getMeasuredWidth();
            int h = view.getMeasuredHeight();
            if (w <= 0 || h <= 0) return null;
            view.layout(0, 0, w, h);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(b));
            return b;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
