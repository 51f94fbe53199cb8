/*
 * Turns Android bitmaps into encoded byte arrays. One method crops the top-left square and encodes
 * it as JPEG; the other reduces encoded size by stepping down JPEG quality until it fits a byte
 * limit.
 */
package com.veltatec.jxfuser.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static byte[] cropToSquareJpegBytes(Bitmap bmp, boolean isRecycled){
        int x = 0,y = 0;

        // The side is the shorter dimension. For example, a 300x500 bitmap yields a 300x300 crop
        // taken from its top-left corner.
        if (bmp.getHeight() > bmp.getWidth()) {
            x = bmp.getWidth();
            y = bmp.getWidth();
        } else {
            x = bmp.getHeight();
            y = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so any transparency in the source is lost in the output.
        Bitmap img = Bitmap.createBitmap(x, y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(img);
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0,0,x,y), new Rect(0,0,x,y), null);
            // With isRecycled true the source bitmap is freed here, so callers must not use it
            // afterwards.
            if(isRecycled) bmp.recycle();

            ByteArrayOutputStream bab = new ByteArrayOutputStream();
            img.compress(Bitmap.CompressFormat.JPEG, 100, bab);
            img.recycle();

            byte b[] = bab.toByteArray();
            try {
                bab.close();
                return b;
            } catch (Exception e) {
                x = bmp.getHeight();
                y = bmp.getHeight();
            }
        }

    }

    public static byte[] compressBitmapUnderSize(Bitmap bitmap, int maxSizeInBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);    //质量压缩方法
        byte[] pngData = baos.toByteArray();

        // If the PNG bytes already fit, they are returned as is. Otherwise JPEG is tried at
        // quality 100, 90 and down to 20, stopping at the first that fits; if none fits, the
        // quality-20 bytes are returned anyway.
        while (pngData.length > maxSizeInBytes && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
            pngData = baos.toByteArray();
        }
        return baos.toByteArray();
    }

}
