/*
 * Null-guarded helpers that write text or images into views. A null TextView throws a
 * NullPointerException with a message, and empty or null text is shown as an empty string. HTML
 * values are turned into plain text with Html.fromHtml and trimmed. loadImage logs a warning and
 * returns when the view or URL is missing; otherwise it hands the URL to QcsImageLoader with the
 * same drawable in all three placeholder slots.
 */
package com.a5.mobile.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.widget.ExpandableTextView;
import com.a5.mobile.widget.WSImageView;
import com.lorrevo.log.Log;

public class SafeAssigner {
    private static final String TAG = SafeAssigner.class.getSimpleName();

    private SafeAssigner() {

    }

    public static <T extends CharSequence> void setPlainText(TextView tv, T value) {
        if (tv == null) {
            throw new NullPointerException("View should be instantiated first");
        }
        // TextUtils.isEmpty covers both null and zero length, so a null value clears the view.
        tv.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    public static <T extends String> void setHtmlText(TextView tv, T value) {
        if (tv == null) {
            throw new NullPointerException("View should be instantiated first");
        }
        // toString() on the parsed HTML drops all spans, so only the text remains; trim removes
        // surrounding whitespace left by block tags.
        tv.setText(TextUtils.isEmpty(value) ? "" : Html.fromHtml(value).toString().trim());
    }

    public static <T extends String> void setExpandableHtmlText(ExpandableTextView tv, T value, boolean isExpanded) {
        if (tv == null) {
            throw new NullPointerException("View should be instantiated first");
        }
        tv.setExpandableText(TextUtils.isEmpty(value) ? "" : Html.fromHtml(value).toString().trim(), isExpanded);
    }

    public static void loadImage(WSImageView i, String url, Drawable placeHolder) {
        if (i == null || TextUtils.isEmpty(url)) {
            Log.w(TAG, "assign failed: either WSImageView i or url should not be null");
            return;
        }

        QcsImageLoader.getInstance().displayThumbnail(url, i, QcsImageLoaderOption.buildDrawableOptions(placeHolder, placeHolder, placeHolder));
    }
}
