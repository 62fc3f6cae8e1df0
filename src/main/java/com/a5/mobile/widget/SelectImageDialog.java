/*
 * Bottom-sheet dialog with camera, select and cancel buttons; each constructor runs init to set
 * the content and route the clicks. Camera and select call the listener before dismissing, while
 * cancel only dismisses. The listener is cleared on each dismissal.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.a5.mobile.R;

public class SelectImageDialog extends BottomSheetDialog implements View.OnClickListener {

	private Listener listener;

	public SelectImageDialog(@NonNull Context context) {
		super(context);
		init(context);
	}

	public SelectImageDialog(@NonNull Context context, @StyleRes int theme) {
		super(context, theme);
		init(context);
	}

	protected SelectImageDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	private void init(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_image, null);
		view.findViewById(R.id.btn_camera).setOnClickListener(this);
		view.findViewById(R.id.btn_select).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		setContentView(view);

		setCancelable(true);
		// Clearing the listener on dismiss means it must be set again before each showing; until
		// then, button clicks only dismiss.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener = null;
			}
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// The listener is read before dismiss clears it, so its callback runs first.
		switch (v.getId()) {
			case R.id.btn_camera:
				if (listener != null) {
					listener.onCameraClick();
				}
				dismiss();
				break;
			case R.id.btn_select:
				if (listener != null) {
					listener.onSelectClick();
				}
				dismiss();
				break;
			case R.id.btn_cancel:
				dismiss();
				break;
		}
	}

	public interface Listener{
		void onCameraClick();
		void onSelectClick();
	}
}
