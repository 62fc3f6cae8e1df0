/*
 * Drives an in-page panel rather than a window: it takes an existing rootView, fills two
 * description texts and toggles the panel's visibility. Each section, title and text together, is
 * shown only when its description passes Utils.isNotEmpty and is GONE otherwise. The close button
 * hides the whole panel.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.Utils;

public class SettlementDeliveryDialog implements View.OnClickListener {

	private String normalDescription;
	private String flashDescription;


	private View closeButton;
	private Context context;
	View systemTitle;
	View flashTitle;
	View rootView;

	/**
	 * rootView must already contain close_btn, both titles and both text views; the texts are set
	 * only once here, so new descriptions need a new instance.
	 */
	public SettlementDeliveryDialog(Context context, View rootView, String normalDescription, String flashDescription) {
		this.context = context;
		this.rootView = rootView;
		this.normalDescription = normalDescription;
		this.flashDescription = flashDescription;
		initView();
	}


	private void initView() {

		closeButton = rootView.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);

		TextView flashView = (TextView) rootView.findViewById(R.id.flash_des_list);
		TextView normalView = (TextView) rootView.findViewById(R.id.normal_des_list);
		flashTitle = rootView.findViewById(R.id.flash_title);
		systemTitle = rootView.findViewById(R.id.system_title);
		// A section that fails the check is set to GONE, so it takes no space in the layout rather
		// than leaving a blank gap.
		if (Utils.isNotEmpty(flashDescription)) {
			flashTitle.setVisibility(View.VISIBLE);
			flashView.setVisibility(View.VISIBLE);
			flashView.setText(flashDescription);
		} else {
			flashTitle.setVisibility(View.GONE);
			flashView.setVisibility(View.GONE);
		}

		if (Utils.isNotEmpty(normalDescription)) {
			systemTitle.setVisibility(View.VISIBLE);

			normalView.setVisibility(View.VISIBLE);
			normalView.setText(normalDescription);
		} else {
			systemTitle.setVisibility(View.GONE);
			normalView.setVisibility(View.GONE);
		}

	}

	/**
	 * show and hide only change rootView's visibility; contents stay as set in initView.
	 */
	public void show(){
		rootView.setVisibility(View.VISIBLE);
	}
	public void hide(){
		rootView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.close_btn:
				hide();
				break;
			default:
				break;
		}
	}
}
