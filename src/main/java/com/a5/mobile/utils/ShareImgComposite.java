/*
 * Draws share images into new ARGB_8888 bitmaps on a Canvas and hands one of them to the sharing
 * code. The compose methods each paint a white background, then draw background resources, scaled
 * input bitmaps and text. They use fixed pixel coordinates (750-wide posters and a 350x280
 * thumbnail), dp offsets, or fractions of the screen size read from the BaseApplication singleton.
 * Most of them return null when either input bitmap fails Utils.isNotNull. shareComposedImage
 * either reuses a saved JPEG or loads the product image, builds a poster with composeScannerPoster
 * and saves it, then sends it to a share target chosen by a platform code. getTextBaseline and
 * measureTextWidth are the shared helpers for placing text.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.WSShare;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.internal.SimpleImageLoadingListener;
import com.a5.mobile.lib.base.util.BitmapUtil;
import com.a5.mobile.lib.base.util.DisplayUtil;
import com.a5.mobile.lib.base.util.ImageUtils;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * The class has only static methods and no fields, so each call builds its own Paints, Canvas and
 * output bitmap, and the caller owns the bitmap it gets back.
 */
@Deprecated
public class ShareImgComposite {

    /**
     * Output is always 750 px wide; its height grows with the product image's aspect ratio and
     * with the laid-out HTML text. head is drawn only if it is non-null and not recycled; bg,
     * product and the decoded resources are drawn stretched into their rectangles.
     */
    public static Bitmap composeHtmlShareImage(@NonNull Bitmap bg, @NonNull Bitmap head, String nick, @NonNull Bitmap product, String html, String url) {

        // Scales the product height by the factor that makes its width 750, so the image keeps its
        // aspect ratio: a 1500x1000 product gives 1500/750 = 2.0 and an imageHeight of 1000/2 =
        // 500. The result is truncated to int.
        int imageHeight = (int) (product.getHeight() / ((float) product.getWidth() / 750));

        Paint textPaint = new Paint();

        Paint bitmapPaint = new Paint();
        // Size 26 must be set before the first StaticLayout is built, because that layout's height
        // decides the canvas height.
        textPaint.setTextSize(26);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_black, null));

        bitmapPaint.setAntiAlias(true);
        Spanned spanned = Html.fromHtml(html);
        // The layout wraps at 690 px, which is 750 minus the 30 px left offset used when drawing
        // and a matching 30 px on the right. Here it is only measured, never drawn.
        StaticLayout staticLayout = new StaticLayout(spanned,
                new TextPaint(textPaint), 690, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, false);
        // Fixed sections plus product and text: with imageHeight 500 and a text height of 100 the
        // canvas is 500 + 140 + 250 + 500 + 100 = 1490 px tall.
        int height = 500 + 140 + 250 + imageHeight + staticLayout.getHeight();

        Bitmap bitmap = Bitmap.createBitmap(750, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect rect = new Rect();
        // 1.水印
        rect.set(190, 60, 560, 94);
        // Stretches bg into a 370x34 strip; 190 + 560 = 750, so the strip is centred horizontally.
        canvas.drawBitmap(bg, null, rect, bitmapPaint);
        // A recycled bitmap cannot be drawn, so a recycled or null head leaves the 176 px avatar
        // square white instead of throwing.
        if (head != null && !head.isRecycled()) {
            // The left edge is 287, so the 176 px square is centred: 287 + 88 = 375, half of 750.
            rect.set(287, 174, 287 + 176, 174 + 176);
            // 2.头像
            canvas.drawBitmap(head, null, rect, bitmapPaint);
        }

        // 3.昵称
        textPaint.setTextSize(30);
        // The size is switched to 30 before measuring, so the centring offset (750 minus text
        // width) / 2 matches the drawn text. The baseline is 174 + 176 + 20 + 30 = 400: 20 px
        // below the avatar, with the text size used as an estimate of the ascent.
        canvas.drawText(nick, (750f - textPaint.measureText(nick)) / 2, 174 + 176 + 20 + textPaint.getTextSize(), textPaint);

        // 5.产品图
        rect.set(0, 480, 750, 480 + imageHeight);
        // Full-width product strip starting at y 480. Its height is imageHeight, so the stretch
        // keeps the original proportions.
        canvas.drawBitmap(product, null, rect, bitmapPaint);

        // 6.话语
        textPaint.setTextSize(26);
        // Built with the same size 26 and width 690 as the measuring layout, so its drawn height
        // equals the height already reserved in the canvas.
        StaticLayout staticLayout2 = new StaticLayout(spanned,
                new TextPaint(textPaint), 690, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, false);

        // StaticLayout draws from the origin, so the canvas is moved to x 30 and to 30 px below
        // the product's bottom edge (480 + imageHeight).
        canvas.translate(30, 30 + imageHeight + 480);
        staticLayout2.draw(canvas);
        // Undoes the translate by hand so the footer coordinates below, which are measured from
        // height, stay absolute.
        canvas.translate(-30, -(30 + imageHeight + 480));

        // 7.二维码
        Bitmap qrCode = QRCodeUtil.createColoredQRCode(url, 108, 108, ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_green, null), null);

        // Placed from the QR bitmap's actual height, so its bottom edge sits 30 px above the
        // canvas bottom whatever size the generator returns.
        canvas.drawBitmap(qrCode, 30, height - 30 - qrCode.getHeight(), bitmapPaint);

        Bitmap icon = BitmapFactory.decodeResource(BaseApplication.getInstance().getApp().getResources(), R.drawable.mipush_notification);
        // The icon is stretched to 92x82; its right edge is 628 + 92 = 720, leaving a 30 px right
        // margin like the left one.
        rect.set(628, height - 120, 628 + 92, height - 120 + 82);

        canvas.drawBitmap(icon, null, rect, bitmapPaint);

        // 8.扫描
        textPaint.setColor(ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_gray, null));
        textPaint.setTextSize(26);
        // The text column starts at x 168: the QR left margin 30, plus its width 108, plus a 30 px
        // gap. The two baselines are 37 px apart.
        canvas.drawText("扫描二维码", 30 + 108 + 30, height - 120 + textPaint.getTextSize(), textPaint);
        // Measured in the current 26 px gray style so the app name can be placed directly after
        // this second line.
        float width = textPaint.measureText("或应用市场搜索");
        canvas.drawText("或应用市场搜索", 30 + 108 + 30, height - 120 + 37 + textPaint.getTextSize(), textPaint);
        textPaint.setColor(ResourcesCompat.getColor(BaseApplication.getInstance().getApp().getResources(), R.color.common_black, null));
        // Drawn in black on the same baseline as the gray line, starting 1 px after that line's
        // measured width.
        canvas.drawText(BaseApplication.getInstance().getApp().getString(R.string.app_name), 30 + 108 + 30 + width + 1, height - 120 + 37 + textPaint.getTextSize(), textPaint);

        return bitmap;
    }

    /**
     * Fills a full-screen bitmap, sized from BaseApplication, laid out in dp through
     * DisplayUtil.dipToPxSystem, and returns null unless both bitmaps pass Utils.isNotNull.
     * mainPrice must have at least one character and secondText must be non-null. Both price
     * strings are read as one leading currency character followed by a number.
     */
    public static Bitmap composeProductCard(Bitmap bottomBitmap, Bitmap topBitmap, String firstText, String secondText,
                                            String mainPrice, Context context, String vipPrice) {

        Bitmap shareImage = null;
        if (Utils.isNotNull(bottomBitmap) && Utils.isNotNull(topBitmap)) {
            shareImage = Bitmap.createBitmap(BaseApplication.getInstance().screenWidth, BaseApplication.getInstance().screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareImage);
            canvas.drawColor(Color.parseColor("#ffffff"));
            Resources res = context.getResources();
            Bitmap shareBg = BitmapFactory.decodeResource(res, R.drawable.bg_share);
            Bitmap iconBitmap = BitmapFactory.decodeResource(res, R.drawable.icon_wosun);
            Paint firstTextPaint = new Paint();
            Paint secondTextPaint = new Paint();
            Paint mainPricePaint = new Paint();
            Paint vipPricePaint = new Paint();
            Paint lineFirstTextPaint = new Paint();
            Paint firstPricePaint = new Paint();


            // The background is scaled to screen width minus 70 dp by 510 dp and drawn at 35 dp,
            // leaving 35 dp margins on both sides.
            shareBg = BitmapUtil.scaleBitmap(shareBg, BaseApplication.getInstance().screenWidth - DisplayUtil.dipToPxSystem(70), DisplayUtil.dipToPxSystem(510));
            firstTextPaint.setTextAlign(Paint.Align.CENTER);
            firstTextPaint.setTextSize(DisplayUtil.dipToPxSystem(15));
            firstTextPaint.setFakeBoldText(true);
            secondTextPaint.setTextAlign(Paint.Align.CENTER);
            secondTextPaint.setTextSize(DisplayUtil.dipToPxSystem(12));
            mainPricePaint.setTextAlign(Paint.Align.RIGHT);
            mainPricePaint.setTextSize(DisplayUtil.dipToPxSystem(20));
            mainPricePaint.setColor(Color.parseColor("#FF6692"));
            vipPricePaint.setTextAlign(Paint.Align.LEFT);
            vipPricePaint.setTextSize(DisplayUtil.dipToPxSystem(10));
            vipPricePaint.setColor(Color.parseColor("#919090"));
            lineFirstTextPaint.setTextAlign(Paint.Align.LEFT);
            lineFirstTextPaint.setTextSize(DisplayUtil.dipToPxSystem(15));
            lineFirstTextPaint.setStrikeThruText(true);
            lineFirstTextPaint.setColor(Color.parseColor("#DAD8D8"));
            firstPricePaint.setTextAlign(Paint.Align.CENTER);
            firstPricePaint.setTextSize(DisplayUtil.dipToPxSystem(20));
            firstPricePaint.setColor(Color.parseColor("#FF6692"));

            // Only the Paint's bitmap-related state matters to drawBitmap, so the text paint can
            // be passed here without its alignment or size having any effect.
            canvas.drawBitmap(shareBg, DisplayUtil.dipToPxSystem(35), DisplayUtil.dipToPxSystem(35), firstTextPaint);
            bottomBitmap = BitmapUtil.scaleBitmap(bottomBitmap, DisplayUtil.dipToPxSystem(295), DisplayUtil.dipToPxSystem(295));
            // The 295 dp product square is drawn at x 42.5 dp and y 100 dp, inside the background
            // panel.
            canvas.drawBitmap(bottomBitmap, DisplayUtil.dipToPxSystem(42.5), DisplayUtil.dipToPxSystem(100), firstTextPaint);
            // With CENTER alignment the x value is the centre of the text, and screenWidth / 2 is
            // integer division.
            canvas.drawText(firstText, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(427), firstTextPaint);

            // 去掉首位的货币符号
            String vipPriceNumber = TextUtils.isEmpty(vipPrice) ? "0.00" : vipPrice.substring(1, vipPrice.length());

            // An empty vipPrice becomes "0.00", which maps to -1, so it can never exceed a
            // non-negative main price and the single-price layout is used. Otherwise the text
            // after the first character is parsed: "¥59.00" gives 59.0. Non-numeric text throws
            // NumberFormatException.
            double vipPriceDouble = 0;
            if (vipPriceNumber.equals("0.00")) {
                vipPriceDouble = -1;
            } else {
                vipPriceDouble = Double.parseDouble(vipPriceNumber);
            }

            // substring(1) throws on an empty mainPrice. "0.00" is mapped straight to 0 without
            // parsing.
            String mainPriceNumber = mainPrice.substring(1, mainPrice.length());
            double mainPriceDouble = 0;
            if (mainPriceNumber.equals("0.00")) {
                mainPriceDouble = 0;
            } else {
                mainPriceDouble = Double.parseDouble(mainPriceNumber);
            }

            // Splitting is by character count, not measured width. Up to 20 characters take one
            // line at 446 dp; longer text is split into the first 20 characters and the rest at
            // 465 dp, which pushes the price row from 471 to 490 dp. For example, 25 characters
            // give lines of 20 and 5.
            if (secondText.length() <= 20) {
                canvas.drawText(secondText, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(446), secondTextPaint);


                // When vip is larger, mainPrice is right-aligned to end 5 dp right of centre and
                // vipPrice starts 15 dp right of centre in light gray with strikethrough, leaving
                // a 10 dp gap. Otherwise mainPrice alone is centred.
                if (vipPriceDouble > mainPriceDouble) {
                    canvas.drawText(mainPrice, BaseApplication.getInstance().screenWidth / 2 + DisplayUtil.dipToPxSystem(5), DisplayUtil.dipToPxSystem(471), mainPricePaint);

                    canvas.drawText(vipPrice, BaseApplication.getInstance().screenWidth / 2 + DisplayUtil.dipToPxSystem(15), DisplayUtil.dipToPxSystem(470), lineFirstTextPaint);
                } else {
                    // The centred single price uses firstPricePaint, which has the same size and
                    // colour as mainPricePaint but CENTER alignment.
                    canvas.drawText(mainPrice, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(471), firstPricePaint);
                }
            } else {

                // The same split as the short-text branch, with both text lines and the price row
                // moved down.
                String one = secondText.substring(0, 20);
                String two = secondText.substring(20, secondText.length());
                canvas.drawText(one, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(446), secondTextPaint);
                canvas.drawText(two, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(465), secondTextPaint);
                if (vipPriceDouble > mainPriceDouble) {
                    canvas.drawText(mainPrice, BaseApplication.getInstance().screenWidth / 2 + DisplayUtil.dipToPxSystem(5), DisplayUtil.dipToPxSystem(490), mainPricePaint);

                    canvas.drawText(vipPrice, BaseApplication.getInstance().screenWidth / 2 + DisplayUtil.dipToPxSystem(15), DisplayUtil.dipToPxSystem(489), lineFirstTextPaint);
                } else {
                    canvas.drawText(mainPrice, BaseApplication.getInstance().screenWidth / 2, DisplayUtil.dipToPxSystem(490), firstPricePaint);
                }
            }


            // Scaled to 40 dp and placed 35 dp from the left and 65 dp above the screen bottom.
            topBitmap = BitmapUtil.scaleBitmap(topBitmap, DisplayUtil.dipToPxSystem(40), DisplayUtil.dipToPxSystem(40));
            canvas.drawBitmap(topBitmap, DisplayUtil.dipToPxSystem(35), BaseApplication.getInstance().screenHeight - DisplayUtil.dipToPxSystem(65), firstTextPaint);

            // The text starts at 80 dp, which is 35 dp margin plus the 40 dp image plus a 5 dp
            // gap. The two baselines sit 48 and 32 dp above the bottom, drawn with the small gray
            // left-aligned vipPricePaint.
            canvas.drawText(context.getString(R.string.share_two_code), DisplayUtil.dipToPxSystem(80), BaseApplication.getInstance().screenHeight - DisplayUtil.dipToPxSystem(48), vipPricePaint);
            canvas.drawText(context.getString(R.string.share_download), DisplayUtil.dipToPxSystem(80), BaseApplication.getInstance().screenHeight - DisplayUtil.dipToPxSystem(32), vipPricePaint);

            iconBitmap = BitmapUtil.scaleBitmap(iconBitmap, DisplayUtil.dipToPxSystem(40), DisplayUtil.dipToPxSystem(40));
            // x = screenWidth minus 75 dp puts the 40 dp icon's right edge 35 dp from the screen
            // edge, mirroring the left image.
            canvas.drawBitmap(iconBitmap, BaseApplication.getInstance().screenWidth - DisplayUtil.dipToPxSystem(75), BaseApplication.getInstance().screenHeight - DisplayUtil.dipToPxSystem(65), firstTextPaint);
        }
        // Null when either input bitmap was missing; nothing is drawn in that case.
        return shareImage;
    }

    /**
     * Platform codes 1 and 2 call WSShare.shareByType with the saved file path. Codes 3, 4 and 5
     * use a ShareAction with SHARE_MEDIA.QQ, QZONE and SINA and report to listener. Any other code
     * shares nothing. productUmImage only seeds media[0] and is replaced before it is shared. The
     * try covers only the work done before loadImage returns, not the later callback.
     */
    public static void shareComposedImage(final String productImgUrl, final String productCode, final String title, final String productName, final Activity activity, final WSShare.ShareCallback callback, final int platform, final UMShareListener listener, UMImage productUmImage) {
        try {
            // The path depends only on productCode. A file already present is reused as it is, so
            // a new title or productName shows up only after that file is gone.
            final String savePath = ImageUtils.getImageDir(activity, "/launch") + "/" + productCode + "scanner" + ".jpg";
            // The QR code is needed in both branches: it is drawn only in the compose branch, but
            // a null result still blocks sharing in the cached branch.
            final Bitmap qrCode = BitmapUtil.createQrCode("http://h5.store.example/app");
            if (new File(savePath).exists()) {
                // The saved JPEG is decoded only to build the UMImage for codes 3 to 5; codes 1
                // and 2 read savePath themselves.
                Bitmap composedbitmap = ImageUtils.loadCompressedBitmap(savePath);
                UMImage image = new UMImage(activity, composedbitmap);
                // The UMImage above is created before this null check.
                if (Utils.isNotNull(composedbitmap) && Utils.isNotNull(qrCode)) {
                    switch (platform) {
                        case 1:
                            WSShare.shareByType(activity, 1, "", "", savePath, "", callback);
                            break;
                        case 2:
                            WSShare.shareByType(activity, 2, "", "", savePath, "", callback);
                            break;
                        case 3:
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(image)
                                    .setCallback(listener)
                                    .share();
                            break;
                        case 4:
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(image)
                                    .setCallback(listener)
                                    .share();
                            break;
                        case 5:
                            new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                    .withMedia(image)
                                    .setCallback(listener)
                                    .share();
                            break;
                    }
                } else {
                    // A missing saved image or QR code ends in a failure toast and no share.
                    ToastUtils.showToast(activity, "生成二维码失败");
                }

            } else {
                // A one-slot array lets the anonymous listener store the new UMImage, since
                // captured locals must be final.
                final UMImage[] media = new UMImage[1];
                media[0] = productUmImage;
                // Only onLoadingComplete is overridden, so sharing happens only once the image has
                // loaded.
                QcsImageLoader.getInstance().loadImage(productImgUrl, ImageSize.ORIGINAL, new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

                        // If the image or QR code is missing, the method returns silently with no
                        // toast.
                        if (Utils.isNotNull(bitmap) && Utils.isNotNull(qrCode)) {
                            // The activity serves as the Context for resources. The file is saved
                            // before sharing because codes 1 and 2 read it from savePath, and
                            // later calls for the same productCode then take the cached branch.
                            Bitmap composedBitmap = composeScannerPoster(bitmap, qrCode, title, productName, activity);
                            ImageUtils.saveBitmapToFile(composedBitmap, savePath);
                            media[0] = new UMImage(activity, composedBitmap);
                            switch (platform) {
                                case 1:
                                    WSShare.shareByType(activity, 1, "", "", savePath, "", callback);
                                    break;
                                case 2:
                                    WSShare.shareByType(activity, 2, "", "", savePath, "", callback);
                                    break;
                                case 3:
                                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                            .withMedia(media[0])
                                            .setCallback(listener)
                                            .share();
                                    break;
                                case 4:
                                    new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE)
                                            .withMedia(media[0])
                                            .setCallback(listener)
                                            .share();
                                    break;
                                case 5:
                                    new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                            .withMedia(media[0])
                                            .setCallback(listener)
                                            .share();
                                    break;
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Logs the message of any exception from the synchronous part and shows a
            // share-failure toast.
            LogUtils.logError(ShareImgComposite.class, e.getMessage());
            ToastUtils.showToast(activity, "分享失败");
        }
    }

    /**
     * Lays out a full-screen poster using fractions of screenWidth and screenHeight, so it scales
     * with the device; returns null unless both bitmaps pass Utils.isNotNull. Most rows are placed
     * relative to the white card's bottom edge, so moving the card moves them too. secondText must
     * be non-null.
     */
    public static Bitmap composeScannerPoster(Bitmap bottomBitmap, Bitmap topBitmap, String titleText, String secondText, Context context) {

        Bitmap shareImage = null;
        if (Utils.isNotNull(bottomBitmap) && Utils.isNotNull(topBitmap)) {
            shareImage = Bitmap.createBitmap(BaseApplication.getInstance().screenWidth, BaseApplication.getInstance().screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareImage);
            canvas.drawColor(Color.parseColor("#ffffff"));
            Resources res = context.getResources();
            Bitmap shareBg = BitmapFactory.decodeResource(res, R.drawable.scanner_share_bg);
            Bitmap iconBitmap = BitmapFactory.decodeResource(res, R.drawable.icon_wosun);
            // The background is stretched over the whole screen, ignoring its own aspect ratio.
            shareBg = BitmapUtil.scaleBitmap(shareBg, BaseApplication.getInstance().screenWidth, BaseApplication.getInstance().screenHeight);
            // Each bitmap is scaled to a width fraction and a height fraction separately, so its
            // shape follows the screen's proportions.
            bottomBitmap = BitmapUtil.scaleBitmap(bottomBitmap, BaseApplication.getInstance().screenWidth * 0.6773333333333333, BaseApplication.getInstance().screenHeight * 0.3808095952023988);
            topBitmap = BitmapUtil.scaleBitmap(topBitmap, BaseApplication.getInstance().screenWidth * 0.144, BaseApplication.getInstance().screenHeight * 0.08095952023988005);
            iconBitmap = BitmapUtil.scaleBitmap(iconBitmap, BaseApplication.getInstance().screenWidth * 0.12266666666666666, BaseApplication.getInstance().screenHeight * 0.06896551724137931);

            Paint bitmapPaint = new Paint();
            bitmapPaint.setColor(Color.WHITE);
            canvas.drawBitmap(shareBg, 0, 0, bitmapPaint);
            // Left and top both use the horizontal margin (W - 0.704W)/2 = 0.148W. On a 1080x1920
            // screen the card spans x 159.84 to 920.16 and y 159.84 to 159.84 + 759.94 = 919.78.
            canvas.drawRect((float) (BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2,
                    (float) (BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenWidth * 0.704),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476),
                    bitmapPaint);
            // The same margin formula is applied with the image's width fraction for both x and y,
            // so the image sits 0.1613W from the left and top: about 174 px on a 1080-wide screen,
            // inside the card.
            canvas.drawBitmap(bottomBitmap, (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.6773333333333333) / 2),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.6773333333333333) / 2), bitmapPaint);
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(DisplayUtil.dipToPxSystem(15));
            // Every row's y is the card top plus the card height (the card bottom) plus a fraction
            // of screenHeight; the title is 0.054H below the card.
            canvas.drawText(titleText, BaseApplication.getInstance().screenWidth / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.053973013493253376), paint);
            Paint textpaint = new Paint();
            textpaint.setTextAlign(Paint.Align.CENTER);
            textpaint.setTextSize(DisplayUtil.dipToPxSystem(12));
            textpaint.setColor(Color.parseColor("#838284"));
            // Texts of 20 or more characters are split after character 20. At exactly 20 the
            // second part is empty, so only one visible line results.
            if (secondText.length() < 20) {
                canvas.drawText(secondText, BaseApplication.getInstance().screenWidth / 2,
                        (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                                + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                                + BaseApplication.getInstance().screenHeight * 0.10494752623688156), textpaint);
            } else {
                String one = secondText.substring(0, 20);
                String two = secondText.substring(20, secondText.length());
                canvas.drawText(one, BaseApplication.getInstance().screenWidth / 2,
                        (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                                + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                                + BaseApplication.getInstance().screenHeight * 0.10494752623688156), textpaint);
                canvas.drawText(two, BaseApplication.getInstance().screenWidth / 2,
                        (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                                + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                                + BaseApplication.getInstance().screenHeight * 0.12743628185907047), textpaint);
            }
            // Four fixed string resources are drawn as centred rows, going down from the card
            // bottom in steps of about 0.045H.
            Paint publicPaint = new Paint();
            publicPaint.setTextAlign(Paint.Align.CENTER);
            publicPaint.setTextSize(DisplayUtil.dipToPxSystem(13));
            canvas.drawText(context.getString(R.string.share_product1), BaseApplication.getInstance().screenWidth / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.20239880059970014), publicPaint);
            canvas.drawText(context.getString(R.string.share_product2), BaseApplication.getInstance().screenWidth / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.24737631184407796), publicPaint);
            canvas.drawText(context.getString(R.string.share_product3), BaseApplication.getInstance().screenWidth / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.29235382308845576), publicPaint);
            canvas.drawText(context.getString(R.string.share_product4), BaseApplication.getInstance().screenWidth / 2,
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.3373313343328336), publicPaint);

            // A full-width rule inset 0.0587W on each side. Its height is (0.41079 - 0.41004) H,
            // about 1.44 px on a 1920-tall screen.
            Paint linePaint = new Paint();
            linePaint.setColor(Color.parseColor("#f9debc"));
            canvas.drawRect((float) (BaseApplication.getInstance().screenWidth * 0.058666666666666666),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.41004497751124436),
                    (float) (BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.058666666666666666),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.4107946026986507),
                    linePaint);
            // The QR code shares its left edge with the rule and starts 0.4258H below the card
            // bottom, the same row as the icon.
            canvas.drawBitmap(topBitmap, (float) (BaseApplication.getInstance().screenWidth * 0.058666666666666666),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.4257871064467766), bitmapPaint);

            // This paint keeps the default left alignment, so both lines start at 0.2373W, to the
            // right of the QR code.
            Paint textPaint = new Paint();
            textPaint.setTextSize(DisplayUtil.dipToPxSystem(12));
            textPaint.setColor(Color.parseColor("#838284"));
            canvas.drawText(context.getString(R.string.share_scanner_code), (float) (BaseApplication.getInstance().screenWidth * 0.23733333333333334),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.45577211394302847), textPaint);
            canvas.drawText(context.getString(R.string.share_sousuo), (float) (BaseApplication.getInstance().screenWidth * 0.23733333333333334),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.48575712143928035), textPaint);

            // The icon's left edge is 0.1707W from the right side, on the same row as the QR code.
            canvas.drawBitmap(iconBitmap, (float) (BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.17066666666666666),
                    (float) ((BaseApplication.getInstance().screenWidth - BaseApplication.getInstance().screenWidth * 0.704) / 2
                            + BaseApplication.getInstance().screenHeight * 0.39580209895052476
                            + BaseApplication.getInstance().screenHeight * 0.4257871064467766), bitmapPaint);
        }
        // Null when either input bitmap was missing.
        return shareImage;
    }

    /**
     * Draws a fixed 750x1334 poster in absolute pixels and returns null unless both bitmaps pass
     * Utils.isNotNull. The order is: panel, logo with side rules, white frame, product, divider,
     * title, description, price row, QR code and caption. price must be non-null whenever vipPrice
     * is non-empty.
     */
    public static Bitmap composeProductDetailPoster(Bitmap bottomBitmap, Bitmap topBitmap, String titleText, String description, String price, Context context, String vipPrice) {
        Bitmap shareImage = null;
        if (Utils.isNotNull(bottomBitmap) && Utils.isNotNull(topBitmap)) {

            int width = 750;
            int height = 1334;
            shareImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_lorrevo);
            // The logo is resized to exactly 100x55 without filtering and then centred at x 325.
            avatarBitmap = Bitmap.createScaledBitmap(avatarBitmap, 100, 55, false);
            // 位图画笔
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

            Canvas canvas = new Canvas(shareImage);
            // 画布背景颜色
            canvas.drawColor(ContextCompat.getColor(context, R.color.white));
            //方形边框
            bitmapPaint.setColor(ContextCompat.getColor(context, R.color.gray_fafafa));
            int squareStartX = 65;
            int squareStartY = 70;
            int squareEndX = 620;
            int squareEndY = 936;
            // drawRect takes right and bottom edges, so the "End" values act as a width and
            // height: the panel spans x 65 to 685 and y 70 to 1006.
            canvas.drawRect(squareStartX, squareStartY, squareEndX + squareStartX, squareEndY + squareStartY, bitmapPaint); // 背景

            // 顶部标志图
            canvas.drawBitmap(avatarBitmap, (750 - avatarBitmap.getWidth()) / 2, 110, bitmapPaint);

            // 水滴线
            bitmapPaint.setColor(Color.parseColor("#F1F1F1"));
            // Two 48x3 rules flank the 100 px logo (x 325 to 425) at y 134, inside its 110 to 165
            // height.
            canvas.drawRect(230, 134, 278, 137, bitmapPaint);
            bitmapPaint.setColor(Color.parseColor("#F1F1F1"));
            canvas.drawRect(473, 134, 521, 137, bitmapPaint);

            //商品图外部方框背景
            bitmapPaint.setColor(ContextCompat.getColor(context, R.color.white));
            // The white frame runs from x 83 to 673 and from y 200 to 990. It is 590 wide, the
            // product width, and extends below the product to hold the text rows.
            canvas.drawRect(83, 200, width - 77, height - 344, bitmapPaint);
            //方框内商品图
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, 590, 510, false);
            // The product is forced to 590x510, so (750 - 590) / 2 = 80 and it ends at y 710.
            canvas.drawBitmap(bottomBitmap, (750 - bottomBitmap.getWidth()) / 2, 200, bitmapPaint);

            // 中线
            bitmapPaint.setColor(Color.parseColor("#F4F4F4"));
            // A 61x6 divider just under the product, starting at y 710.
            canvas.drawRect(346, 710, 346 + 61, 710 + 6, bitmapPaint);
            //产品标题
            // 居中:(用来设置文字显示同位图的正中间 )
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(30);
            if (!TextUtils.isEmpty(titleText)) {
                // An empty title is skipped. getTextBaseline turns 754 into a baseline so the
                // glyph tops land near y 754.
                canvas.drawText(titleText, 375, getTextBaseline(textPaint, 754), textPaint);
            }
            //描述
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_black));
            textPaint.setTextSize(24);
            // The layout is built at 24 px while the paint still has the CENTER alignment set for
            // the title. Translating to x 375 therefore centres each wrapped line of at most 560
            // px on the canvas midline.
            StaticLayout staticLayout = new StaticLayout(description, textPaint,
                    560, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            // save/restore undoes the translate so the price row and QR code use absolute
            // coordinates.
            canvas.save();
            canvas.translate(375, getTextBaseline(textPaint, 794));
            staticLayout.draw(canvas);
            canvas.restore();

            //产品价格
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_black));
            textPaint.setTextSize(40);
            // The isEmpty check comes first, so vipPrice.equals is never reached with null. Empty,
            // "¥0.00", "¥0" or a vipPrice equal to price give one centred price; otherwise price
            // ends at x 365 and vipPrice follows from x 385 in 26 px with strikethrough.
            if (TextUtils.isEmpty(vipPrice) || "\u00a50.00".equals(vipPrice) || "\u00a50".equals(vipPrice) || vipPrice.equals(price)) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(price, 375, getTextBaseline(textPaint, 890), textPaint);
            } else {
                //vip价格
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(price, 365, getTextBaseline(textPaint, 890), textPaint);
                //原价
                textPaint.setColor(ContextCompat.getColor(context, R.color.common_light_gray));
                textPaint.setTextSize(26);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setStrikeThruText(true);
                canvas.drawText(vipPrice, 365 + 20, getTextBaseline(textPaint, 900), textPaint);
                // Strikethrough is switched off so the caption drawn later with the same paint is
                // not struck.
                textPaint.setStrikeThruText(false);
            }
            // 二维码图片
            topBitmap = Bitmap.createScaledBitmap(topBitmap, 160, 160, false);
            // The QR code is forced to 160x160 and placed at x 295, y 1050 to 1210, above the
            // caption.
            canvas.drawBitmap(topBitmap, (width - topBitmap.getWidth()) / 2, 1050, bitmapPaint);

            // 二维码说明文字
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_gray));
            textPaint.setTextSize(20);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // The caption is laid out 20 px gray at 560 px wide and centred the same way as the
            // description.
            StaticLayout staticLayout2 = new StaticLayout(context.getString(R.string.press_code_to_product_detail), textPaint,
                    560, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            canvas.save();
            canvas.translate(375, getTextBaseline(textPaint, 1230));
            staticLayout2.draw(canvas);
            canvas.restore();
        }
        return shareImage;
    }

    /**
     * Same layout, coordinates and null rule as composeProductDetailPoster; only the caption
     * resource differs, so a layout change in one usually has to be made in both.
     */
    public static Bitmap composeGroupPoster(Bitmap bottomBitmap, Bitmap topBitmap, String titleText, String description, String price, Context context, String vipPrice) {
        Bitmap shareImage = null;
        if (Utils.isNotNull(bottomBitmap) && Utils.isNotNull(topBitmap)) {

            int width = 750;
            int height = 1334;
            shareImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Bitmap avatarBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_lorrevo);
            avatarBitmap = Bitmap.createScaledBitmap(avatarBitmap, 100, 55, false);
            // 位图画笔
            Paint bitmapPaint = new Paint();
            bitmapPaint.setAntiAlias(true);
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);

            Canvas canvas = new Canvas(shareImage);
            // 画布背景颜色
            canvas.drawColor(ContextCompat.getColor(context, R.color.white));
            //方形边框
            bitmapPaint.setColor(ContextCompat.getColor(context, R.color.gray_fafafa));
            int squareStartX = 65;
            int squareStartY = 70;
            int squareEndX = 620;
            int squareEndY = 936;
            // The panel spans x 65 to 685 and y 70 to 1006, since the "End" values are added as
            // width and height.
            canvas.drawRect(squareStartX, squareStartY, squareEndX + squareStartX, squareEndY + squareStartY, bitmapPaint); // 背景

            // 顶部标志图
            canvas.drawBitmap(avatarBitmap, (750 - avatarBitmap.getWidth()) / 2, 110, bitmapPaint);

            // 水滴线
            bitmapPaint.setColor(Color.parseColor("#F1F1F1"));
            canvas.drawRect(230, 134, 278, 137, bitmapPaint);
            bitmapPaint.setColor(Color.parseColor("#F1F1F1"));
            canvas.drawRect(473, 134, 521, 137, bitmapPaint);

            //商品图外部方框背景
            bitmapPaint.setColor(ContextCompat.getColor(context, R.color.white));
            canvas.drawRect(83, 200, width - 77, height - 344, bitmapPaint);
            //方框内商品图
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, 590, 510, false);
            canvas.drawBitmap(bottomBitmap, (750 - bottomBitmap.getWidth()) / 2, 200, bitmapPaint);

            // 中线
            bitmapPaint.setColor(Color.parseColor("#F4F4F4"));
            canvas.drawRect(346, 710, 346 + 61, 710 + 6, bitmapPaint);
            //产品标题
            // 居中:(用来设置文字显示同位图的正中间 )
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(30);
            if (!TextUtils.isEmpty(titleText)) {
                canvas.drawText(titleText, 375, getTextBaseline(textPaint, 754), textPaint);
            }
            //描述
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_black));
            textPaint.setTextSize(24);
            StaticLayout staticLayout = new StaticLayout(description, textPaint,
                    560, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            canvas.save();
            canvas.translate(375, getTextBaseline(textPaint, 794));
            staticLayout.draw(canvas);
            canvas.restore();

            //产品价格
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_black));
            textPaint.setTextSize(40);
            // The same price rule as the detail poster: one centred price unless vipPrice is a
            // non-zero value different from price.
            if (TextUtils.isEmpty(vipPrice) || "\u00a50.00".equals(vipPrice) || "\u00a50".equals(vipPrice) || vipPrice.equals(price)) {
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(price, 375, getTextBaseline(textPaint, 890), textPaint);
            } else {
                //vip价格
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(price, 365, getTextBaseline(textPaint, 890), textPaint);
                //原价
                textPaint.setColor(ContextCompat.getColor(context, R.color.common_light_gray));
                textPaint.setTextSize(26);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setStrikeThruText(true);
                canvas.drawText(vipPrice, 365 + 20, getTextBaseline(textPaint, 900), textPaint);
                textPaint.setStrikeThruText(false);
            }
            // 二维码图片
            topBitmap = Bitmap.createScaledBitmap(topBitmap, 160, 160, false);
            canvas.drawBitmap(topBitmap, (width - topBitmap.getWidth()) / 2, 1050, bitmapPaint);

            // 二维码说明文字
            textPaint.setColor(ContextCompat.getColor(context, R.color.common_gray));
            textPaint.setTextSize(20);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // This caption string resource is the only difference from composeProductDetailPoster.
            StaticLayout staticLayout2 = new StaticLayout(context.getString(R.string.press_code_to_group_centent), textPaint,
                    560, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            canvas.save();
            canvas.translate(375, getTextBaseline(textPaint, 1230));
            staticLayout2.draw(canvas);
            canvas.restore();
        }
        return shareImage;
    }


    /**
     * fontMetrics.top is negative (above the baseline), so its absolute value plus marginTop gives
     * a baseline with the tallest glyphs starting near marginTop. If top is -30 and marginTop is
     * 754, the result is 784; the sum is truncated to int.
     */
    private static int getTextBaseline(Paint paint, int marginTop) {
        return (int) (Math.abs(paint.getFontMetrics().top) + marginTop);
    }

    /**
     * 合成小的分享Bitmap 图片
     */
    public static Bitmap composeSmallShareImage(Bitmap bitmap, String name, String price) {
        // Produces a 350x280 thumbnail: a 240x240 filtered product image centred horizontally (x
        // 55) and flush with the bottom (y 40), with the name at the top left.
        int width = 350;
        int height = 280;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // 位图画笔
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // 绘制白色背景
        canvas.drawColor(Color.WHITE);
        // 产品图
        bitmap = Bitmap.createScaledBitmap(bitmap, 240, 240, true);
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, height - bitmap.getHeight(), bitmapPaint);
        // 产品信息
        // 居左 ：
        bitmapPaint.setTextAlign(Paint.Align.LEFT);
        // 设置文字大小
        bitmapPaint.setTextSize(30);
        // 设置文字颜色
        bitmapPaint.setColor(Color.BLACK);
        // The bitmap paint is reused for text; the product image is already drawn, so these text
        // settings do not affect it.
        canvas.drawText(name, 20, getTextBaseline(bitmapPaint, 5), bitmapPaint);

        // The struck-through price is drawn only when it is non-empty, not "¥0.00" or "¥0", and
        // not equal to name.
        if (!TextUtils.isEmpty(price) && !"\u00a50.00".equals(price) && !"\u00a50".equals(price) && !price.equals(name)) {
            // The name is measured before the size drops to 24, so the width matches the 30 px
            // text actually drawn.
            int firWidth = measureTextWidth(bitmapPaint, name);
            bitmapPaint.setColor(Color.parseColor("#DAD8D8"));
            bitmapPaint.setTextSize(24);
            bitmapPaint.setStrikeThruText(true);
            // x is the name width plus 20 px margin plus a 10 px gap; the baseline is computed at
            // 24 px with a marginTop of 10.
            canvas.drawText(price, firWidth + 20 + 10, getTextBaseline(bitmapPaint, 10), bitmapPaint);
            // Strikethrough is reset so the paint is left without it.
            bitmapPaint.setStrikeThruText(false);
        }
        return result;
    }

    /**
     * Sums the ceiling of each character's width, so the result is at least the true width: widths
     * 10.2 and 9.5 give 11 + 10 = 21. Null or empty text gives 0.
     */
    private static int measureTextWidth(Paint bitmapPaint, String fir) {
        if (fir == null || fir.length() <= 0) {
            return 0;
        }
        int iRet = 0;
        int len = fir.length();
        // getTextWidths fills one advance per character of the string, so the array is sized to
        // its length.
        float[] widths = new float[len];
        bitmapPaint.getTextWidths(fir, widths);
        for (int j = 0; j < len; j++) {
            iRet += (int) Math.ceil(widths[j]);
        }
        return iRet;
    }

}
