/*
 * Shows a home-screen promotion image in a dialog at most once per item ID. The static show
 * compares the item's ID with the one last stored in preferences. The constructor inflates and
 * sizes the views, then bindData loads the image and stores the new ID, so the ID is recorded as
 * soon as an instance is built, before the dialog appears. Tapping the image opens the item's
 * target URL, and the close button dismisses the dialog and clears the item.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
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
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

/**
 * 首页运营图层
 */
public class HomeOperationDialog implements View.OnClickListener {

    /**
     * Preference key holding the ID of the last item whose dialog was built; -1 is the value read
     * when nothing is stored yet.
     */
    private static final String DIALOG_ID_KEY = "ad_operation_dialog_id";

    private Context context;
    private Dialog dialog;
    private WSImageView image;
    private View closeButton;

    /**
     * Item being shown; dismissDialog sets it to null, after which image taps do nothing.
     */
    private OperationResponse.ItemData item = null;

    /**
     * constructor
     *
     * @param context 上下文
     * @param item    数据
     */
    public HomeOperationDialog(Context context, OperationResponse.ItemData item) {
        this.context = context;
        this.item = item;
        initViews();
        bindData();
    }

    /**
     * 显示Dialog
     *
     * @param context 上下文
     * @param item    数据
     */
    public static void show(Context context, OperationResponse.ItemData item) {
        if (Utils.isNotNull(item)) {
            // True when the stored ID differs from the item's ID. Example: stored -1 and item ID
            // 12 shows the dialog and bindData stores 12; a later call with ID 12 is skipped, and
            // one with ID 13 shows again.
            boolean nDialogShowed = PreferencesUtils.getInt(DIALOG_ID_KEY, -1) != item.getId();
            if (nDialogShowed) {
                HomeOperationDialog dialog = new HomeOperationDialog(context, item);
                dialog.showDialog();
            }
        }
    }


    /**
     * 初始化组件
     */
    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_operation_dialog, null);

        dialog = new Dialog(context, R.style.dialog);
        dialog.getWindow().setContentView(contentView);

        image = (WSImageView) contentView.findViewById(R.id.dialog_image);
        closeButton = contentView.findViewById(R.id.dialog_close);

        // 事件监听器
        closeButton.setOnClickListener(this);
        image.setOnClickListener(this);

        // 设置图片的尺寸, 宽高比为 600:800
        int margin = context.getResources().getDimensionPixelOffset(R.dimen.home_dialog_left_margin);
        // Image width is the screen width minus the margin on both sides.
        int width = BaseApplication.getInstance().screenWidth - margin * 2;
        // Height keeps an 800:600 height-to-width ratio, and multiplying before dividing keeps
        // integer precision. Example: screen width 1080 and margin 60 give width 960 and height
        // 960*800/600 = 1280.
        int height = width * 800 / 600;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        image.setLayoutParams(params);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // 显示图像
        if (Utils.isNotNull(item)) {
            // With an empty image URL nothing is loaded, but the ID below is still stored, so that
            // item will not show again.
            if (Utils.isNotEmpty(item.getImage_url())) {
                QcsImageLoader.getInstance().displayImageWithSize(item.getImage_url(), image, ImageSize.MIDDLE, QcsImageLoaderOption.getDefaultCommodityOptions());
            }

            // 记录活动图片的ID
            PreferencesUtils.putInt(DIALOG_ID_KEY, item.getId());
        }
    }

    /**
     * 显示Dialog
     */
    public void showDialog() {
        // Any exception from show is logged instead of reaching the caller.
        try {
            if (Utils.isNotNull(dialog) && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        try {
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }

            // The item is cleared even when the dialog was not showing.
            clearItem();
        } catch (Exception e) {
            LogUtils.logException(getClass(), e);
        }
    }

    /**
     * 清空数据
     */
    private void clearItem() {
        item = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close: { // 关闭Dialog
                dismissDialog();
                break;
            }
            case R.id.dialog_image: { // 处理图片点击事件, 打开目标链接
                // Needs a null check because dismissDialog clears the item; tapping the image
                // leaves the dialog open.
                if (Utils.isNotNull(item) && Utils.isNotEmpty(item.getTarget_url())) {
                    // Passes the context, the target URL and the item's text, with null or false
                    // for the remaining arguments.
                    ProtocolHandleHelper.getInstance().handleUrl(context, item.getTarget_url(), item.getText(), null, false, null, null, null);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
