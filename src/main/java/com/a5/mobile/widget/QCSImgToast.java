/*
 * Shows a centered toast that carries an image and a text from layout_toast_img, through one
 * lazily created instance. Each show inflates a fresh view with the application context.
 * ButterKnife then binds toastImg and toastText into this instance's fields, and the stored toast
 * is replaced, so cancel affects only the most recent one.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;

public class QCSImgToast {

    private Toast toast;
    @BindView(R.id.toast_img)
    public ImageView toastImg;
    @BindView(R.id.toast_text)
    public TextView toastText;

    private QCSImgToast() {
    }

    public static QCSImgToast instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards, unless the
     * public static field is reassigned.
     */
    public static QCSImgToast getInstance() {
        if (null == instance) {
            instance = new QCSImgToast();
        }
        return instance;
    }

    public void show(Context context, String text, int drawableId) {
        // The passed context, such as an Activity, is used only to reach the application context,
        // which both the inflated view and the toast receive.
        Context appContext = context.getApplicationContext();
        View view = LayoutInflater.from(appContext).inflate(R.layout.layout_toast_img, null);
        // Binding on every call points the public fields at the new view, replacing the ones from
        // the previous show.
        ButterKnife.bind(this, view);

        toastText.setText(text);
        toastImg.setImageResource(drawableId);
        toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(2000);
        toast.setView(view);
        toast.show();
    }

    public void cancel() {
        if (null != toast) {
            toast.cancel();
        }
    }
}
