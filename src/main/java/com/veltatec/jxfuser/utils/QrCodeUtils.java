/*
 * Produces QR code bitmaps with ZXing. encodeQrCode hands the text straight to a shared
 * BarcodeEncoder. createQrCodeBitmap instead gets a bit matrix from QRCodeWriter, paints each
 * module in caller-chosen colours, and passes the result to overlayLogo when a logo is given; that
 * method draws the logo scaled and centred over a copy of the code. Encoding failures are logged
 * and reported as a null bitmap.
 */
package com.veltatec.jxfuser.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {
    /**
     * One encoder instance is shared by every call to encodeQrCode.
     */
    private static final BarcodeEncoder ENCODER = new BarcodeEncoder();
    /**
     * Returns null for a null code image and the code image itself for a null logo. A ratio
     * outside 0..1 falls back to 0.2 of the code's size.
     */
    private static Bitmap overlayLogo(Bitmap qrcodeBitmap, Bitmap logoBitmap, float logoInQrcodeRatio) {
        if (null == qrcodeBitmap) return null;  // 二维码图标为空
        if (null == logoBitmap) return qrcodeBitmap;    // logo为空时，直接返回二维码图像
        // 修正 logo和二维码图像的比率
        if (0 > logoInQrcodeRatio || 1 < logoInQrcodeRatio)
            logoInQrcodeRatio = 0.2f;

        // 提取二维码图像的宽/高
        int qrcodeWidth = qrcodeBitmap.getWidth(), qrcodeHeight = qrcodeBitmap.getHeight();

        // 提取logo的宽/高
        int logoWidth = logoBitmap.getWidth(), logoHeight = logoBitmap.getHeight();

        // The code is copied into a fresh ARGB_8888 bitmap, so the input bitmap is not drawn on.
        Bitmap resultBitmap = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);
        Canvas paintCanvas = new Canvas(resultBitmap);
        paintCanvas.drawBitmap(qrcodeBitmap, 0, 0, null);

        // The scale factors make the logo's drawn size a fixed share of the code. A 400px code, a
        // 100px logo and ratio 0.2 give 0.8, so the logo ends up 80px wide. Width and height scale
        // independently, so the logo takes the code's proportions.
        float scaleWidth = (qrcodeWidth * logoInQrcodeRatio) / logoWidth;
        float scaleHeight = (qrcodeHeight * logoInQrcodeRatio) / logoHeight;
        int centerX = qrcodeWidth / 2, centerY = qrcodeHeight / 2;

        /* 使用Canvas绘制logo */
        // 缩放
        paintCanvas.scale(scaleWidth, scaleHeight, centerX, centerY);
        // 绘制logo
        paintCanvas.drawBitmap(logoBitmap, centerX - (logoWidth / 2), centerY - (logoHeight / 2), null);

        return resultBitmap;
    }

    public static Bitmap encodeQrCode(String text,int sizeInPixels,int margenInPixels){
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // A negative margin is replaced by 1; zero and positive values pass through as given.
            hints.put(EncodeHintType.MARGIN, margenInPixels < 0 ? 1 : margenInPixels);
            return ENCODER.encodeBitmap(text, BarcodeFormat.QR_CODE, sizeInPixels, sizeInPixels, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Encoding failures are printed and turned into a null result.
        return null;
    }

    /**
     * 功能: 生成二维码
     *
     * @param contents                     二维码包含内容
     * @param widthInPx                    图片宽度
     * @param heightInPx                   图片高度
     * @param character_set                二维码编码
     * @param error_correction             错误调整
     * @param margin                       白边调整
     * @param color_black                  黑色色块
     * @param color_white                  白色色块
     * @param logoBitmap                   logo
     * @param ratio                        logo和二维码图像的比率
     */

    public static Bitmap createQrCodeBitmap(String contents,
                                int widthInPx,int heightInPx,
                                String character_set,String error_correction,String margin,
                                int color_black,int color_white,
                                Bitmap logoBitmap,float ratio){
        try {
            // 内容为空时不生成
            if (TextUtils.isEmpty(contents)) {
                return null;
            }
            // 二维码的宽高不能小于0
            if (widthInPx < 0 || heightInPx < 0) {
                // Only negative sizes are rejected here; zero passes this check.
                return null;
            }
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错等级的设置
            if (!TextUtils.isEmpty(error_correction)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 白边大小设置
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin);
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE,
                    widthInPx, heightInPx, hst);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthInPx * heightInPx];
            // Pixels are stored row by row, so module (x, y) lands at y*width+x. In a 200px-wide
            // image, (5, 2) is index 405.
            for (int y = 0; y < heightInPx; y++) {
                for (int x = 0; x < widthInPx; x++) {
                    if (bitMatrix.get(x, y)) {
                        // 黑色色块像素设置
                        pixels[y * widthInPx + x] = color_black;
                    } else {
                        // 白色色块像素设置
                        pixels[y * widthInPx + x] = color_white;
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值 */
            Bitmap bitmap = Bitmap.createBitmap(widthInPx, heightInPx, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthInPx, 0, 0, widthInPx, heightInPx);

            // Without a logo, the plain code bitmap is returned and overlayLogo is not called.
            if (logoBitmap == null) return bitmap;
            return overlayLogo(bitmap, logoBitmap, ratio); // 添加logo
        } catch (WriterException e) {
            Logger.e(e,"e");
        }
        return null;
    }
}
