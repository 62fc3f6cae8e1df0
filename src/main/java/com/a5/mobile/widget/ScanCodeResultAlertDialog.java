/*
 * Shows a scanned number with a password field and returns both through OnResultChangedListener
 * when confirmed. The number view's TextWatcher splits the text into groups of four.
 * beforeTextChanged counts the existing spaces, onTextChanged copies the new text and decides
 * whether to reformat, and afterTextChanged strips the spaces, inserts them again, and resets the
 * text and cursor. That setText calls the watcher again, and formatPending keeps this nested pass
 * from reformatting. The left button cancels and the right button confirms.
 */
package com.a5.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ScanCodeResultAlertDialog extends Dialog implements TextWatcher,View.OnClickListener{

	private String titleText;
	private String messageText;
	private String hintText;
	private DialogInterface.OnClickListener positiveListener;
	private DialogInterface.OnClickListener negativeListener;
	/**
	 * Never assigned here, so it stays false: back presses, outside taps and taps on the content
	 * area do not dismiss.
	 */
	private boolean cancelable;
	private Context context;
	Button leftButton, rightButton;
	EditText passEdit;
	View contentView;
	private OnResultChangedListener resultListener;

	private TextView numberView = null;

	private char[] numberChars;

	private String scanResult = null;

	/**
	 * Text length seen in beforeTextChanged, compared with lengthAfter to detect a real change.
	 */
	int lengthBefore = 0;

	int lengthAfter = 0;

	boolean formatPending = false;
	int cursorPosition = 0;

	/**
	 * Working copy of the number, cleared before each change and refilled with the new text.
	 */
	private StringBuffer digitBuffer = new StringBuffer();

	/**
	 * Spaces in the text before the change; used to move the cursor past newly inserted spaces.
	 */
	int spaceCount = 0;

	public ScanCodeResultAlertDialog(Context context, String scanResult) {
		super(context, R.style.CustomDialogStyle);
		this.scanResult = scanResult;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Touches outside the dialog window go to the windows behind it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_scan_code_result_alert);
		leftButton = (Button)findViewById(R.id.left_btn);
		rightButton = (Button)findViewById(R.id.right_btn);
		contentView = findViewById(android.R.id.content);
		passEdit = (EditText) findViewById(R.id.binding_membership_pass);
		numberView = (TextView)findViewById(R.id.scan_code_result_number);
		// The watcher is added before setText so the initial scan result is grouped too.
		numberView.addTextChangedListener(this);
		numberView.setText(scanResult);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(cancelable) {
					ScanCodeResultAlertDialog.this.dismiss();
				}
			}
		});
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if(R.id.left_btn == v.getId()) {
			this.dismiss();
			// The listener must be set before a button is pressed, or this call throws.
			resultListener.onResultCancelled();
		} else if(R.id.right_btn == v.getId()) {
			String pass = passEdit.getText().toString();
			if(TextUtils.isEmpty(pass)) {
				ToastUtils.showToast(this.context, this.context.getResources().getString(R.string.binding_membership_card_pass_toast).toString());
			} else {
				// Passes the raw constructor string, not the spaced text, and only when a password
				// was typed.
				resultListener.onResultConfirmed(scanResult, pass);
				this.dismiss();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.lengthBefore = s.length();
		if(digitBuffer.length() > 0){
			digitBuffer.delete(0, digitBuffer.length());
		}
		spaceCount = 0;
		for(int i = 0; i< s.length(); i++){
			if(s.charAt(i)==' '){
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.lengthAfter = s.length();
		this.digitBuffer.append(s.toString());

		// A nested call from the setText in afterTextChanged sees formatPending still true and
		// clears it, which stops an endless reformat. Text of 3 characters or fewer is never
		// formatted.
		if(this.lengthAfter != this.lengthBefore && this.lengthAfter > 3 && !formatPending){
			formatPending = true;
		}else {
			formatPending = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(formatPending) {
			cursorPosition = numberView.getSelectionEnd();
			int group = 0;
			// The index only advances when no character was removed, so runs of spaces are all
			// stripped.
			for(int i = 0; i < digitBuffer.length();){
				if(digitBuffer.charAt(i)==' '){
					digitBuffer.deleteCharAt(i);
				}else{
					i++;
				}
			}
			// Split the number into groups of four separated by spaces
			for(int j = 0; j < digitBuffer.length(); j++){
				// These positions already count earlier spaces: 20 digits become 1234 5678 9012
				// 3456 7890. After 20 digits no further spaces are added.
				if(j == 4 || j == 9 || j == 14 || j == 19){
					group++;
					digitBuffer.insert(j, ' ');
				}
			}
			if(group > spaceCount){
				// The first grouping of 12345678 from an empty field has spaceCount 0 and group 1,
				// so the cursor moves right by one.
				cursorPosition = cursorPosition+(group-spaceCount);
			}

			numberChars = new char[digitBuffer.length()];
			digitBuffer.getChars(0, digitBuffer.length(), numberChars, 0);
			String str = digitBuffer.toString();

			// getSelectionEnd can be -1 when there is no selection, and a shorter text can leave
			// it past the end; both are clamped.
			if(cursorPosition > str.length()){
				cursorPosition = str.length();
			} else if(cursorPosition < 0){
				cursorPosition = 0;
			}
			numberView.setText(str);

			// Needs the layout view to hold editable text, as an EditText does, or this cast
			// fails.
			Editable etext = (Editable)numberView.getText();
			Selection.setSelection(etext, cursorPosition);

			formatPending = false;
		}
	}


	public interface OnResultChangedListener {

		void onResultConfirmed(String number, String password);

		void onResultCancelled();
	}

	public void setResultListener(OnResultChangedListener resultListener) {
		this.resultListener = resultListener;
	}

	public void scheduleKeyboard() {
		// A new Timer is created on each call. 500 ms later its thread hands the keyboard request to
		// the UI thread, as views may only be touched there.
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if(passEdit != null) {
					passEdit.post(new Runnable() {
						@Override
						public void run() {
							showKeyboard();
						}
					});
				}
			}
		};
		timer.schedule(task, 500L);
	}

	/**
	 * Must run on the UI thread after onCreate, since passEdit is assigned there.
	 */
	public void showKeyboard() {
		passEdit.setFocusable(true);
		passEdit.setFocusableInTouchMode(true);
		passEdit.requestFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(passEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
