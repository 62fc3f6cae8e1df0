/*
 * Bottom-sheet dialog version of the gender picker, with a fourth "maintain secrecy" choice. The
 * constructor sets the content layout, then routes the four buttons and the background layout to
 * onClick. A button calls the matching listener method and then dismiss, and the overridden
 * dismiss adds onDismissed after each close made through it.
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
 * 选择性别的底部弹窗
 *
 */
public class SelectGenderPopupWindow extends BottomSheetDialog implements View.OnClickListener {

    private Context context;
    private View contentView;
    /**
     * May be null; every call on it is null-checked.
     */
    SelectGenderWindowListener listener;

    public SelectGenderPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The content must be inflated before bindClickListeners looks up views in it.
        inflateContent();
        bindClickListeners();
    }

    /**
     * Binds event click listeners
     */
    private void bindClickListeners() {
        Button sexMaxButton = (Button) contentView.findViewById(R.id.item_popupwindows_sex_max);
        Button sexMinButton = (Button) contentView.findViewById(R.id.item_popupwindows_sex_min);
        Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        Button maintainSecrecyButton = (Button) contentView.findViewById(R.id.item_popupwindows_maintain_secrecy);
        RelativeLayout parentLayout = (RelativeLayout) contentView.findViewById(R.id.parent);

        parentLayout.setOnClickListener(this);
        sexMaxButton.setOnClickListener(this);
        sexMinButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        maintainSecrecyButton.setOnClickListener(this);
    }

    /**
     * Inflates and add contents into this dialog
     */
    private void inflateContent() {
        // Inflated with no parent, then set as the dialog's content.
        contentView = LayoutInflater.from(context).inflate(R.layout.gender_selection_new_popupwindows, null);
        setContentView(contentView);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so a choice callback comes before onDismissed.
        switch (v.getId()) {
            case R.id.item_popupwindows_sex_max:
                if (listener != null) {
                    listener.onSexMaxClick(this);
                }
                dismiss();
                break;

            case R.id.item_popupwindows_cancel:
                if (listener != null) {
                    listener.onCancelClick(this);
                }
                dismiss();
                break;

            case R.id.item_popupwindows_sex_min:
                if (listener != null) {
                    listener.onSexMinClick(this);
                }
                dismiss();
                break;
            // The fourth choice follows the same order: callback, then dismiss.
            case R.id.item_popupwindows_maintain_secrecy:
                if (listener != null) {
                    listener.onMaintainSecrecyClick(this);
                }
                dismiss();
                break;
            // A background tap gives only onDismissed, with no choice callback.
            case R.id.parent:
                dismiss();
                break;

            default:
                break;
        }
    }


    public SelectGenderWindowListener getListener() {
        return listener;
    }

    public void setListener(SelectGenderWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then onDismissed is sent if a listener is set.
        super.dismiss();
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    public interface SelectGenderWindowListener {


        void onSexMaxClick(SelectGenderPopupWindow selectGenderWindow);

        void onSexMinClick(SelectGenderPopupWindow selectGenderWindow);

        void onMaintainSecrecyClick(SelectGenderPopupWindow selectGenderWindow);

        void onCancelClick(SelectGenderPopupWindow selectGenderWindow);

        void onDismissed(SelectGenderPopupWindow selectGenderWindow);

    }
}
