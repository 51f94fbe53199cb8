// Stand-in for the Matisse fork's com.zhihu.matisse.extra.util.BitmapRotateUtils.
package com.zhihu.matisse.extra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapRotateUtils {

    /** The EXIF rotation of the JPEG at path in degrees (0, 90, 180, 270); 0 when unknown. */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The image at path decoded and turned clockwise by degree; null when it cannot be decoded. */
    public static Bitmap rotateBitmap(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || degree == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    /** Writes the bitmap as a JPEG (quality 90) to a new file in the temporary directory. */
    public static File saveBitmap(Bitmap bitmap) {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (bitmap == null) return file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
