/*
 * Shows a full-width dialog anchored to the bottom, with a tab strip over a swipeable pager, and
 * turns a tap on its verify button into one of two bus events depending on the last selected tab.
 * The fragment joins the event bus when its view is created and leaves it when the view is
 * destroyed. While registered, it dismisses itself whenever a CloseDialogBindingAddEvent is
 * posted. CardNumberBindingMemberFragment in this package answers the card event by validating its
 * inputs and sending the binding request.
 */
package com.a5.mobile.fragment.membership;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.adapter.BindingAddMembershipTabAdapter;
import com.a5.mobile.data.event.CardBindingEvent;
import com.a5.mobile.data.event.CloseDialogBindingAddEvent;
import com.a5.mobile.data.event.PhoneBindingEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.NetworkUtils;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.widget.OnTabSelectListener;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingAddMembershipCardFragment extends DialogFragment
		implements View.OnClickListener, OnTabSelectListener {

	@BindView(R.id.dialog_bingding_members_tabs)
	public SlidingTabLayout dialogBingdingMembersTabs;

	@BindView(R.id.dialog_bingding_members_viewpager)
	public SlideViewPager dialogBingdingMembersViewpager;

	@BindView(R.id.dialog_bindingmembers_verification_btn) public TextView dialogBindingmembersVerificationBtn;

	public static BindingAddMembershipCardFragment newInstance() {
		return new BindingAddMembershipCardFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Any exception from registering is printed and ignored, so the view is still built even
		// if the bus rejects this subscriber.
		try {
			Bus.getEventBus().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These window settings replace the centered layout from onCreateDialog. The dialog spans
		// the screen width, sizes to its content, sits at the bottom and uses the bottom-sheet
		// animation style.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window w = getDialog().getWindow();
		// Removing the decor padding lets the content reach the screen edges.
		w.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		lp.windowAnimations = R.style.MemberCardBottomDialogAnimation;
		w.setAttributes(lp);
		w.setBackgroundDrawable(new ColorDrawable());
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); // 设置背景透明
		View v = inflater.inflate(R.layout.dialog_binding_members_add_layout, container, false);
		// Binding must happen before the next lines use the button, pager and tab fields, because
		// they are null until then.
		ButterKnife.bind(this, v);
		dialogBindingmembersVerificationBtn.setOnClickListener(this);
		// The string array goes to the adapter together with the child fragment manager, so the
		// pager's pages live as children of this dialog.
		String[] array = getResources().getStringArray(R.array.bindingmember_card_list);
		BindingAddMembershipTabAdapter mAdapter = new BindingAddMembershipTabAdapter(getChildFragmentManager(), array);
		dialogBingdingMembersViewpager.setAdapter(mAdapter);
		// The pager gets its adapter before it is attached to the tab strip.
		dialogBingdingMembersTabs.setViewPager(dialogBingdingMembersViewpager);
		dialogBingdingMembersTabs.setOnTabSelectListener(this);
		return v;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		// The dialog starts centered and full width, and onCreateView later moves it to the
		// bottom. Tapping back or tapping outside the window dismisses it.
		Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	/**
	 * POSTING runs this handler on whichever thread posted the close event, so dismiss runs on
	 * that thread.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onCloseDialogBindingAddEvent(CloseDialogBindingAddEvent closeDialogBindingAddEvent) {
		dismiss();
	}

	@Override
	public void onDestroyView() {
		// Unregistering here pairs with registering in onCreateView, so a recreated view registers
		// again without a duplicate subscription.
		super.onDestroyView();
		try {
			Bus.getEventBus().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults to 0, so if no tab selection is ever reported, the verify button posts the phone
	 * event.
	 */
	private int selectedTab;

	@Override
	public void onTabSelect(int position) {
		// Only records the position, and onClick reads it later.
		selectedTab = position;
	}

	@Override
	public void onTabReselect(int position) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_bindingmembers_verification_btn) {
			// Without a network connection only a toast is shown and no event is posted.
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				ToastUtils.showToast(getActivity(), R.string.network_error);
			} else {
				// Position 0 posts the phone event, and any other position posts the card event.
				// For example, after the second tab is selected, selectedTab is 1 and
				// CardBindingEvent is sent.
				if (selectedTab == 0) {
					Bus.getEventBus().post(new PhoneBindingEvent());
				} else {
					Bus.getEventBus().post(new CardBindingEvent());
				}
			}
		}
	}
}
