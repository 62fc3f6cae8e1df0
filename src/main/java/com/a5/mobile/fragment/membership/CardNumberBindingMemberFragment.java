/*
 * The card-number tab of the membership binding dialog, holding a card number field and a password
 * field. When a CardBindingEvent arrives, it validates the two inputs and sends a binding request,
 * and the request's callbacks come back to this fragment. On success it posts events that refresh
 * the card list, the personal center and membership data, then closes the dialog and may open a
 * result screen. Every callback ends the loading state started before the request.
 */
package com.a5.mobile.fragment.membership;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipNewCardResultActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.CardBindingEvent;
import com.a5.mobile.data.event.CloseDialogBindingAddEvent;
import com.a5.mobile.data.event.UpdateMembershipCardListEvent;
import com.a5.mobile.data.event.UpdateMembershipEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.utils.SdkConfig;
import com.a5.mobile.widget.InputEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardNumberBindingMemberFragment extends BaseFragment implements
		HttpEngine.CallBack<MembershipCardBean> {

	@BindView(R.id.dialog_scan_card)public TextView dialogScanCard;
	@BindView(R.id.binding_membership_card)public InputEditText bindingMembershipCard;
	@BindView(R.id.dialog_card_pass_hint)public EditText dialogCardPassHint;
	@BindView(R.id.dialog_card_close_pass)public ImageView dialogCardClosePass;

	public static CardNumberBindingMemberFragment newInstance() {
		return new CardNumberBindingMemberFragment();
	}

	@Override protected int getContentLayoutId() {
		// This layout must contain all four ids the view binder looks up, since each lookup is
		// required.
		return R.layout.frament_card_binding_member_layout;
	}

	@Override protected void initView() {

	}

	@Override protected void initData(Bundle savedInstanceState) {

	}

	@Override protected void reloadData() {

	}

	@OnClick({R.id.dialog_scan_card, R.id.dialog_card_close_pass})
	public void onClick(View v) {
		// Scanning opens a separate activity and posts the close event, which the dialog fragment
		// handles by dismissing itself.
		if (v.getId() == R.id.dialog_scan_card) {
			BindingMembershipCardActivity.start(getActivity());
			Bus.getEventBus().post(new CloseDialogBindingAddEvent());
		} else if (v.getId() == R.id.dialog_card_close_pass) {
			// Each tap flips the state. The first tap makes the password readable and shows the
			// open icon, and the next tap restores masked text input and the closed icon.
			if (!passwordVisible) {
				dialogCardPassHint.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				dialogCardClosePass.setImageResource(R.drawable.open_pass_icon);
				passwordVisible = true;
			} else {
				dialogCardPassHint.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				dialogCardClosePass.setImageResource(R.drawable.close_pass_icon);
				passwordVisible = false;
			}
		}
	}

	/**
	 * Starts false, so the first tap on the eye icon switches to readable input.
	 */
	private boolean passwordVisible = false;

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onCardBindingEvent(CardBindingEvent event) {
		// The dialog posts this event from its button click handler, and POSTING delivers it on
		// that same thread, so reading the fields here happens on the UI thread.
		String pawd = dialogCardPassHint.getText().toString();
		String memberCard = bindingMembershipCard.getText().toString();
		// The checks run in order: empty card number, then empty password, then length. For
		// example, "12345678901" (11 characters) is sent, while "1234567890" (10 characters) shows
		// the invalid-card toast.
		if (TextUtils.isEmpty(memberCard)) {
			ToastUtils.showMessage(getActivity(),
					getActivity().getResources().getString(R.string.binding_membership_card_number_toast).toString());
		} else if (TextUtils.isEmpty(pawd)) {
			ToastUtils.showMessage(getActivity(),
					getActivity().getResources().getString(R.string.binding_membership_card_pass_toast).toString());
		} else if (memberCard.length() > 10) {
			bindMembershipCard(memberCard, pawd);
		} else {
			ToastUtils.showMessage(getActivity(),
					getActivity().getResources().getString(R.string.binding_membership_card_invalid).toString());
		}
	}

	private void bindMembershipCard(String memberCard, String pawd) {
		// The loading dialog starts before the request, and each of the three callbacks calls
		// showSuccessView with the same type to end it.
		showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
		// The SDK debug flag is passed along, and this fragment receives the result through its
		// callback methods.
		MembershipCardCenter.bindingMembershipCard(memberCard, pawd, SdkConfig.self().getDebug(), this);
	}

	@Override
	public void onSuccess(String requestTag, BaseBean baseBean,
							  MembershipCardBean bean) {
		showSuccessView(LoadingUiType.DIALOGTOAST);
		// A null bean fails this check, so the loader still ends but no events, toast or result
		// screen follow.
		if (bean instanceof MembershipCardBean) {
			Bus.getEventBus().post(new UpdateMembershipCardListEvent());
			Bus.getEventBus().post(
					new UpdatePersonalCenterEvent("membership_card"));
			// The membership update event carries 0L.
			Bus.getEventBus().post(new UpdateMembershipEvent(0L));
			toast(R.string.binding_membership_card_success);
			// Posting the close event dismisses the enclosing dialog before any result screen
			// opens.
			Bus.getEventBus().post(new CloseDialogBindingAddEvent());
			// The result screen opens only for a positive card number, passed as a decimal string.
			// A value of 0 skips it.
			if (bean.getMember_card() > 0L) {
				BindingMembershipNewCardResultActivity.launch(getActivity(), String.valueOf(bean.getMember_card()));
			}
		}
	}

	@Override
	public void onError(String requestTag, BaseBean baseBean) {
		showSuccessView(LoadingUiType.DIALOGTOAST);
		// The server's message from baseBean is shown as it stands.
		toast(baseBean.getMsg());
	}

	@Override
	public void onException(String requestTag, Exception error) {
		// Exceptions hide the loader and show the system error message.
		showSuccessView(LoadingUiType.DIALOGTOAST);
		toast(R.string.system_error_tips);
	}
}
