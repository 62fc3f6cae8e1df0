/*
 * Builds an input dialog that shows the text in groups of four characters separated by spaces and
 * returns the text without the spaces. createInputDialog connects the title, the grouping watcher,
 * the cancel and confirm buttons and the dismiss callback to one OnDialogListener. It calls that
 * listener without null checks, so callers must pass a non-null listener.
 */
package com.a5.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ScreenUtil;

public class DialogFactory {

	/**
	 * Empty TextWatcher, so anonymous subclasses override only the callback they need.
	 */
	public static class DefaultTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * 简单的输入框
	 */
	public static Dialog createInputDialog(Context context, String title, final OnDialogListener listener) {
		final Dialog dialog = new Dialog(context);
		// The no-title feature must be requested before setContentView, because Android requires
		// window features to be set before content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题栏
		dialog.setContentView(R.layout.dialog_simple_input);
		dialog.setCancelable(false);
		// 设置dialog属性
		setupWindow(context, dialog);
		// 设置dialog属性结束

		((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);

		final EditText inputEditText = (EditText) dialog.findViewById(R.id.dialog_input);

		// 输入框获得焦点时弹出软键盘
		inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		// 每4个字符插入一个空格分组显示
		inputEditText.addTextChangedListener(new DefaultTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (s == null || s.length() == 0) {
					return;
				}

				// Rebuilds the text: spaces at indexes 4, 9 and 14 are kept and all other spaces
				// are dropped. When the rebuilt text reaches length 5, 10 or 15 and its last
				// character is not a space, a space is put before that character. Typing 5 after
				// 1234 gives "1234 5": start is 4 and before is 0, so index becomes 5, then 6
				// because a space now sits at index 4, and the cursor lands after the 5.
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < s.length(); i++) {
					if (i == 4 || i == 9 || i == 14 || s.charAt(i) != ' ') {
						sb.append(s.charAt(i));
						if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15) && sb.charAt(sb.length() - 1) != ' ') {
							sb.insert(sb.length() - 1, ' ');
						}
					}
				}

				if (!sb.toString().equals(s.toString())) {
					// The cursor lands one past the edit. It skips forward over a space added
					// while typing and steps back when deleting. A backspace on a grouping space
					// deletes the character before it too; setText below fires this watcher
					// again, which regroups the rest.
					int index = start + 1;
					if (start < sb.length() && sb.charAt(start) == ' ') {
						if (before == 0) {
							index++;
						} else if (before == 1 && count == 0) {
							sb.deleteCharAt(start - 1);
							index -= 2;
						} else {
							index--;
						}
					} else {
						if (before == 1) {
							index--;
						}
					}

					inputEditText.setText(sb.toString());
					inputEditText.setSelection(Math.min(index, sb.length()));
				}

			}
		});

		dialog.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.dialog_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty text keeps the dialog open and passes the field to onEmptyInput. Otherwise
				// the spaces are stripped, so "1234 5678" is delivered as "12345678", and the
				// dialog is dismissed before onInput runs.
				if (TextUtils.isEmpty(inputEditText.getText())) {
					listener.onEmptyInput(inputEditText);
				} else {
					//去除空格
					String input = inputEditText.getText().toString().replaceAll(" ", "");
					dialog.dismiss();
					listener.onInput(input);
				}
			}
		});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onDismiss();
			}
		});

		return dialog;
	}

	private static void setupWindow(Context context, Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_dialog_ios);
		android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window width is 90 percent of the screen width, truncated to an int; a 1080 pixel
		// screen gives 972.
		lp.width = (int) (ScreenUtil.getScreenWidth(context) * 0.9); // 宽度
		dialog.onWindowAttributesChanged(lp);
	}

}
