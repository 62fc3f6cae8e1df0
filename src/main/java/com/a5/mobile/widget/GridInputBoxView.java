/*
 * Shows a row of fixed-size character boxes for code or password entry, in which only the first
 * box is an editable field and the others are display-only labels. Typed characters arrive in that
 * field, are moved into the first empty slot of the centents array and shown in the matching box,
 * while delete key events clear the last filled slot. The centents array holds the content:
 * getCentent joins its non-null slots, and a registered listener hears of changes from typing and
 * deleting and of the moment all slots are filled. Attributes must be read before the boxes are
 * built, since the number of boxes comes from maxLength.
 */
package com.a5.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.DisplayUtil;

public class GridInputBoxView extends LinearLayout implements GridInputView {

    private static final String DEFAULT_MASK = "●";
    private static final int DEFAULT_MAX_LENGTH = 11;
    private static final int DEFAULT_TEXT_SIZE = 16;
    private static final int DEFAULT_COLOR = 0xAA888888;
    private static final int UNSET = -1;

    private Drawable background;
    private int fillColor;
    private int strokeColor;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int strokeWidth;
    private String mask;
    private int maxLength;
    private ColorStateList textColors;
    private PasswordTransformationMethod maskTransformation;
    private OnCententChangedListener listener;
    private Drawable backgroundImage;
    private int inputMode;

    /**
     * One slot per box, each null or a single character; typing fills them from the front and
     * delete clears them from the back.
     */
    private String[] centents;
    private TextView[] boxViews;
    private GridInputEditText inputView;

    public GridInputBoxView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public GridInputBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public GridInputBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GridInputBoxView(Context context, AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Order matters, because setupView sizes the boxes from maxLength and uses the arrays that
     * readAttributes creates.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        readAttributes(context, attrs, defStyleAttr);
        setupView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.gridInputView, defStyleAttr, 0);

        // Attributes are read by index within the gridInputView styleable, so these positions must
        // match its declared order.
        textColors = array.getColorStateList(0);
        if (textColors == null) {
            textColors = ColorStateList.valueOf(getResources().getColor(android.R.color.primary_text_light));
        }

        // Example: a 48 px size at scaledDensity 3 becomes 16, the sp value later passed to
        // setTextSize.
        int textSizeInSp = array.getDimensionPixelSize(1, UNSET);
        if (textSizeInSp != UNSET) {
            textSize = Math.round(textSizeInSp / context.getResources().getDisplayMetrics().scaledDensity);
        }

        // Stroke width defaults to 1 dip and fill to white; both only matter when no background
        // image is given.
        strokeWidth = (int) array.getDimension(4,
                DisplayUtil.dipToPx(getContext(), 1));

        fillColor = array.getColor(3, Color.WHITE);

        backgroundImage = array.getDrawable(2);

        // maxLength decides how many boxes and slots exist, and it must be at least 1 because box
        // 0 is always assigned.
        maxLength = array.getInt(5, DEFAULT_MAX_LENGTH);

        // An empty or missing mask falls back to the default, so the transformation can always
        // read a first character.
        mask = array.getString(6);
        if (TextUtils.isEmpty(mask)) mask = DEFAULT_MASK;

        // inputMode is read, but every value takes the masking branch in setCustomAttr.
        inputMode = array.getInt(7, 0);

        array.recycle();

        centents = new String[maxLength];
        boxViews = new TextView[maxLength];
    }

    private void setupView(Context context) {
        // The superclass setter is called directly because this class's own background setters do
        // nothing.
        background = backgroundImage != null ? backgroundImage : createBoxDrawable();
        super.setBackgroundDrawable(background);
        setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        setOrientation(LinearLayout.HORIZONTAL);

        maskTransformation = new GridInputTransformationMethod(mask);

        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout supplies the editable first box, which keeps focus and receives all
        // typing.
        inflater.inflate(R.layout.grid_input_edit_text_view, this);
        inputView = (GridInputEditText) findViewById(R.id.inputView);
        inputView.setMaxEms(maxLength);
        inputView.addTextChangedListener(textWatcher);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Delete presses from the soft keyboard reach delKeyListener through this hook instead of
        // editing the field.
        inputView.setDelKeyEventListener(delKeyListener);

        setCustomAttr(inputView);
        boxViews[0] = inputView;

        // Each further box is preceded by a 10 px spacer and stretches by weight 1; for maxLength
        // 6 this adds five spacers and five labels after the field.
        for (int i = 1; i < maxLength; i++) {
            addView(new View(getContext()), new LayoutParams(10,ViewGroup.LayoutParams.MATCH_PARENT));
            TextView textView = (TextView) inflater.inflate(R.layout.grid_input_textview, null);
            setCustomAttr(textView);
            addView(textView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            boxViews[i] = textView;
        }

        // A tap anywhere on the row focuses the field and raises the keyboard.
        setOnClickListener(clickListener);
    }

    /**
     * Gives every box the same color, sp text size and masking, so the field and the labels look
     * alike.
     */
    private void setCustomAttr(TextView textView){
        if (textColors != null) {
            textView.setTextColor(textColors);
        }

        textView.setTextSize(textSize);

        switch (inputMode){

            default:
                textView.setTransformationMethod(maskTransformation);
                break;
        }
    }

    /**
     * Plain filled rectangle with the configured fill color and stroke width, used when no
     * background image attribute was given.
     */
    private GradientDrawable createBoxDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * The four background setters are no-ops, so neither layout attributes nor callers can replace
     * the drawable chosen in setupView.
     */
    @Override
    public void setBackground(Drawable background) {
        // do nothing.
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // do nothing.
    }

    @Override
    public void setBackgroundColor(int color) {
        // do nothing.
    }

    @Override
    public void setBackgroundResource(int resid) {
        // do nothing.
    }

    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showKeyboard();
        }
    };

    /**
     * Focusability is set first because requestFocus does nothing on a view that cannot take
     * focus; SHOW_IMPLICIT asks the input method manager without forcing the keyboard.
     */
    public void showKeyboard() {

        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Runs only with a listener; onCententFull follows onCententChanged when the joined content
     * reaches maxLength, for example six characters in six boxes.
     */
    private void notifyCententChanged() {
        if (listener != null) {
            String centent = getCentent();
            listener.onCententChanged(centent);
            if (centent.length() == maxLength) {
                listener.onCententFull(centent);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the slot array, so typed characters survive
        // recreation.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putStringArray("cententArr", centents);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            centents = bundle.getStringArray("cententArr");
            state = bundle.getParcelable("instanceState");

            // The watcher is detached so rewriting the field does not re-enter onTextChanged, and
            // setCentent also mutes the listener, so restoring fires no callbacks.
            inputView.removeTextChangedListener(textWatcher);
            setCentent(getCentent());
            inputView.addTextChangedListener(textWatcher);
        }
        super.onRestoreInstanceState(state);
    }

    private void setError(String error) {
        inputView.setError(error);
    }

    /**
     * The field holds at most the first character; a second character typed into it is moved out
     * to a box.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) return;

            String centent = s.toString();
            if (centent.length() == 1) {

                centents[0] = centent;

                notifyCententChanged();

            } else if (centent.length() == 2) {

                // Example: with maxLength 6, slots "1" and "2" filled and the field showing "1",
                // typing 3 makes "13"; "3" goes into slot 2 and box 2, then the field is reset to
                // "1". When no slot is empty, the character is dropped.
                String newCentent = centent.substring(1);

                for (int i = 0; i < centents.length; i++) {
                    if (centents[i] == null) {
                        centents[i] = newCentent;
                        boxViews[i].setText(newCentent);

                        notifyCententChanged();

                        break;
                    }
                }

                // The reset runs with the watcher detached so it does not trigger this method
                // again, and the cursor is put after the single character so the next key again
                // appends.
                inputView.removeTextChangedListener(this);
                inputView.setText(centents[0]);
                if (inputView.getText().length() >= 1) {
                    inputView.setSelection(1);
                }
                inputView.addTextChangedListener(this);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Clears the last filled slot and blanks each empty box it passes on the way; when every slot
     * is already empty, no listener is called.
     */
    private GridInputEditText.OnDelKeyEventListener delKeyListener = new GridInputEditText.OnDelKeyEventListener() {
        @Override
        public void onDelKey() {
            for (int i = centents.length - 1; i >= 0; i--) {
                if (centents[i] != null) {
                    centents[i] = null;
                    boxViews[i].setText(null);

                    notifyCententChanged();

                    break;

                } else {
                    boxViews[i].setText(null);
                }
            }
        }
    };

    @Deprecated
    private View.OnKeyListener keyListener = new OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean result = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                delKeyListener.onDelKey();
                result = true;
            }
            return result;
        }
    };

    /**
     * Skips null slots, so the result runs from "" up to maxLength characters.
     */
    @Override
    public String getCentent() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < centents.length; i++) {
            if (centents[i] != null) {
                builder.append(centents[i]);
            }
        }
        return builder.toString();
    }

    @Override
    public void clear() {
        for (int i = 0; i < centents.length; i++) {
            centents[i] = null;
            boxViews[i].setText(null);
        }
    }

    @Override
    public void setCentent(String centent) {
        // The listener is muted for the whole rewrite, so setting content this way never fires
        // onCententChanged or onCententFull.
        OnCententChangedListener savedListener = listener;
        listener = null;
        clear();
        if (!TextUtils.isEmpty(centent)) {

            char[] chars = centent.toCharArray();

            // Characters past the box count are ignored: "1234567" with maxLength 6 keeps
            // "123456".
            for (int i = 0; i < chars.length; i++) {

                if (i < centents.length) {

                    centents[i] = "" + chars[i];

                    boxViews[i].setText(centents[i]);

                }
            }
            inputView.setSelection(inputView.getText().length());
        }
        listener = savedListener;
    }

    @Override
    public void setCententVisibility(boolean isVisible) {
        // A null transformation shows characters as typed; otherwise every box uses the mask.
        TransformationMethod tran = isVisible ? null : maskTransformation;
        for (TextView textView : boxViews) {
            textView.setTransformationMethod(tran);
            if(textView instanceof EditText){
                EditText editText = (EditText) textView;
                int length = editText.getText().length();
                editText.setSelection(length);
            }
        }
    }

    @Override
    public void toggleCententVisibility() {
        setCententVisibility(!getCententVisibility());
    }

    /**
     * Box 0 stands for all boxes: content counts as visible when it has no transformation.
     */
    private boolean getCententVisibility() {
        return boxViews[0].getTransformationMethod() == null ? true : false;
    }

    /**
     * Callbacks fired after typing or deleting changes the slots.
     */
    public interface OnCententChangedListener {

        void onCententChanged(String centent);

        void onCententFull(String centent);
    }

    @Override
    public void setOnCententChangedListener(OnCententChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCententType(GridInputType type) {
        boolean cententVisibility = getCententVisibility();

        switch (type){

            case NUMBER:
                break;
            case TEXT:
                break;
            case TEXTVISIBLE:
                break;
            case TEXTWEB:
                break;
        }

        for (TextView textView : boxViews) {
            setCententVisibility(cententVisibility);
        }

    }
}
