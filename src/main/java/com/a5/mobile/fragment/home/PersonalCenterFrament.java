/*
 * Builds the personal center tab: a head and name row, a CPS entry, an about entry, and a
 * four-column grid of operation items. initData shows the built-in items at once and replaces them
 * when the server's user-center position returns items. refreshUser fills the user row, the
 * unread-message badge and the CPS entry; it runs from initData, onResume, reloadData and the
 * login, logout and update events. Tapping a grid item hands it to OperationHandleHelper, and the
 * counts map is shared with the adapter for badges.
 */
package com.a5.mobile.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.LoginActivity;
import com.a5.mobile.activity.personalcenter.AboutLorrevoActivity;
import com.a5.mobile.activity.personalcenter.CpsActivity;
import com.a5.mobile.activity.personalcenter.PersonalDataActivity;
import com.a5.mobile.adapter.PersonalCenterOPAdapter;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.imageloader.ImageSize;
import com.a5.mobile.common.imageloader.QcsImageLoader;
import com.a5.mobile.common.imageloader.QcsImageLoaderOption;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.data.event.LogoutEvent;
import com.a5.mobile.data.event.PartnerUpdateEvent;
import com.a5.mobile.data.event.UpdatePersonalCenterEvent;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationPositionCenter;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.user.CpsBean;
import com.a5.mobile.lib.network.datamodellib.user.PersonalCenter;
import com.a5.mobile.lib.network.datamodellib.user.UserInfoResponse;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;
import com.a5.mobile.operation.protocol.OperationHandleHelper;
import com.a5.mobile.operation.protocol.OperationResponseTag;
import com.a5.mobile.utils.UtilsPersonalData;
import com.a5.mobile.widget.WSImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心 (main tab pos_index 4): the user's head, the CPS and about entries, and the grid of
 * operation items ("usercenter") that OperationHandleHelper dispatches by data_feature.
 */
public class PersonalCenterFrament extends BaseFragment implements PersonalCenterOPAdapter.onPersonalCenterCommonCallback, View.OnClickListener {

    private WSImageView headIv;
    private TextView nameTv;
    private View cpsRl;
    /**
     * Receives the items list and counts map by reference in updateData and is redrawn with
     * notifyDataSetChanged when counts change.
     */
    private PersonalCenterOPAdapter adapter;
    /**
     * The same list instance is cleared and refilled by every showItems call.
     */
    private List<OperationResponse.ItemData> items = new ArrayList<>();
    /**
     * Badge values keyed by item tag; this class only puts and removes the message count.
     */
    private Map<String, String> counts = new HashMap<>();
    /**
     * The last user info from the server, or null when logged out or before the request answers.
     * It is passed as is to PersonalDataActivity.
     */
    private UserInfoResponse userInfo;
    /**
     * It is passed to CpsActivity, whose entry is visible only after a response with is_cps equal
     * to 1.
     */
    private CpsBean cpsBean;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initView() {
        // The views are looked up by hand from the content container rather than bound.
        View root = getContentContainer();
        headIv = (WSImageView) root.findViewById(R.id.pc_head_iv);
        nameTv = (TextView) root.findViewById(R.id.pc_name_tv);
        cpsRl = root.findViewById(R.id.pc_cps_rl);
        headIv.setOnClickListener(this);
        nameTv.setOnClickListener(this);
        cpsRl.setOnClickListener(this);
        root.findViewById(R.id.pc_about_rl).setOnClickListener(this);

        RecyclerView operationRv = (RecyclerView) root.findViewById(R.id.pc_operation_rv);
        operationRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new PersonalCenterOPAdapter(getActivity());
        // Grid taps reach onItemClick through this callback.
        adapter.setCallback(this);
        operationRv.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The server's "usercenter" position wins; until it answers, or when it has no items,
        // the app's own menu is shown.
        showItems(UtilsPersonalData.getDefaultResponse());
        // Only a response with at least one item replaces the built-in items, and only while the
        // fragment is still added.
        OperationPositionCenter.queryByCode(OperationPositionCenter.USER_CENTER, new HttpEngine.SimpleCallBack<OperationResponse>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, OperationResponse data) {
                if (isAdded() && data != null && Utils.hasElements(data.getDatas())) {
                    showItems(data);
                }
            }
        });
        refreshUser();
    }

    private void showItems(OperationResponse response) {
        // Each call rebuilds the list: the response's items first, then the personal data items
        // after them.
        items.clear();
        items.addAll(response.getDatas());
        items.addAll(UtilsPersonalData.buildPersonalDataResponse().getDatas());
        adapter.updateData(items, counts);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the tab resumes, a logged-in user's info, message count and CPS status are
        // requested again.
        refreshUser();
    }

    @Override
    protected void reloadData() {
        refreshUser();
    }

    /**
     * Logged out, the head shows the login entry and no request is sent.
     */
    private void refreshUser() {
        // When logged out, the message badge is dropped and the head shows the login entry.
        if (!WSUserBiz.isLoggedIn()) {
            userInfo = null;
            nameTv.setText(R.string.pc_login_register);
            headIv.setImageResource(R.drawable.ic_default_header);
            cpsRl.setVisibility(View.GONE);
            counts.remove(OperationResponseTag.PersonalTag.MY_MSG);
            adapter.notifyDataSetChanged();
            return;
        }
        // The locally known name shows at once and is replaced by the server's name if user info
        // arrives.
        nameTv.setText(WSUserBiz.getName());
        PersonalCenter.getUserInfo(new HttpEngine.SimpleCallBack<UserInfoResponse>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, UserInfoResponse data) {
                if (isAdded() && data != null) {
                    userInfo = data;
                    nameTv.setText(data.getName());
                    QcsImageLoader.getInstance().displayImageWithSize(data.getHead_url(), headIv, ImageSize.SMALL, QcsImageLoaderOption.getPersonHeaderOptions());
                }
            }
        });
        PersonalCenter.getAllMessageCount(new HttpEngine.SimpleCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, MessageCountBean data) {
                if (isAdded() && data != null) {
                    // The count is stored as a string under the message tag, and the grid is
                    // redrawn so the badge updates.
                    counts.put(OperationResponseTag.PersonalTag.MY_MSG, String.valueOf(data.getUnReadCount()));
                    adapter.notifyDataSetChanged();
                }
            }
        });
        PersonalCenter.getCpsInfo(new HttpEngine.SimpleCallBack<CpsBean>() {
            @Override
            public void onSuccess(String tag, BaseBean bean, CpsBean data) {
                if (isAdded()) {
                    cpsBean = data;
                    // The CPS entry is shown only when is_cps is 1; a null response hides it.
                    cpsRl.setVisibility(data != null && data.getIs_cps() == 1 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemClick(OperationResponse.ItemData itemData) {
        // The log id is "100" followed by the item id, so an item with id 7 logs as "1007".
        OperationHandleHelper.getInstance().handle(getActivity(), itemData, false, getContentContainer(),
                "100" + itemData.getId(), null, getLogPageName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pc_head_iv:
            case R.id.pc_name_tv:
                // The head and the name share one handler: logged in, it opens personal data;
                // logged out, it opens login.
                if (WSUserBiz.isLoggedIn()) {
                    PersonalDataActivity.start(getActivity(), userInfo);
                } else {
                    LoginActivity.launch(getActivity(), "from_personal");
                }
                break;
            case R.id.pc_cps_rl:
                CpsActivity.start(getActivity(), cpsBean);
                break;
            case R.id.pc_about_rl:
                AboutLorrevoActivity.launch(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The event is delivered on the main thread because refreshUser touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePersonalCenterEvent event) {
        refreshUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PartnerUpdateEvent event) {
        // Only the grid is redrawn with its current items and counts; nothing is requested.
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getLogPageName() {
        return "UserCenter";
    }
}
