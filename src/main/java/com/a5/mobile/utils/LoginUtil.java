/*
 * Helpers for login screens. Two methods pull a status-bar-adjusted layout up by a negative top
 * margin of a quarter of the status bar height. setupInputWatchers attaches watchers to two
 * inputs: both show or hide their clear icon depending on whether text is present, and the first
 * also reformats a phone number into 3-4-4 groups separated by spaces. detectAccountType
 * classifies text by testing it against two patterns in turn.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginUtil {
    /**
     * 调整沉浸式状态栏LinearLayout设置Margin值，实现沉浸式状态栏的布局
     */

    public static void adjustLinearLayoutMargin(Context context, LinearLayout llStatus) {
        // context must be an Activity because of the cast, and llStatus's parent must be a
        // LinearLayout for the LayoutParams cast. For example, a 100 px status bar gives a top
        // margin of -25 px.
        StatusBarUtil.adjustForStatusBar((Activity) context, llStatus);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llStatus.getLayoutParams();
        linearParams.setMargins(0, -StatusBarUtil.getStatusBarHeight(context) / 4, 0, 0);
        llStatus.setLayoutParams(linearParams);
    }




    //调整沉浸式状态栏RelativeLayout设置Margin值，实现沉浸式状态栏的布局


    public static void adjustRelativeLayoutMargin(Context context,RelativeLayout rlStatus) {
        StatusBarUtil.adjustForStatusBar((Activity) context, rlStatus);
        // The cast requires rlStatus's parent to be a LinearLayout. setLayoutParams is needed so
        // the changed margin is applied.
        LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams) rlStatus.getLayoutParams();
        relativeParams.setMargins(0, -StatusBarUtil.getStatusBarHeight(context) / 4, 0, 0);
        rlStatus.setLayoutParams(relativeParams);
    }


    //验证信息的EditText
    public static void setupInputWatchers(final ImageView phoneClearIcon, final ImageView secondClearIcon, final EditText phoneInput, final EditText secondInput) {
        // The number input type is set before the watcher is attached, and it is set again
        // whenever a separator is inserted.
        phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() != 0) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }
                // 按 3-4-4 分段插入空格
                if (s != null && s.length() != 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                            continue;
                        } else {
                            sb.append(s.charAt(i));
                            if ((sb.length() == 4 || sb.length() == 9)) {
                                char c = sb.charAt(sb.length() - 1);
                                if (c == ' ') {
                                    continue;
                                } else {
                                    sb.insert(sb.length() - 1, ' ');
                                    phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                                }
                            }
                        }

                    }

                    // setText calls this watcher again, but the rebuilt text then equals s, so the
                    // comparison stops the recursion.
                    if (!sb.toString().equals(s.toString())) {
                        // Puts the cursor back after the edited character. Typing the fourth digit
                        // into "138" gives start 3 and before 0, and sb has a space at index 3, so
                        // index goes from 4 to 5 and the cursor lands after the new digit. On a
                        // deletion the index is stepped back instead.
                        int index = start + 1;
                        if (sb.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }

                        phoneInput.setText(sb.toString());
                        phoneInput.setSelection(index);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setVisibility(View.GONE);
                }
            }
        });
        //第二个EditText添加输入监听器
        secondInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() != 0) {
                    secondClearIcon.setVisibility(View.VISIBLE);
                } else {
                    secondClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    secondClearIcon.setVisibility(View.VISIBLE);
                } else {
                    secondClearIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    secondClearIcon.setVisibility(View.VISIBLE);
                } else {
                    secondClearIcon.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 根据两个正则判断输入类型：匹配第一个返回1，匹配第二个返回2，否则返回-1
     **/
    public static int detectAccountType(String text) {
        Pattern p1 = Pattern.compile("");
        Pattern p2 = Pattern.compile("");
        Matcher m1 = p1.matcher(text);
        Matcher m2 = p2.matcher(text);
        // The first pattern is tested before the second, so text that matches both returns 1.
        if (m1.find()) {
            return 1;
        }
        if (m2.find()) {
            return 2;
        }
        return -1;
    }
}
