/*
 * Shows a full-width popup with ascend and descend radio buttons for price sorting and reports the
 * choice through PriceSortStatusListener. showAt places the popup under an anchor view and
 * pre-checks the button matching the current status without notifying the listener. When the user
 * checks a button, it sends 2 for ascend or 1 for descend and closes the popup. The vDismiss view
 * and outside touches also close it.
 */
package com.a5.mobile.product.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.a5.mobile.R;

public class PriceSortDialog extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private RadioButton ascendButton;
    private RadioButton descendButton;
    private PriceSortStatusListener statusListener;

    public PriceSortDialog(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The translucent dark drawable fills the area around the sort options.
        setBackgroundDrawable(new ColorDrawable(0xAA000000));

        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.product_dialog_price_sort, null, false);
        setContentView(popupView);
        ascendButton = (RadioButton)popupView.findViewById(R.id.rbAscend);
        descendButton = (RadioButton)popupView.findViewById(R.id.rbDescend);
        popupView.findViewById(R.id.vDismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ascendButton.setOnCheckedChangeListener(this);
        descendButton.setOnCheckedChangeListener(this);
    }

    public void setStatusListener(PriceSortStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Without a listener, any check change just closes the popup.
        if (statusListener == null) {
            dismiss();
        } else {
            // Unchecking a button also reaches here with isChecked false; it sends nothing and
            // only dismisses.
            if (buttonView.getId() == R.id.rbAscend && isChecked) {
                statusListener.onSortSelected(2);
            } else if (buttonView.getId() == R.id.rbDescend && isChecked) {
                statusListener.onSortSelected(1);
            }
            dismiss();
        }
    }

    public void showAt(View view, int defaultStatus) {
        // From API 24 the height is limited to the screen area below the anchor's visible bottom.
        // With heightPixels 1920 and rect.bottom 400, the popup is 1520 pixels tall. Older
        // versions keep the MATCH_PARENT height.
        if (Build.VERSION.SDK_INT < 24) {
            super.showAsDropDown(view);
        } else {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
            super.showAsDropDown(view, 0, 0);
        }
        // Bold is cleared on both buttons first. Then status 1 checks and bolds descend, and
        // status 2 checks and bolds ascend. Any other status leaves both unbolded.
        updateRadioButton(false, descendButton);
        updateRadioButton(false, ascendButton);
        if (defaultStatus == 1) {
            updateRadioButton(true, descendButton);
        } else if (defaultStatus == 2) {
            updateRadioButton(true, ascendButton);
        }
    }

    /**
     * With fake true, the listener is detached around setChecked so a programmatic check neither
     * reports a sort nor dismisses the popup. The same flag also sets or clears the bold text.
     */
    private void updateRadioButton(boolean fake, RadioButton radioButton) {
        if (fake) {
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(true);
            radioButton.setOnCheckedChangeListener(this);
        }
        radioButton.getPaint().setFakeBoldText(fake);
        radioButton.postInvalidate();
    }

    public interface PriceSortStatusListener {
        void onSortSelected(int sortStatus);
    }
}
