/*
 * An edit text that rejects insertions holding characters outside an allowed set and caps the
 * total length. A text watcher snapshots the text before each change and reverts to that snapshot,
 * with a toast, when an insertion of two or more chars contains an unsupported character. After
 * every change it cuts text longer than maxCount back to maxCount, keeping the cursor in bounds.
 * The ignoreChange flag keeps the revert from being snapshotted or checked again.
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

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;

public class ExpressionEditText extends android.support.v7.widget.AppCompatEditText {
	public static final int DEFAULT_MAX_COUNT = 300;
	/**
	 * Read from the styled attributes in init, defaulting to 300, and may be changed later through
	 * setCurrentMaxCount.
	 */
	private int maxCount = DEFAULT_MAX_COUNT;
	public static final int SHORT_MAX_COUNT = 30;
	public static final int MEDIUM_MAX_COUNT = 200;


	private Drawable deleteDrawable = null;

	/**
	 * 标记是否忽略onTextChange的监听.
	 */
	private boolean ignoreChange;
	/**
	 * 记录历史值.
	 */
	private String lastText;
	/**
	 * 记录历史光标position.
	 */
	private int lastSelectionEnd;


	public int getCurrentMaxCount() {
		return maxCount;
	}

	public void setCurrentMaxCount(int mCurrentMaxCount) {
		this.maxCount = mCurrentMaxCount;
	}

	public ExpressionEditText(Context context) {
		super(context);
		init(context, null);
	}

	public ExpressionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ExpressionEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);

	}

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);

		maxCount = typedArray.getInteger(0, DEFAULT_MAX_COUNT);

		typedArray.recycle();
		addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int startPositon, int before, int count) {
				if (!ignoreChange) {
					if (count >= 2) {//表情符号的字符长度最小为2
						// Guards the subSequence call against a reported range that runs past the
						// current text.
						if (startPositon + count > s.length()) {
							ignoreChange = false;
						} else {
							// The inserted text starts at the position reported for this
							// change.
							CharSequence cs = s.subSequence(startPositon, startPositon + count);
							if (containsUnsupportedChar(cs.toString())) {
								// Set before setText, so the watcher calls it triggers skip the
								// snapshot and reset the flag in onTextChanged instead of checking
								// again.
								ignoreChange = true;
								ToastUtils.showToast(getContext(), "暂不支持表情输入");
								setText(lastText);
								CharSequence text = getText();
								if (text instanceof Spannable) {
									// The cursor is placed at the end of the restored text.
									Selection.setSelection((Spannable) text, text.length());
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
					lastSelectionEnd = getSelectionEnd();
					lastText = s.toString();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

				Editable et = getText();
				int len = et.length();
				// Example: with maxCount 300, a paste that leaves 305 chars with the cursor at 305
				// is cut to 300 and the cursor moves to 300.
				if (len > maxCount) {
					ToastUtils.showToast(getContext(), "最大仅能输入" + maxCount + "个字符");
					int selEndIndex = Selection.getSelectionEnd(et);
					String str = et.toString();
					//截取新字符串
					String newStr = str.substring(0, maxCount);
					// This setText re-enters the watcher, but the new length equals maxCount, so
					// no second cut happens.
					setText(newStr);
					et = getText();


					//新字符串的长度
					int newLen = et.length();
					//旧光标位置超过字符串长度
					if (selEndIndex > newLen) {
						selEndIndex = et.length();
					}
					Selection.setSelection(et, selEndIndex);
				}

			}
		});
		deleteDrawable = context.getResources().getDrawable(R.drawable.text_delete);
	}


	/**
	 * 判断是否包含不支持输入的字符
	 */
	public static boolean containsUnsupportedChar(String input) {
		// Returns true at the first char that fails isSupportedChar; an empty string returns
		// false.
		int len = input.length();
		for (int i = 0; i < len; i++) {
			char c = input.charAt(i);
			if (!isSupportedChar(c)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isSupportedChar(char ch) {
		// Chars in the surrogate range D800 to DFFF and the values FFFE and FFFF fail this test,
		// so any character stored as a surrogate pair is rejected.
		return ch == 0x0000 || ch == 0x0009 || ch == 0x000A ||
				ch == 0x000D || ((ch >= 0x0020) && (ch <= 0xD7FF)) ||
				((ch >= 0xE000) && (ch <= 0xFFFD)) ||
				((ch >= 0x10000) && (ch <= 0x10FFFF));

	}
}
