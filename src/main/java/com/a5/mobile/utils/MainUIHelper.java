/*
 * Switches a screen between its content view and an empty-state view holding an icon, a text and a
 * retry button. The owner first binds the views, either directly or by ids inside the empty view,
 * then calls showContent or one of the show-empty methods. Every view is optional, and null ones
 * are skipped. Taps on the icon or button are forwarded to the click listener set on the helper,
 * if any.
 */
package com.a5.mobile.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.lib.base.util.ViewCompats;

public class MainUIHelper implements View.OnClickListener {

	View contentView;
	View emptyView;
	ImageView emptyIcon;
	TextView emptyText;
	Button emptyButton;
	View.OnClickListener clickListener;
	Context context;

	public MainUIHelper(Context context) {
		this.context = context;
	}

	public MainUIHelper(Context context, View.OnClickListener clickListener) {
		this(context);
		setClickListener(clickListener);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Sets the button text to the retry string and removes the icon background. The icon and
	 * button both forward clicks through this helper's onClick, so the listener can be changed
	 * after binding.
	 */
	public void bindViews(View contentView, View emptyView, ImageView emptyIcon,
						  TextView emptyText, Button emptyButton) {
		this.contentView = contentView;
		this.emptyView = emptyView;
		this.emptyIcon = emptyIcon;
		this.emptyText = emptyText;
		this.emptyButton = emptyButton;

		if (null != emptyButton) {
			emptyButton.setOnClickListener(this);
			emptyButton.setText(R.string.loading_manager_net_work_again);
		}
		if (null != emptyIcon) {
			emptyIcon.setOnClickListener(this);
		}
		if (null != emptyIcon) {
			ViewCompats.setBackground(emptyIcon, null);
		}
	}

	public void showContent() {
		if (null != contentView) {
			contentView.setVisibility(View.VISIBLE);
		}
		if (null != emptyView) {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void showEmptyData() {
		showEmptyWithIcon(R.drawable.ba_detail_no_comment_icon, R.string.common_empty_data);
	}

	/**
	 * Content becomes INVISIBLE rather than GONE, so it keeps its space in the layout. The button
	 * is hidden here, unlike in showEmptyWithMessage, which shows it.
	 */
	public void showEmptyWithIcon(int emptyIconId, int emptyTextId) {
		if (null != contentView) {
			contentView.setVisibility(View.INVISIBLE);
		}
		if (null != emptyView) {
			emptyView.setVisibility(View.VISIBLE);
			if (null != emptyIcon) {
				emptyIcon.setImageResource(emptyIconId);
			}
			if (null != emptyText) {
				emptyText.setText(emptyTextId);
			}
			if (null != emptyButton) {
				emptyButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Needs the context given to the constructor to resolve the string id.
	 */
	public void showEmptyWithResource(int drawableResource, int payloadRes) {
		showEmptyWithMessage(drawableResource, context.getString(payloadRes));
	}

	public void showEmptyWithMessage(int drawableResource, String payload) {

		if (null != contentView) {
			contentView.setVisibility(View.INVISIBLE);
		}
		if (null != emptyView) {
			emptyView.setVisibility(View.VISIBLE);
			if (null != emptyIcon) {
				emptyIcon.setImageResource(drawableResource);
			}
			if (null != emptyText) {
				emptyText.setText(payload);
			}
			if (null != emptyButton) {
				emptyButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Looks up the icon, text and button by fixed ids inside emptyView; any that is missing comes
	 * back null and is then skipped.
	 */
	public void bindEmptyViews(View view, View emptyView) {
		bindViews(view, emptyView,
				(ImageView) ButterKnife.findById(emptyView, R.id.empty_icon),
				(TextView) ButterKnife.findById(emptyView, R.id.empty_content),
				(Button) ButterKnife.findById(emptyView, R.id.empty_button));
	}

	@Override
	public void onClick(View view) {
		if (null != clickListener) {
			clickListener.onClick(view);
		}
	}
}
