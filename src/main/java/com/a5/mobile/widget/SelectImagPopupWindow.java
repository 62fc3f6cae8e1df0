/*
 * Bottom-sheet dialog that offers the camera or the photo album as the image source. The
 * constructor inflates the layout and routes the camera, photo and cancel buttons and the
 * background layout to onClick, which calls the listener's matching method and then dismiss. The
 * overridden dismiss reports onPopWindowDismiss after each close made through it, so a listener
 * sees, for example, onCamerClick followed by onPopWindowDismiss.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.a5.mobile.R;

/***
 * 选择图片来源（拍照或相册）的底部弹窗
 *
 */
public class SelectImagPopupWindow extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    /**
     * May be null; every call on it is null-checked.
     */
    SelectImagWindowListener listener;

    public SelectImagPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The content must be inflated before bindClickListeners looks up its views.
        inflateContent();
        bindClickListeners();
    }

    /**
     * Binds event click listeners
     */
    private void bindClickListeners() {
        Button cameraButton = (Button) contentView.findViewById(R.id.item_popupwindows_camera);
        Button photoButton = (Button) contentView.findViewById(R.id.item_popupwindows_photo);
        Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parentLayout = (RelativeLayout) contentView.findViewById(R.id.parent);

        parentLayout.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Inflates and add contents into this dialog
     */
    private void inflateContent() {
        contentView = LayoutInflater.from(context).inflate(R.layout.image_selection_new_popupwindows, null);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so the choice callback comes before
        // onPopWindowDismiss.
        switch (v.getId()) {
            case R.id.item_popupwindows_camera:
                if (listener != null) {
                    listener.onCamerClick(this);
                }
                dismiss();
                break;
            case R.id.item_popupwindows_cancel:
                if (listener != null) {
                    listener.onCancelClick(this);
                }
                dismiss();
                break;
            case R.id.item_popupwindows_photo:
                if (listener != null) {
                    listener.onPicClick(this);
                }
                dismiss();
                break;
            // A background tap only dismisses, so the listener gets just onPopWindowDismiss.
            case R.id.parent:
                dismiss();
                break;

            default:
                break;
        }
    }


    public SelectImagWindowListener getListener() {
        return listener;
    }

    public void setListener(SelectImagWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the listener is told.
        super.dismiss();
        if (listener != null) {
            listener.onPopWindowDismiss(this);
        }
    }

    public interface SelectImagWindowListener {


        void onCamerClick(SelectImagPopupWindow selectImagWindow);

        void onPicClick(SelectImagPopupWindow selectImagWindow);

        void onCancelClick(SelectImagPopupWindow selectImagWindow);

        void onPopWindowDismiss(SelectImagPopupWindow selectImagWindow);

    }
}
