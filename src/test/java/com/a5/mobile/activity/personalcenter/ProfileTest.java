/*
 * Robolectric tests of the personal center screens: renaming, logging out, changing the password,
 * sending feedback, unfollowing goods, changing the avatar and setting the payout account.
 * AccountTestSupport starts the gateway and logs in a user for a phone number, and supplies the
 * tap, shown, waitFor and account helpers used throughout. Each test works a screen through taps
 * and typed text, then checks what the gateway stored or the result the screen set. settle runs
 * between taps so that answers arrive, the next frame is laid out and the next click is accepted.
 */
package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.AccountApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import static com.a5.mobile.activity.login.AccountTestSupport.account;
import static com.a5.mobile.activity.login.AccountTestSupport.shown;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Fresh gateway for each test, from AccountTestSupport.start.
     */
    private Gateway gateway;
    /**
     * Id of the logged-in user, the key into the gateway's users, follows and feedback.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        gateway = AccountTestSupport.start();
        userId = AccountTestSupport.loggedInUser(gateway, "13700000001");
    }

    @Test
    public void changeTheName() {
        // The current nickname arrives as an extra, as the caller would pass it.
        Intent intent = new Intent().putExtra("nickName", "用户0001");
        PersonalNameActivity screen = Robolectric.buildActivity(PersonalNameActivity.class, intent).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.edt_persional_name);
        // An empty name is refused with a toast and nothing is saved.
        name.setText("");
        tap(screen.findViewById(R.id.base_toolbar_right_tv));
        assertEquals(screen.getString(R.string.personal_nickname_tv_toast), ShadowToast.getTextOfLatestToast());

        name.setText("小明");
        tap(screen.findViewById(R.id.base_toolbar_right_tv));
        // Saving is asynchronous; the screen finishes once the gateway has answered.
        waitFor(screen::isFinishing);
        assertEquals("小明", gateway.state().users.get(userId).get("name"));
        // The caller gets RESULT_OK with the new name under the extra name.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("小明", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        MySettingActivity screen = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(screen.findViewById(R.id.sett_sign_out_login));
        // ButterKnife's click guard is static: let it open again before the next test
        settle();
        // The confirm dialog's right button is what actually logs out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertFalse(UserCenterUtil.isLoggedIn());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changeThePasswordFromTheSettings() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        tap(settings.getWindow().getDecorView(), "修改登录密码");
        // The settings row only starts the password screen; it is built here from the recorded
        // intent.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        UpdataLoginPasswordActivity screen = Robolectric.buildActivity(UpdataLoginPasswordActivity.class, intent).setup().get();
        View page = screen.getWindow().getDecorView();
        shown(page, "修改登录密码");
        // The phone number is shown masked, with only the first three and last four digits.
        shown(page, "137****0001");
        // A code is requested for the phone before the code field is filled with
        // AccountTestSupport.CODE.
        AccountTestSupport.smsCode(gateway, "13700000001");
        ((EditText) screen.findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        ((EditText) screen.findViewById(R.id.updata_new_password_et)).setText("newpass77");
        tap(page, "提 交");
        waitFor(screen::isFinishing);
        // The stored password is compared with NativeSigner.a of the typed one, not with the typed
        // text.
        assertEquals(com.lorrevo.nativelib.NativeSigner.a("newpass77"), gateway.state().users.get(userId).get("password"));
    }

    @Test
    public void sendFeedbackOfAChosenType() throws Exception {
        Intent intent = new Intent().putExtra("mobile", "13700000001");
        ProposalFeedbackActivity screen = Robolectric.buildActivity(ProposalFeedbackActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.proposal_feedback_et)).setText("物流太慢");
        tap(screen.findViewById(R.id.save_btn));
        // Saving with no type chosen is refused with the type toast, even with text entered.
        assertEquals(screen.getString(R.string.proposal_feedback_type_toast), ShadowToast.getTextOfLatestToast());

        settle();
        tap(screen.findViewById(R.id.proposal_feedback_pt_tag));
        settle();
        // The picker is the application's latest popup window, as the tap opens it.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        // the wheel, turned to 物流配送, shows whole in the popup's window, so its middle (chosen) row does too
        WheelView wheel = popup.getContentView().findViewById(R.id.list);
        // Index 2 is set directly instead of scrolling the wheel; it is the row the tag must show
        // afterwards.
        wheel.setCurrentItem(2);
        shown(wheel);
        tap(popup.getContentView(), "完成");
        assertEquals("物流配送", ((TextView) screen.findViewById(R.id.proposal_feedback_pt_tag)).getText().toString());
        settle();
        tap(screen.findViewById(R.id.save_btn));

        waitFor(screen::isFinishing);
        // Exactly one entry is stored, carrying the text, the type's label and the user.
        assertEquals(1, account(gateway).feedback.size());
        assertEquals("物流太慢", account(gateway).feedback.get(0).get("content"));
        assertEquals("物流配送", account(gateway).feedback.get(0).get("type_desc"));
        assertEquals(userId, account(gateway).feedback.get(0).get("user"));
    }

    @Test
    public void completingTheTypePickerWithNoTypesLeavesTheTypeUnchosen() throws Exception {
        // The feedback types route answers an empty list for this test only.
        gateway.add("/user/feedback/types/get", call -> Collections.singletonMap("types", Collections.emptyList()));
        try {
            Intent intent = new Intent().putExtra("mobile", "13700000001");
            ProposalFeedbackActivity screen = Robolectric.buildActivity(ProposalFeedbackActivity.class, intent).setup().get();
            settle();
            TextView tag = (TextView) screen.findViewById(R.id.proposal_feedback_pt_tag);
            String before = tag.getText().toString();
            tap(tag);
            settle();
            PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
            tap(popup.getContentView(), "完成");
            // Confirming an empty picker still closes it, and the tag keeps the text it had
            // before.
            assertFalse(popup.isShowing());
            assertEquals(before, tag.getText().toString());
        } finally {
            // Runs pass or fail, registering AccountApi on the gateway again after the override
            // above.
            new AccountApi().register(gateway);
        }
    }

    @Test
    public void seeFollowedGoodsAndUnfollowOne() throws Exception {
        // a new user follows nothing: two arrival notices follow their goods
        GoodsBiz.submitSku("g1001", "s1001", new HttpEngine.SimpleCallBack<Object>());
        GoodsBiz.submitSku("g1002", "s1002", new HttpEngine.SimpleCallBack<Object>());
        // Submitting is asynchronous, so the test waits until the gateway holds both follows.
        waitFor(() -> account(gateway).follows.get(userId).size() == 2);
        ActivityController<MyFollowCommodityActivity> controller = Robolectric.buildActivity(MyFollowCommodityActivity.class).setup();
        MyFollowCommodityActivity screen = controller.get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.base_list_refresh_rv);
        // Kept as a reference; the checks after the unfollow read this same set again.
        Set<String> follows = account(gateway).follows.get(userId);
        // A laid-out child is also awaited, or findViewHolderForAdapterPosition(0) below could be
        // null.
        waitFor(() -> list.getAdapter().getItemCount() == follows.size() && list.getChildCount() > 0);
        // The set's first element in iteration order; the test expects row 0 to be this goods.
        String first = follows.iterator().next();

        // The toolbar's right button, then row 0's follow control, then the close button, then the
        // dialog's right button to confirm.
        tap(screen.findViewById(R.id.base_toolbar_right_tv));
        settle();
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.my_follow_commodity_clase_foll));
        settle();
        tap(screen.findViewById(R.id.follow_commodity_close_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));

        waitFor(() -> !account(gateway).follows.get(userId).contains(first));
        waitFor(() -> list.getAdapter().getItemCount() == follows.size());
        assertEquals(1, follows.size());
    }

    @Test
    public void changeTheAvatarFromAPickedPhoto() throws Exception {
        // A real 60 by 40 PNG on disk, so the crop screen has a picture it can decode.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap picked = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // Calls the selection callback directly, as the image picker would.
        screen.onImagesSelected(Collections.singletonList(photo.getPath()));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        HeadPortraitTailorActivity tailor = Robolectric.buildActivity(HeadPortraitTailorActivity.class, crop).setup().get();
        assertFalse("the picture is decoded", tailor.isFinishing());
        tap(tailor.findViewById(R.id.head_tailor_confirm));
        // The crop screen's result is handed back to the profile screen by hand, since Robolectric
        // does not deliver it.
        shadowOf(screen).receiveResult(crop, shadowOf(tailor).getResultCode(), shadowOf(tailor).getResultIntent());
        // Success shows as a non-empty head_url on the user record once the upload answers.
        waitFor(() -> !gateway.state().users.get(userId).get("head_url").isEmpty());
    }

    @Test
    public void setTheCpsPayoutAccountWithACodeSentToThePhone() throws Exception {
        // The payout screens read the plain phone number from preferences.
        PreferencesUtils.putString("plaintext_phone", "13700000001");
        CpsActivity cps = Robolectric.buildActivity(CpsActivity.class).setup().get();
        tap(cps.findViewById(R.id.base_toolbar_right_tv));
        Intent intent = shadowOf(cps).getNextStartedActivityForResult().intent;
        CpsAccountActivity screen = Robolectric.buildActivity(CpsAccountActivity.class, intent).setup().get();
        TextView send = (TextView) screen.findViewById(R.id.login_message_send_btn);
        // Before sending, the button shows its initial label; after the tap it counts down, ending
        // with the resend suffix.
        assertEquals("获取验证码", send.getText().toString());
        tap(send);
        waitFor(() -> send.getText().toString().endsWith("秒后重发"));

        ((EditText) screen.findViewById(R.id.account_tv)).setText("pay@example.com");
        ((EditText) screen.findViewById(R.id.name_tv)).setText("小明");
        // a wrong code is refused and leaves the sent one good
        String sent = account(gateway).codes.get("13700000001");
        EditText code = (EditText) screen.findViewById(R.id.validata_code);
        // A code surely different from the sent one: for example, if 000000 was sent, 111111 is
        // typed, otherwise 000000.
        code.setText("000000".equals(sent) ? "111111" : "000000");
        settle();
        tap(screen.findViewById(R.id.btn_confirm));
        // The wrong code ends in the failure toast, and the screen stays open for another try.
        waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        code.setText(sent);
        settle();
        tap(screen.findViewById(R.id.btn_confirm));
        waitFor(screen::isFinishing);
        // With the right code the account is saved on the user record and the screen finishes.
        assertEquals("pay@example.com", gateway.state().users.get(userId).get("cps_account_id"));
    }

    /**
     * Lets the stand-in's answers arrive and the next frame be laid out; ButterKnife takes the
     * next click only after this.
     */
    private static void settle() throws InterruptedException {
        // Ten rounds of 20 ms on the main looper's clock plus 10 ms of real sleep: about 200 ms of
        // looper time for posted work and gateway threads to finish.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
