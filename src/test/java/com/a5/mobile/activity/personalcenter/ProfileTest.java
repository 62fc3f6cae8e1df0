package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import static com.a5.mobile.activity.login.AccountTestSupport.account;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Gateway gateway;
    private String userId;

    @Before
    public void setUp() throws Exception {
        gateway = AccountTestSupport.start();
        userId = AccountTestSupport.loggedInUser(gateway, "13700000001");
    }

    @Test
    public void changeTheName() {
        Intent intent = new Intent().putExtra("nickName", "用户0001");
        PersonalNameActivity screen = Robolectric.buildActivity(PersonalNameActivity.class, intent).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.edt_persional_name);
        name.setText("");
        screen.findViewById(R.id.base_toolbar_right_tv).performClick();
        assertEquals(screen.getString(R.string.personal_nickname_tv_toast), ShadowToast.getTextOfLatestToast());

        name.setText("小明");
        screen.findViewById(R.id.base_toolbar_right_tv).performClick();
        waitFor(screen::isFinishing);
        assertEquals("小明", gateway.state().users.get(userId).get("name"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("小明", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void sendFeedbackOfAChosenType() {
        Intent intent = new Intent().putExtra("mobile", "13700000001");
        ProposalFeedbackActivity screen = Robolectric.buildActivity(ProposalFeedbackActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.proposal_feedback_et)).setText("物流太慢");
        screen.findViewById(R.id.save_btn).performClick();
        assertEquals(screen.getString(R.string.proposal_feedback_type_toast), ShadowToast.getTextOfLatestToast());

        waitFor(() -> true);
        screen.findViewById(R.id.proposal_feedback_pt_tag).performClick();
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_complete).performClick();
        screen.findViewById(R.id.save_btn).performClick();

        waitFor(screen::isFinishing);
        assertEquals(1, account(gateway).feedback.size());
        assertEquals("物流太慢", account(gateway).feedback.get(0).get("content"));
        assertEquals(userId, account(gateway).feedback.get(0).get("user"));
    }

    @Test
    public void seeFollowedGoodsAndUnfollowOne() {
        ActivityController<MyFollowCommodityActivity> controller = Robolectric.buildActivity(MyFollowCommodityActivity.class).setup();
        MyFollowCommodityActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.base_list_refresh_rv);
        Set<String> follows = account(gateway).follows.get(userId);
        waitFor(() -> list.getAdapter().getItemCount() == follows.size() && list.getChildCount() > 0);
        String first = follows.iterator().next();

        screen.findViewById(R.id.base_toolbar_right_tv).performClick();
        waitFor(() -> true);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_follow_commodity_clase_foll).performClick();
        screen.findViewById(R.id.follow_commodity_close_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();

        waitFor(() -> !account(gateway).follows.get(userId).contains(first));
        waitFor(() -> list.getAdapter().getItemCount() == follows.size());
        assertEquals(2, follows.size());
    }
}
