/*
 * Shows an image dialog that opens a link when the image is tapped. The image fills the screen
 * width minus a margin on each side and keeps its aspect ratio. The static show checks the inputs.
 * The constructor then inflates the view, sizes the image and starts loading it, and showDialog
 * puts the dialog on screen. A close view dismisses it.
 */
package com.a5.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.WSImageView;

public class CommonOperationDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private WSImageView imageView;
    private View closeView;

    private String imageUrl;
    private String jumpUrl;
    private int imageWidth, imageHeight;

    /**
     * Returns without showing anything when either URL is empty or either size is zero. The zero
     * checks also keep the height calculation in initViews from dividing by zero.
     */
    public static void show(Context context, String imageUrl, String jumpUrl, int imageWidth, int imageHeight){
        if(TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(jumpUrl) || imageWidth == 0 || imageHeight == 0)
            return;
        new CommonOperationDialog(context, imageUrl, jumpUrl, imageWidth, imageHeight).showDialog();
    }

    /**
     * Builds the views and starts the image load at once, so the load may already be running when
     * showDialog is called. The sizes must be non-zero, and only the static show checks this.
     */
    public CommonOperationDialog(Context mContext, String imgUrl, String jumpUrl, int imageWidth, int imageHeight) {
        this.context = mContext;
        this.imageUrl = imgUrl;
        this.jumpUrl = jumpUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.initViews();
        this.loadImage();
    }

    private void initViews() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.home_operation_dialog, null);
        dialog = new Dialog(this.context, R.style.dialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(view);
        }
        imageView = view.findViewById(R.id.dialog_image);
        closeView = view.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // The image width is the screen width less the margin on both sides, and the height
        // follows the given ratio. For example, a 1080 screen with a 60 margin gives width 960,
        // and a 600 by 800 image gives height 960 * 800 / 600 = 1280. Multiplying before dividing
        // keeps integer rounding to a single step.
        int dialogLeftMargin = context.getResources().getDimensionPixelOffset(R.dimen.home_dialog_left_margin);
        int width = BaseApplication.getInstance().screenWidth - dialogLeftMargin*2;
        int height = width * imageHeight/imageWidth;

        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(width, height);
        imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageViewParams);
    }

    private void loadImage() {
        QcsImageLoader.getInstance().displayImageWithSize(imageUrl, imageView, ImageSize.MIDDLE,
                QcsImageLoaderOption.getDefaultCommodityOptions());
    }

    public void showDialog() {
        try {
            // The isShowing check stops a second call from showing the dialog again. Any exception
            // thrown while showing is logged and not rethrown.
            if (Utils.isNotNull(this.dialog) && !this.dialog.isShowing()) {
                this.dialog.show();
            }
        } catch (Exception ex) {
            LogUtils.logException(getClass(), ex);
        }
    }

    public void dismissDialog() {
        try {
            if (Utils.isNotNull(this.dialog) && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception ex) {
            LogUtils.logException(getClass(), ex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_image://点击运营Dialog，按链接跳转
                ProtocolHandleHelper.getInstance().handleUrl(this.context, this.jumpUrl, null, null, false, null, null, null);
                break;
            case R.id.dialog_close://关闭运营Dialog
                this.dismissDialog();
                break;
        }
    }
}
