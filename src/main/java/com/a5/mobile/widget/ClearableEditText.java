/*
 * Wraps an EditText and a clear button in one horizontal row. Each text change shows the button
 * when the field has content, hides it when the field is empty, and forwards the change to an
 * optional EditInputChecker. A focus change shows the button only when the field is both focused
 * and non-empty. Tapping the button clears the text, which runs the same change path and hides the
 * button again. Styling comes from the ClearableEditText styleable, read by index in
 * initAttributes.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;

import java.lang.reflect.Field;

/**
 * 带清除按钮的输入框
 */
public class ClearableEditText extends LinearLayout implements TextWatcher,
        View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Both child views are created in code rather than inflated, and they are added to this layout
     * at the end of initAttributes.
     */
    private EditText mEditV;
    private ImageView mDeleteBtn;
    /**
     * Optional; when it is null, text changes are not forwarded.
     */
    private EditInputChecker checker;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);

        initAttributes(context, attrs);
    }

    /**
     * Returns the trimmed content, so whitespace-only input such as "  " gives "".
     */
    public String getText(){
        return TextUtils.isEmpty(mEditV.getText().toString().trim()) ? "" : mEditV.getText().toString().trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the raw text, so a field that holds only spaces still shows the clear button.
        if (TextUtils.isEmpty(s)) {
            mDeleteBtn.setVisibility(View.GONE);
        } else {
            mDeleteBtn.setVisibility(View.VISIBLE);
        }

        if (checker != null) {
            checker.onInputChanged(mEditV, s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public EditText getEditV(){
        return mEditV;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires onTextChanged, which hides the button and passes the empty text
        // to the checker.
        mEditV.setText("");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the button; gaining focus shows it only if the field has text.
        boolean isVisible = !TextUtils.isEmpty(this.mEditV.getText());
        if (isVisible && hasFocus) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
    }

    public void setChecker(EditInputChecker checker){
        this.checker = checker;
    }

    /**
     * Receives the raw TextWatcher arguments for each change together with the EditText, so a
     * subclass can validate or rewrite the input.
     */
    public static abstract class EditInputChecker {

        public abstract void onInputChanged(EditText et, CharSequence s, int start, int before, int count);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        mEditV = new EditText(context);
        mEditV.addTextChangedListener(this);
        mEditV.setOnFocusChangeListener(this);
        // Removes the EditText's default background, so only the surrounding layout draws one.
        mEditV.setBackgroundDrawable(null);

        mDeleteBtn = new ImageView(context);
        mDeleteBtn.setOnClickListener(this);

        // Each hasValue check below applies an attribute only when the XML sets it; otherwise the
        // EditText keeps its own default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditText);

        // 文字大小
        if (a.hasValue(4)) {
            float textSize = a.getDimension(4,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mEditV.getTextSize(), getResources().getDisplayMetrics()));
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            mEditV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // 提示文字颜色
        if (a.hasValue(2)) {
            int hintColor = a.getColor(2, Color.GRAY);
            mEditV.setHintTextColor(hintColor);
        }
        // 提示文字
        if (a.hasValue(1)) {
            String hints = a.getString(1);
            mEditV.setHint(hints);
        }
        // 文字颜色
        if (a.hasValue(3)) {
            int textColor = a.getColor(3, mEditV.getCurrentTextColor());
            mEditV.setTextColor(textColor);
        }
        // 最大长度
        if (a.hasValue(5)) {
            int maxLength = a.getInt(5, Integer.MAX_VALUE);
            // Replaces any existing input filters with this single length filter.
            mEditV.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // 输入类型
        if (a.hasValue(6)) {
            int inputType = a.getInt(6, 0);
            mEditV.setInputType(inputType);
        }
        // 左侧图标
        if (a.hasValue(7)) {
            Drawable drawable = a.getDrawable(7);
            mEditV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // 图标与文字间距
        if (a.hasValue(8)) {
            int drawablePadding = a.getDimensionPixelSize(8, mEditV.getCompoundDrawablePadding());
            mEditV.setCompoundDrawablePadding(drawablePadding);
        }
        // 光标样式
        if (a.hasValue(9)) {
            int resIds = a.getResourceId(9, 0);
            try {
                // Uses reflection on a private TextView field; if the field is missing or cannot
                // be accessed, the exception is ignored and the default cursor stays.
                Field f_cursor_drawable_res_id = TextView.class.getDeclaredField("mCursorDrawableRes");
                f_cursor_drawable_res_id.setAccessible(true);
                f_cursor_drawable_res_id.set(mEditV, resIds);
            } catch (Exception e) {
            }
        }
        // 清除按钮图片
        if (a.hasValue(0)) {
            Drawable drawable = a.getDrawable(0);
            mDeleteBtn.setImageDrawable(drawable);
        }
        // Recycled once every index has been read; the TypedArray must not be used after this
        // point.
        a.recycle();

        // Zero width with weight 1 lets the EditText take all the width that the clear button does
        // not need.
        LayoutParams lr = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lr.gravity = Gravity.CENTER_VERTICAL;
        lr.weight = 1;
        addView(mEditV, lr);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mDeleteBtn, layoutParams);
    }

}
