/*
 * Shows a TextView's text with spaces inserted after the third and seventh characters, and
 * regroups it after every change. formatNumber strips existing spaces, rebuilds the groups and
 * calls setText. The suppressChange flag makes the watcher's call caused by that setText return at
 * once, so formatting does not recurse. A listener gets the watcher's before-change calls, and its
 * after-change calls for non-empty text. getPhoneNumberText returns the text without spaces.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBlankView extends TextView{

    // 分隔符
    private final String separator = " ";
    private PhoneNumberEditTextListen listener;

    private boolean suppressChange = false;

    public TextViewBlankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public TextViewBlankView(Context context) {
        this(context, null);
    }

    public TextViewBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 初始执行一次格式化，处理已有的文本内容
        formatNumber(getText().toString());
        // The first format ran before the watcher existed, so no callback cleared the flag.
        // Clearing it here lets the next change be formatted.
        suppressChange = false;
        // 添加文本监听
        addTextChangedListener(new CardTextWatcher());
    }

    private void formatNumber(String toString) {
        // A set flag means this call comes from the setText just below, so it only clears the
        // flag.
        if (suppressChange) {
            // 格式化一次之后不再格式化
            suppressChange = false;
            return;
        }

        suppressChange = true;

        toString = toString.trim();
        // 先去掉所有的分隔符再进行操作
        toString = toString.replaceAll(separator, "");

        final int length = toString.length();

        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(toString.charAt(i));
            // For example, 13812345678 becomes 138 1234 5678. No trailing space is added when the
            // text ends at index 2 or 6, and characters past the eleventh get no further spaces.
            if ((i == 2 || i == 6) && i != length - 1) {
                s.append(separator);
            }
        }
        this.setText(s.toString());
    }

    private class CardTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            if(listener!=null){
                listener.onBeforeTextChanged(s, start, count, after);
            }
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // This runs for the real change and again for the setText inside formatNumber. The
            // listener is notified on both passes when the text is non-empty.
            formatNumber(s.toString());

            if(listener!=null && !TextUtils.isEmpty(s.toString())) {
                listener.onAfterTextChanged(s);
            }
        }

    }

    /**
     * 取得标准的手机号码
     */
    public String getPhoneNumberText() {
        String mPhoneNum = this.getText().toString().trim();
        // Removes the spaces that formatNumber inserted.
        mPhoneNum = mPhoneNum.replaceAll(separator, "");
        return mPhoneNum;
    }

    public void setListener(PhoneNumberEditTextListen listener) {
        this.listener = listener;
    }

    public interface PhoneNumberEditTextListen{
        public void onBeforeTextChanged(CharSequence s, int start, int count,
                                        int after);
        public void onAfterTextChanged(Editable s);
    }
}
