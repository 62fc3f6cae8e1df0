/*
 * Renders strings into bitmaps with ZXing. It can produce a QR code with an optional centered
 * logo, a CODE_128 barcode with an optional text strip underneath, or a QR code saved as a JPEG
 * file. The QR path runs from createQRCode into createColoredQRCode, which encodes a bit matrix,
 * maps it to color or white pixels and passes the result to overlayLogo when a logo is given;
 * saveQRCode builds on that and compresses the bitmap. The barcode path runs encodeBarcode, then
 * optionally createTextBitmap and combineBitmaps to stack the text below the bars. All methods are
 * static and share no state.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类
 */
public class QRCodeUtil {

    /**
     * 生成黑色二维码
     *
     * @param content  二维码内容
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param logo     二维码logo(可选)
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        // Delegates with Color.BLACK as the module color, so null or empty content yields null
        // just as in the colored variant.
        return createColoredQRCode(content, width, height, Color.BLACK, logo);
    }

    /**
     * 生成带颜色的二维码
     *
     * @param content  二维码内容
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param color    二维码颜色
     * @param logo     二维码logo(可选)
     */
    public static Bitmap createColoredQRCode(String content, int width, int height, int color, Bitmap logo) {
        Bitmap qrCodeImg = null;
        try {
            // Null or empty content returns null before any encoding; saveQRCode treats that null
            // as a failed save.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII content, such as Chinese text, be encoded into the symbol.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // ErrorCorrectionLevel.H 容错等级，最高
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module, instead of ZXing's larger default, lets the modules fill
            // more of the requested size.
            hints.put(EncodeHintType.MARGIN, 1);
            // 生成矩阵
            QRCodeWriter writer = new QRCodeWriter();
            // The returned matrix is at least width by height cells, so the loops below, which
            // read only that area, stay in range.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major array: pixel (x, y) sits at y * width + x, e.g. x=5, y=2 at width 300 is
            // index 605.
            int[] pixels = new int[width * height];
            // 写入二维码图像数据
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules take the caller's color; unset ones become opaque white.
                    if (bitMatrix.get(x, y)) {
                        //画笔颜色
                        pixels[y * width + x] = color;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            // 获取二维码真正内容
            int[] realBorder = bitMatrix.getEnclosingRectangle();
            // 真正内容占据长度
            int resultWidth = realBorder[2] + 1;
            // 真正内容占据高度
            int resultHeight = realBorder[3] + 1;
            // realBorder holds {left, top, width, height} of the dark area, so realMatrix is sized
            // to just that region, e.g. a border of {10, 10, 279, 279} gives 280 by 280.
            BitMatrix realMatrix = new BitMatrix(resultWidth, resultHeight);
            realMatrix.clear();
            // 下面的循环用于填充真实矩阵
            for (int x = 0; x < resultWidth; x++) {
                for (int y = 0; y < resultHeight; y++) {
                    // Offsets by the rectangle's left and top so cell (0,0) of realMatrix is the
                    // first cell of the dark area.
                    if (bitMatrix.get(x + realBorder[0], y + realBorder[1])) {
                        realMatrix.set(x, y);
                    }
                }
            }

            // 生成图
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            // RGB_565 has no alpha channel, so any alpha in the color argument is dropped; the
            // stride equals width because the array is packed row by row.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            // With a logo, the code is redrawn onto a new ARGB_8888 bitmap by overlayLogo, which
            // returns null if drawing throws.
            qrCodeImg = logo == null ? bitmap : overlayLogo(bitmap, logo);
        } catch (WriterException e) {
            // On an encoding failure the error is logged and null is returned, because qrCodeImg
            // has not been assigned yet.
            e.printStackTrace();
        }
        return qrCodeImg;
    }

    /**
     * 保存二维码
     *
     * @param content  二维码内容
     * @param width    二维码宽度
     * @param height   二维码高度
     * @param logo     二维码logo(可选)
     * @param filePath 二维码文件保存路径
     */
    public static boolean saveQRCode(String content, int width, int height, Bitmap logo, String filePath) {
        boolean hasSaved = false;
        try {
            // Uses the black variant; null content or an encoding failure returns false before any
            // file is opened.
            Bitmap bitmap = createQRCode(content, width, height, logo);
            if (bitmap == null) {
                return false;
            }
            // try-with-resources closes the stream even if compress throws; a path that cannot be
            // opened raises IOException, which is caught below and leaves hasSaved false.
            try (FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                // JPEG at quality 100; compress reports whether the bitmap was written
                // successfully.
                hasSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hasSaved;
    }

    /**
     * 二维码缩放 及叠加logo
     */
    private static Bitmap overlayLogo(Bitmap zBitMap, Bitmap logo) {
        Bitmap bitmap = null;
        if (zBitMap == null) {
            return null;
        }
        if (logo == null) {
            bitmap = zBitMap;
        } else {

            int zWidth = zBitMap.getWidth();
            int zHeight = zBitMap.getHeight();

            int logoWidth = logo.getWidth();
            int logoHeight = logo.getHeight();
            // A zero-size code returns null, while a zero-size logo returns the code unchanged.
            if (zWidth == 0 || zHeight == 0) {
                return null;
            }
            if (logoWidth == 0 || logoHeight == 0) {
                return zBitMap;
            }

            // The logo is made one fifth of the code width: for a 500 px code and a 200 px logo,
            // 500 / 5 = 100 and the scale is 100 / 200 = 0.5.
            float scaleRateHelf = (zWidth * 1.0f) / 5;
            float scaleRateLogo = scaleRateHelf / logoWidth;

            bitmap = Bitmap.createBitmap(zWidth, zHeight, Bitmap.Config.ARGB_8888);
            try {
                Canvas canvas = new Canvas(bitmap);
                // The code is drawn first so the logo lands on top of it.
                canvas.drawBitmap(zBitMap, 0, 0, null);
                // Scaling about the canvas center keeps a centered logo centered. In the example,
                // the logo drawn at x 150..350 is shrunk about 250 to span 200..300. The same
                // factor is applied vertically, so the logo keeps its aspect ratio.
                canvas.scale(scaleRateLogo, scaleRateLogo, zWidth / 2, zHeight / 2);
                canvas.drawBitmap(logo, (zWidth - logoWidth) / 2, (zHeight - logoHeight) / 2, null);

                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();

            } catch (Exception e) {
                // Any drawing failure yields null rather than a partly drawn bitmap.
                bitmap = null;
                e.getStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 生成条形码
     */
    public static Bitmap createBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        // encodeBarcode returns null on a WriterException, and combineBitmaps then also returns
        // null.
        Bitmap barcodeBitmap = encodeBarcode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
        if (displayCode) {
            // The text strip is 40 px wider than the requested barcode width; combined with the 20
            // px left offset in combineBitmaps, bars of that width sit centered over the text.
            Bitmap codeBitmap = createTextBitmap(contents, desiredWidth + 40, desiredHeight, context);
            // The text is placed at y = desiredHeight, directly under the bars.
            barcodeBitmap = combineBitmaps(barcodeBitmap, codeBitmap, new PointF(0, desiredHeight));
        }
        return barcodeBitmap;
    }

    /**
     * 条形码编码
     */
    protected static Bitmap encodeBarcode(String result, BarcodeFormat format, int desiredWidth, int desiredHeight) {
        final int WHITE = 0xFFFFFFFF;
        final int BLACK = 0xFF000000;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = null;
        try {
            // Null hints leave all ZXing defaults in place; the matrix can be wider than
            // desiredWidth when the content needs more modules.
            bitMatrix = multiFormatWriter.encode(result, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Sizes come from the matrix, not the request, so the bitmap matches exactly what ZXing
        // produced.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Start of row y in the packed pixel array.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 将条形码下面生成文字
     */
    protected static Bitmap createTextBitmap(String code, int desiredWidth, int desiredHeight, Context activity) {
        // A detached TextView is laid out by hand and rendered through its drawing cache, giving a
        // bitmap of the text without placing it on screen.
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(code);
        textView.setHeight(desiredHeight);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(desiredWidth);
        textView.setDrawingCacheEnabled(true);
        textView.setTextColor(Color.BLACK);
        // UNSPECIFIED specs let the fixed width and height set above decide the measured size,
        // e.g. 340 by 80 for a 300 by 80 barcode.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();

        // The cache bitmap is held by the view and can be null if it could not be drawn, which
        // makes combineBitmaps return null.
        return textView.getDrawingCache();
    }

    /**
     * 合并两个Bitmap
     */
    protected static Bitmap combineBitmaps(Bitmap background, Bitmap target, PointF point) {
        // Any null input gives null, so a failed barcode or text render drops the whole result.
        if ((background == null) || (target == null) || (point == null))
            return null;
        // The width adds a 20 px left offset for the background. A 300x80 barcode plus a 340x80
        // text strip gives 340x160.
        Bitmap newBitmap = Bitmap.createBitmap(Math.max(background.getWidth() + 20, (int) point.x + target.getWidth()),
                background.getHeight() + target.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        // The background is drawn at x = 20, matching the extra 20 px reserved in the width.
        canvas.drawBitmap(background, 20, 0, null);
        // createBarcode passes (0, barcode height), so the target fills the lower band.
        canvas.drawBitmap(target, point.x, point.y, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return newBitmap;
    }

}
