/*
 * Shows a full-width gender picker as a PopupWindow. The constructor inflates the layout, sets
 * size, focus and touch handling, and then routes the two choice buttons, the cancel button and
 * the background layout to onClick. Each button tells the listener and then dismisses, while a tap
 * on the background or outside only dismisses. Because dismiss is overridden, each dismissal ends
 * with onDismissed, so a listener sees, for example, onSexMaxClick followed by onDismissed.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.a5.mobile.R;

/***
 * 选择性别的PopupWindow
 *
 */
public class SelectGenderMemberCardPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    /**
     * May be null; every call on it is null-checked.
     */
    SelectGenderWindowListener listener;

    public SelectGenderMemberCardPopupWindow(Context context) {
        this.context = context;
        // inflateContent must run first, because bindClickListeners looks up its views in
        // contentView.
        inflateContent();
        bindClickListeners();
    }

    /**
     * Binds event click listeners
     */
    private void bindClickListeners() {
        // All four views must exist in the layout; a missing one makes setOnClickListener throw
        // NullPointerException.
        Button sexMaxButton = (Button) contentView.findViewById(R.id.item_popupwindows_sex_max);
        Button sexMinButton = (Button) contentView.findViewById(R.id.item_popupwindows_sex_min);
        Button cancelButton = (Button) contentView.findViewById(R.id.item_popupwindows_cancel);
        RelativeLayout parentLayout = (RelativeLayout) contentView.findViewById(R.id.parent);

        parentLayout.setOnClickListener(this);
        sexMaxButton.setOnClickListener(this);
        sexMinButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Inflates and add contents into this PopupWindow
     */
    private void inflateContent() {
        // Inflated with no parent, so the root's layout size is not applied and the window size
        // comes from setWidth and setHeight below.
        contentView = LayoutInflater.from(context).inflate(R.layout.gender_selection_card_popupwindows, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        //设置为点击MenuPop周围的地方，MenuPop会消失
        setTouchable(true);
        setOutsideTouchable(true);
        //设置MenuPop的背景为BitmapDrawable类型
        setBackgroundDrawable(new BitmapDrawable());
        // Because of setOutsideTouchable, touches outside arrive as ACTION_OUTSIDE; these are
        // consumed and dismiss the window, while other events go on to the content.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so the choice callback always comes before
        // onDismissed.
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

            // A background tap closes the window without a choice; the listener gets only
            // onDismissed.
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
        // The window closes first, then the listener is told; this runs for each dismissal,
        // whatever its cause.
        super.dismiss();
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    public interface SelectGenderWindowListener {


        void onSexMaxClick(SelectGenderMemberCardPopupWindow selectGenderWindow);

        void onSexMinClick(SelectGenderMemberCardPopupWindow selectGenderWindow);

        void onCancelClick(SelectGenderMemberCardPopupWindow selectGenderWindow);

        void onDismissed(SelectGenderMemberCardPopupWindow selectGenderWindow);

    }
}
