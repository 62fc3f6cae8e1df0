/*
 * Reformats the text of a TextView into groups of four characters separated by spaces while
 * keeping the cursor near its place. formatCardNumber attaches a TextWatcher whose three callbacks
 * share state. beforeTextChanged records the old length and space count. onTextChanged copies the
 * new text and decides whether formatting is due. afterTextChanged strips every space, reinserts
 * spaces, shifts the cursor and writes the text back. Only the two-argument constructor calls
 * formatCardNumber.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 信用卡号格式化（每四位加一空格）
 */

public class QCSCardTextView extends TextView {
    public QCSCardTextView(Context context) {
        super(context);
    }

    public QCSCardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        formatCardNumber(this);
    }

    public QCSCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void formatCardNumber(TextView textView) {
        final TextView mTextView = textView;

        // The fields below persist across callbacks and are shared by the three methods, so the
        // callbacks rely on the platform calling them in before, on, after order.
        mTextView.addTextChangedListener(new TextWatcher() {
            //TextWatcher实例
            int lastLength = 0;//编辑前的长度
            int currentLength = 0;//编辑后的长度
            boolean formatPending = false;//是否需要格式化
            int cursorPosition = 0;//光标位置
            private char[] charBuffer;//字符缓存区
            private StringBuffer text = new StringBuffer();//文本缓存区
            int spaceCount = 0;//空格个数

            /**
             * 编辑前清空文本缓存区，并统计原文本中的空格个数
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
                // Needed because onTextChanged appends instead of replacing; without clearing, the
                // buffer would hold every earlier value as well.
                if (text.length() > 0) {
                    text.delete(0, text.length());// 清空缓存区文本
                }
                spaceCount = 0;
                // The old space count is compared later with the number of spaces inserted, to
                // decide how far the cursor moves.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                currentLength = s.length();

                text.append(s.toString());//将用户输入的内容添加到文本缓存区
                //判断是否需要格式化
                if (currentLength != lastLength && currentLength > 3
                        && !formatPending) {
                    // Formatting is skipped when the length did not change or is 3 or less.
                    formatPending = true;
                } else {
                    // This branch also catches the nested pass: setText in afterTextChanged
                    // re-enters the watcher while formatPending is still true, so the flag is
                    // cleared here and the reformatted text is not processed again.
                    formatPending = false;
                }
            }

            //格式化后给TextView重新赋值
            @Override
            public void afterTextChanged(Editable s) {
                if (formatPending) {
                    cursorPosition = mTextView.getSelectionEnd();//获取输入框光标所在位置

                    int index = 0;
                    while (index < text.length()) {//循环的目的是将文本缓存区的空格去掉
                        if (text.charAt(index) == ' ') {
                            text.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int newSpaceCount = 0;
                    for (int i = 0; i < text.length(); i++) {//循环的目的是在每第四位加上一个空格
                        // Positions refer to the growing buffer, so after the space at 4 the next
                        // group fills 5 to 8 and the next space lands at 9: "12345678" becomes
                        // "1234 5678". No fifth space is added, so characters past the twentieth
                        // join the last group.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            text.insert(i, ' ');
                            newSpaceCount++;
                        }
                    }

                    if (newSpaceCount > spaceCount) {//如果新添加的空格比之前的空格总数多，光标就要对应到相应的位置
                        // Typing a fifth character into "1234" with the cursor at 5 finds no old
                        // spaces and one new space, so the cursor moves to 6, after the digit
                        // pushed past the space.
                        cursorPosition = newSpaceCount - spaceCount
                                + cursorPosition;

                    }
                    charBuffer = new char[text.length()];
                    text.getChars(0, text.length(), charBuffer, 0);//将文本内容拷贝到缓存区
                    String str = text.toString();
                    // Clamping covers deletions: deleting '5' from "1234 5" leaves "1234 " with
                    // the cursor at 5; stripping gives "1234", so the cursor is pulled back to 4.
                    if (cursorPosition > str.length()) {
                        cursorPosition = str.length();
                    } else if (cursorPosition < 0) {
                        cursorPosition = 0;
                    }
                    mTextView.setText(str);//将该文本赋值给TextView
                    Editable etext = (Editable) mTextView.getText();
                    Selection.setSelection(etext, cursorPosition);//设置光标所在的位置
                    formatPending = false;
                }
            }
        });
    }
}
