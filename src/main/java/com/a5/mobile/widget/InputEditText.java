/*
 * EditText that caps text length at maxCount, rejects insertions that contain characters outside
 * the allowed Unicode ranges, and shows a clear icon on the right while text is present. A single
 * TextWatcher does the work: beforeTextChanged snapshots the text, onTextChanged restores that
 * snapshot when an inserted run of two or more chars holds a rejected char, and afterTextChanged
 * truncates over-long text and refreshes the icon. The ignoreChange flag stops the watcher's own
 * setText from being filtered again. A tap on the icon's area clears the text.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;

/**
 * 文本输入框
 */

public class InputEditText extends AppCompatEditText {

    /**
     * Limit used when the layout attribute is absent.
     */
    public static final int DEFAULT_MAX_LENGTH = 300;  // 默认最大长度
    public static final int SHORT_MAX_LENGTH = 30;      // 短的最大长度
    public static final int MEDIUM_MAX_LENGTH = 200;    // 中等最大长度

    private int maxCount = DEFAULT_MAX_LENGTH; // 最大长度
    private int lastSelectionEnd;   // 记录点中前， 光标位置
    private String lastText;    // 记录点中前，内容
    /**
     * Set just before the snapshot is restored, so the nested setText callbacks skip filtering;
     * the nested onTextChanged resets it.
     */
    private boolean ignoreChange;   // 是否忽略内容变化事件

    private Drawable clearIcon = null;  // 清除图标

    public int getCurrentMaxCount() {
        return maxCount;
    }

    /**
     * The new limit applies from the next edit; text already longer is not cut until then.
     */
    public void setCurrentMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public InputEditText(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * 释放清除图标
     */
    public void releaseClearIcon() {
        clearIcon = null;
    }

    // 初始化属性
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
        // 最大值
        maxCount = ta.getInteger(0, DEFAULT_MAX_LENGTH);
        ta.recycle();

        // 过滤表情
        addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    if (count >= 2) { // 表情符号的字符长度最小为2
                        // The inserted text is taken to start at the start of the change. If that
                        // range runs past the new text, the check is
                        // skipped.
                        if (start + count > s.length()) {
                            ignoreChange = false;
                        } else {
                            // The inserted run is s[start, start+count). Example: two chars pasted
                            // at position 5 give start 5 and count 2, so chars 5 and 6 are
                            // checked. A single typed char (count 1) is never checked.
                            CharSequence input = s.subSequence(start, start + count);
                            if (containsEmoji(input.toString())) {
                                ignoreChange = true;
                                ToastUtils.showToast(getContext(), "\u6682\u4e0d\u652f\u6301\u8868\u60c5\u8f93\u5165");
                                // Restoring re-enters the watcher; with ignoreChange true,
                                // beforeTextChanged keeps the snapshot and onTextChanged only
                                // resets the flag. The cursor is then moved to the end of the
                                // restored text.
                                setText(lastText);
                                CharSequence text2 = getText();
                                if (text2 instanceof Spannable) {
                                    Spannable spanText = (Spannable) text2;
                                    Selection.setSelection(spanText, text2.length());
                                }
                            }
                        }
                    }
                } else {
                    ignoreChange = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {
                    // The snapshot is taken only outside self-triggered changes, so lastText holds
                    // the text from before the user's edit.
                    lastSelectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = getText();
                int len = editable.length();
                // Example: maxCount 30 and a paste that makes 35 chars with the cursor at 35 cut
                // the text to its first 30 chars and clamp the cursor to 30. The setText call
                // re-enters this method with length 30, so it does not cut again.
                if (len > maxCount) {
                    ToastUtils.showToast(getContext(), "\u6700\u5927\u4ec5\u80fd\u8f93\u5165" + maxCount + "\u4e2a\u5b57\u7b26");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    // 截取新字符串
                    String newStr = str.substring(0, maxCount);
                    setText(newStr);
                    editable = getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                // Runs after every change, including the nested ones from setText.
                updateClearIcon();
            }
        });

        clearIcon = context.getResources().getDrawable(R.drawable.member_delete_icon);
        updateClearIcon();
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Scans UTF-16 chars one at a time; the first char outside isValidChar's ranges returns
        // true, and an empty string returns false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // Each char is one UTF-16 unit, so supplementary characters such as most emoji arrive
            // as surrogates 0xD800–0xDFFF, which fall outside the accepted ranges. Control chars
            // below 0x20 other than tab, LF and CR, and 0xFFFE and 0xFFFF, are rejected too.
            char codePoint = source.charAt(i);
            if (!isValidChar(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是正常字符
     */
    private static boolean isValidChar(char codePoint) {
        // 根据字符的Unicode编码判断
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * 更新清除按钮
     */
    private void updateClearIcon() {
        int count = length();
        if (count < 1) {
            // Keeps the left drawable and drops the top, bottom and right ones; the clear icon
            // shows only while the length is at least 1.
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, clearIcon, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on finger-up, and only while the icon has not been released.
        if (clearIcon != null && event.getAction() == MotionEvent.ACTION_UP) {// 抬起操作
            // 点击位置是否在图标的高度范围内
            boolean isInnerHeight;
            // 点击位置是否在图标的宽度范围内
            boolean isInnerWidth = (int) event.getX() > (getWidth() - getTotalPaddingRight())
                    && (int) event.getX() < (getWidth() - getPaddingRight());
            // 图标高度
            int bottom = clearIcon.getBounds().height();
            // 当前事件Y坐标
            int y = (int) event.getY();
            // 图标上边缘
            int drawableCenterY = (this.getHeight() - bottom) / 2;
            // 是否点在Y坐标范围内
            isInnerHeight = y > drawableCenterY && y < drawableCenterY + bottom;
            // 如果都在范围内清空输入内容
            if (isInnerHeight && isInnerWidth) {
                // The vertical test assumes the icon is centred: height 100 and icon height 40
                // give a top edge of 30, so y from 31 to 69 hits. When no right drawable is set,
                // the two horizontal edges coincide and no tap matches. Clearing the text runs
                // afterTextChanged, which removes the icon.
                setText("");
            }
        }
        // The event always goes on to super, so focus and cursor handling still happen, even after
        // the text is cleared.
        return super.onTouchEvent(event);
    }
}
