/*
 * Helpers for a registration screen. One classifies an account string as a phone number or an
 * email; the others reformat phone input live into 3-4-4 digit groups separated by spaces.
 * setupInputWatchers wires a phone EditText and an email EditText to toggle their clear buttons
 * and reformat phone input. formatPhoneInput applies the same formatting through a
 * ClearableEditText checker. Each watcher captures its own StringBuilder and reuses it on every
 * change.
 */
package com.a5.mobile.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.a5.mobile.widget.ClearableEditText;

import java.util.regex.Pattern;

/**
 * 注册界面帮助类
 */
public class RegisterUtil {
    /**
     * 判断输入的内容是否是手机号或者email
     *
     * @return -1:其它，1：手机号，2：email
     */
    public static int detectAccountType(String emailOrPhoneNo) {
        // Matches only the spaced form the formatters produce, e.g. "138 1234 5678"; "13812345678"
        // fails because each \s+ needs at least one space, and find() allows text before the
        // number.
        Pattern mobileRegex = Pattern.compile("1[3-9][0-9]\\s+[0-9][0-9][0-9][0-9]\\s+[0-9][0-9][0-9][0-9]$");
        // find() lets the address sit inside longer text; the final label must be 2 to 4 letters.
        Pattern emailRegex = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        // Phone is tested first, so a string matching both patterns returns 1.
        if (mobileRegex.matcher(emailOrPhoneNo).find()) {
            return 1;
        } else if (emailRegex.matcher(emailOrPhoneNo).find()) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * 设置输入框的文本监听
     */
    public static void setupInputWatchers(final ImageView clearButton, final ImageView emailClear, final EditText editText, final EditText emailEdittext, final Button btnSubmit) {
        // Digits only; spaces come from the watcher, not the keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        final StringBuilder sb = new StringBuilder();
        // Space slots in the formatted string: index 3 after three digits and index 8 after four
        // more digits plus one space, as in "138 1234 5678".
        final int[] groups = new int[]{3, 8};
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the clear button and skips formatting.
                if (s != null && s.length() != 0) {
                    if (s.length() != 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }

                    int len = s.length();
                    // reset StringBuilder
                    sb.replace(0, sb.length(), s.toString());
                    // On insertion (count >= before) every space is stripped so spaces can be
                    // re-inserted at fixed slots; on deletion the text is kept as typed.
                    if (count >= before) {
                        sb.replace(0, sb.length(), s.toString().replace(" ", ""));
                    }

                    // Slots at or past the original length are skipped: typing "1381" gives len 4,
                    // a space is inserted at 3 to give "138 1", and slot 8 stops the loop.
                    for (int i : groups) {
                        if (i >= len) {
                            break;
                        }
                        // 删除的情况
                        if (count < before) {
                            // On deletion that starts inside or just after a slot holding a space,
                            // that space is removed once: deleting the last '1' of "138 1" leaves
                            // "138 ", which becomes "138".
                            if (start > 0 && start <= i + 1) {
                                if (s.charAt(i) == ' ') {
                                    // Delete space char
                                    sb.deleteCharAt(i);
                                    break;
                                }
                            }
                        } else if (i < sb.length() && sb.charAt(i) != ' ') {
                            sb.insert(i, ' ');
                        }
                    }

                    // setText only runs when the text changed. The nested onTextChanged it
                    // triggers then rebuilds the same string and stops, so the recursion ends
                    // after one round.
                    if (!sb.toString().equals(s.toString())) {
                        editText.setText(sb.toString());
                        // The cursor is moved to the end, so an edit in the middle jumps the
                        // cursor there.
                        editText.setSelection(sb.length());
                    }

                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The email watcher only toggles its clear button, doing so in all three callbacks.
        emailEdittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    emailClear.setVisibility(View.VISIBLE);
                } else {
                    emailClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() != 0) {
                    emailClear.setVisibility(View.VISIBLE);
                } else {
                    emailClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    emailClear.setVisibility(View.VISIBLE);
                } else {
                    emailClear.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 格式化手机号码输入框中的内容
     */
    public static void formatPhoneInput(final ClearableEditText editText) {
        // Same 3-4-4 formatting as the phone watcher above, but this checker does not touch any
        // clear button.
        final StringBuilder sb = new StringBuilder();
        final int[] groups = new int[]{3, 8};
        editText.setChecker(new ClearableEditText.EditInputChecker() {
            @Override
            public void onInputChanged(EditText mEditText, CharSequence s, int start, int before, int count) {

                // Empty text returns early with nothing to format.
                if (s == null || s.length() == 0) {
                    return;
                }
                int len = s.length();

                // 重置StringBuilder
                sb.replace(0, sb.length(), s.toString());
                if (count >= before) {
                    sb.replace(0, sb.length(), s.toString().replace(" ", ""));
                }

                for (int i : groups) {
                    if (i >= len) {
                        break;
                    }
                    if (count < before) { // 删除的情况
                        if (start > 0 && start <= i + 1) {
                            if (s.charAt(i) == ' ') {
                                // 删除空格
                                sb.deleteCharAt(i);
                                break;
                            }
                        }
                    } else if (i < sb.length() && sb.charAt(i) != ' ') { // 添加的情况，当前位置不是空格
                        sb.insert(i, ' ');
                    }
                }

                if (!sb.toString().equals(s.toString())) {
                    mEditText.setText(sb.toString());
                    mEditText.setSelection(sb.length());
                }

            }
        });

    }
}
