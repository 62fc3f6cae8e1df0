/*
 * Drives the address, coupon, membership-card and store screens end to end under Robolectric,
 * against a Gateway started inside the test application. setUp starts the gateway, stores an
 * access token issued for user "u1" and builds a host activity that opens protocol links; each
 * test then builds the screens from the intents that were started, types and taps through
 * AccountTestSupport, and checks both the views and the gateway's state areas for "u1". Answers
 * from the gateway come back on the main looper only after it has been idled, so settle() follows
 * almost every step that starts a request.
 */
package com.a5.mobile.business.protocol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.CardApi;
import com.a5.gateway.api.ProductApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.AddressSettingActivity;
import com.a5.mobile.activity.StoreCouponsListActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardActivationNewActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipNewCardResultActivity;
import com.a5.mobile.activity.coupon.GetCouponActivity;
import com.a5.mobile.activity.flash.delivery.FlashDeliveryAddressSelectActivity;
import com.a5.mobile.activity.flash.delivery.FlashDeliveryMapAddressActivity;
import com.a5.mobile.activity.flash.delivery.FlashDeliveryNewAddressActivity;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.data.cache.FlashDeliverySelectAddressCache;
import com.a5.mobile.data.event.StorePickUpEvent;
import com.a5.mobile.flash.view.dialog.FlashStoreListDialog;
import com.a5.mobile.flash.view.fragment.FlashBuyFragment;
import com.a5.mobile.fragment.membership.BindingAddMembershipCardFragment;
import com.a5.mobile.fragment.store.NewStoreFragment;
import com.a5.mobile.home.presenter.StartPresenter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.store.bean.StoreListBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.a5.mobile.utils.CartRemindManager;
import com.a5.mobile.utils.MainFragmentsManager;
import com.a5.mobile.widget.ClearableEditText;
import com.a5.mobile.widget.loadmore.LoadMoreAdapter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address, coupon, card and store jobs from their entries (routes, the store tab, the screens'
 * buttons, the flash delivery pickers) against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressStoreJobsTest {
    /**
     * Read by the tests through state().area(...) to see what the screens sent, always under the
     * user "u1".
     */
    private Gateway gateway;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        // The token is issued for "u1", so every request the screens make is made as "u1". That is
        // why the assertions look only at "u1"'s address book, claims and cards.
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // The host from which links are opened; the intents it starts are read back from its
        // shadow.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Each intent is handed out only once, so a call returns just the intent of its own link, or
     * null if the link started nothing.
     */
    private Intent open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(host, link);
        return shadowOf(host).getNextStartedActivity();
    }

    /** A fix with a street, as the location service gives it. */
    public static BDLocation fix(double latitude, double longitude) {
        // The coordinates set here are the ones the location-dependent screens see once the fix is
        // passed to LocationClient.setLocation.
        BDLocation fix = new BDLocation();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setStreet("Nanjing Road");
        return fix;
    }

    /**
     * One hundred rounds of idling the main looper and then sleeping 20 ms, about two seconds in
     * all. The sleep lets requests on other threads finish and post their callbacks, and the next
     * idle runs them; a single idle would miss callbacks posted after the looper went quiet.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the store coupon's picture decoded as a phone decodes it
    public void routesOpenTheAddressCouponAndCardLists() throws Exception {
        assertEquals(GoodsReceiptAddressActivity.class.getName(),
                open("a5app-protocol://consigneeList").getComponent().getClassName());
        assertEquals(PersonalCenterCouponActivity.class.getName(),
                open("a5app-protocol://CouponList").getComponent().getClassName());
        assertEquals(BindingMembershipCardNewListActivity.class.getName(),
                open("a5app-protocol://ECardList").getComponent().getClassName());
        // Kept because the store coupon screen is built from this very intent further down.
        Intent storeCoupons = open("a5app-protocol://StoreCouponList");
        assertEquals(StoreCouponsListActivity.class.getName(), storeCoupons.getComponent().getClassName());
        assertEquals(BindingMembershipCardActivationNewActivity.class.getName(),
                open("a5app-protocol://ECardActivation?cardNum=123456789012").getComponent().getClassName());
        assertEquals(AddressSettingActivity.class.getName(),
                open("a5app-protocol://getFlashGroupReceivingAddressInfo").getComponent().getClassName());
        // the store coupon list: its picture opens out, 保存 after the storage question, 分享, and a claim
        StoreCouponsListActivity coupons = Robolectric.buildActivity(StoreCouponsListActivity.class, storeCoupons).setup().get();
        settle();
        View page = coupons.getWindow().getDecorView();
        // Until the picture is loaded, show, save and share would act on an image that has no
        // bitmap yet.
        AccountTestSupport.waitFor(() -> ((ImageView) coupons.findViewById(R.id.iv_coupons)).getDrawable() instanceof BitmapDrawable); // loaded
        tap(page, coupons.getString(R.string.store_coupon_show));
        tap(page, coupons.getString(R.string.store_coupon_save));
        // The save step asks for storage permissions first; the request is read back so that it
        // can be answered as a user would answer it.
        String[] storage = shadowOf(coupons).getLastRequestedPermission().requestedPermissions;
        // The answer goes straight to the activity with request code 1 and one grant per
        // permission; the array holds two grants, so exactly two permissions are expected in the
        // request.
        coupons.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(coupons.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage); // allowed from now on
        tap(page, coupons.getString(R.string.store_coupon_share));
        settle();
        // The share step shows its choices in a popup window, which is the latest one the
        // application shows.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()); // the share dialog
        // Child 1 of the coupon list is the row whose tap claims the store coupon.
        tap(((ViewGroup) coupons.findViewById(R.id.rv_coupons)).getChildAt(1)); // the claim row: the store coupon cp_store_1
        settle();
        assertEquals(coupons.getString(R.string.receive_coupons_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAddressSettingPageInResultModeIsStartedForItsResult() {
        // the store and address that the page picks in this mode go back to the caller
        AddressSettingActivity.start(host);
        // Both start paths must use REQUEST_ADDRESS, so that the host's onActivityResult can tell
        // the picked address apart from other results.
        assertEquals(AddressSettingActivity.REQUEST_ADDRESS, shadowOf(host).getNextStartedActivityForResult().requestCode);
        AddressSettingActivity.startWithResult(host, true);
        assertEquals(AddressSettingActivity.REQUEST_ADDRESS, shadowOf(host).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void aNewAddressWithoutNameOrPhoneIsRefused() throws Exception {
        NewsAddressActivity screen = Robolectric.buildActivity(NewsAddressActivity.class,
                new Intent(host, NewsAddressActivity.class)).setup().get();
        // Both fields are empty, and the name is checked first, so the name toast is shown.
        save(screen);
        assertEquals(screen.getString(R.string.news_address_addressee_name_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.news_address_addressee_name)).setText("Li Lei");
        save(screen);
        // Once the name is filled in, the phone is the next field to fail.
        assertEquals(screen.getString(R.string.news_address_addressee_phone_toast), ShadowToast.getTextOfLatestToast());
        settle();
        // Neither refused save may reach the gateway, so u1's address book is still empty.
        assertTrue(gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1").isEmpty());
    }

    @Test
    public void twoNewAddressesAreListedAndOneIsMadeDefault() throws Exception {
        addAddress("Li Lei", "1 Road");
        addAddress("Han Mei", "2 Road");
        // This list is read once and still read after the taps below.
        java.util.List<java.util.Map<String, Object>> book = gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1");
        assertEquals(2, book.size());
        // Xuhui comes from the area wheel that addAddress turned down one item.
        assertEquals("Xuhui", book.get(0).get("area"));
        GoodsReceiptAddressActivity list = Robolectric.buildActivity(GoodsReceiptAddressActivity.class,
                open("a5app-protocol://consigneeList")).setup().get();
        settle();
        ListView rows = (ListView) list.findViewById(R.id.goods_geceipt_listview);
        // The adapter's count includes the list's header views, so they are taken off to count
        // address rows only.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        // Child headerCount + 1 is the second address, so its checkbox makes the second address
        // the default.
        AccountTestSupport.tap(rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.goods_geceipt_cbox));
        settle();
        // The book was read before the tap, so these checks rely on the gateway changing the same
        // list and maps in place; default moves from entry 0 to entry 1.
        assertEquals(Boolean.FALSE, book.get(0).get("is_default"));
        assertEquals(Boolean.TRUE, book.get(1).get("is_default"));
    }

    @Test
    public void anAddressIsEditedAndDeletedFromTheList() throws Exception {
        addAddress("Li Lei", "1 Road");
        addAddress("Han Mei", "2 Road");
        GoodsReceiptAddressActivity list = Robolectric.buildActivity(GoodsReceiptAddressActivity.class,
                open("a5app-protocol://consigneeList")).setup().get();
        settle();
        ListView rows = (ListView) list.findViewById(R.id.goods_geceipt_listview);
        // The adapter wrapped by the header adapter counts only addresses; it is kept to check the
        // list after the delete.
        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        tap(list.getWindow().getDecorView(), "Li Lei"); // a tap on the first row
        // Tapping a row opens the editor with that address, and the editor is built from this
        // intent.
        Intent edit = shadowOf(list).getNextStartedActivity();
        NewsAddressActivity editor = Robolectric.buildActivity(NewsAddressActivity.class, edit).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.news_address_addressee_name)).setText("Li Lei 2");
        save(editor);
        settle();
        // Entry 0 is the edited address, now under its new consignee name.
        java.util.List<java.util.Map<String, Object>> book = gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1");
        assertEquals("Li Lei 2", book.get(0).get("consignee"));
        // The second address row, found the same way as in the default test, is the one deleted.
        View second = rows.getChildAt(rows.getHeaderViewsCount() + 1);
        swipeLeft(second); // the row slides open over its delete button
        settle();
        AccountTestSupport.tap(second.findViewById(R.id.goods_geceipt_delete_btn));
        settle();
        // The delete only takes effect once the confirmation dialog's right button is tapped.
        AccountTestSupport.tap(((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.right_btn));
        settle();
        // The gateway's book and the list's own adapter must both drop to one address.
        assertEquals(1, book.size());
        assertEquals(1, adapter.getCount());
    }

    /** A finger drawn leftwards across the view's middle, from its right edge to its left. */
    private static void swipeLeft(View view) {
        // The global visible rect gives window coordinates, and the events go to the root view so
        // that they pass through the whole hierarchy, as a real finger does. For right 1080 and
        // left 0: down at 1075, moves at 1055, 1035 and so on down to 15, up at 5, all at the same
        // height and time.
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.right - 5, at.exactCenterY(), 0));
        for (int x = at.right - 25; x > at.left; x -= 20) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, at.exactCenterY(), 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.left + 5, at.exactCenterY(), 0));
    }

    /** A new address on the editor: name, phone, the first province / city / area of the wheels, the street. */
    private void addAddress(String name, String street) throws Exception {
        // A fresh editor for each address, built from a plain intent as the new-address path opens
        // it.
        NewsAddressActivity screen = Robolectric.buildActivity(NewsAddressActivity.class,
                new Intent(host, NewsAddressActivity.class)).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.news_address_addressee_name)).setText(name);
        ((EditText) screen.findViewById(R.id.news_address_addressee_phone)).setText("13800138000");
        AccountTestSupport.tap(screen.findViewById(R.id.news_address_addressee_add));
        // The popup must exist before the wheels are reached through its content view.
        settle(); // the popup is laid out and the buttons' click debounce clears
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.address_area)).setCurrentItem(1); // the area wheel turned one down
        // 完成 closes the picker and writes the chosen province-city-area into the address field.
        tap(picker, "完成");
        assertEquals("Shanghai-Shanghai-Xuhui", ((TextView) screen.findViewById(R.id.news_address_addressee_add)).getText().toString());
        ((EditText) screen.findViewById(R.id.news_address_addressee_detailed)).setText(street);
        save(screen);
        settle();
    }

    /** The title's right button ("save"). */
    private static void save(NewsAddressActivity screen) throws Exception {
        // The button is found by its text, so this breaks if the news_address_preservation string
        // changes.
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.news_address_preservation));
    }

    @Test
    public void aCouponClaimedByCodeOnTheCouponScreenIsListed() throws Exception {
        // The coupon screen needs the coupon_list_banner operation position, which only the
        // start's config request supplies, so the start runs first and the test waits for that
        // key.
        StartPresenter start = new StartPresenter(); // the app's start keeps the operation positions it asks for
        start.skipStartup();
        AccountTestSupport.waitFor(() -> BaseApplication.getInstance().operationConfigs.containsKey("coupon_list_banner"));
        // The app is pointed at the gateway again after the start, so the coupon requests below go
        // to it.
        gateway.pointAppAt(RuntimeEnvironment.getApplication()); // as MainActivityStart.GatewayKeeper does
        Intent intent = open("a5app-protocol://CouponList");
        PersonalCenterCouponActivity screen = Robolectric.buildActivity(PersonalCenterCouponActivity.class, intent).setup().get();
        settle();
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.get_coupon_title)); // 领券: its coupon page
        // Taking this intent also clears it, so the next getNextStartedActivity returns the goods
        // list from 立即使用.
        assertEquals(GetCouponActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The count before the claim, so the check below is that exactly one row was added.
        int listed = screen.getRecyclerView().getAdapter().getItemCount();
        ((EditText) screen.findViewById(R.id.activation_conp_et)).setText("cp_store_1");
        AccountTestSupport.tap(screen.findViewById(R.id.activation_conp_btn));
        settle();
        assertEquals(screen.getString(R.string.coupon_correct_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(listed + 1, screen.getRecyclerView().getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.activation_conp_et)).setText("cp_b1"); // an online coupon, the brand b1's
        AccountTestSupport.tap(screen.findViewById(R.id.activation_conp_btn));
        settle();
        // Rows are ordered by code, so cp_b1 is row 0 and the store coupon cp_store_1 is row 1.
        View store = row(screen.getRecyclerView(), 1); // listed by code: cp_b1, cp_store_1
        assertEquals("满100元减20元，限A5 Central门店使用", ((TextView) store.findViewById(R.id.coupon_content)).getText().toString());
        // A store coupon is only for use at the till, so its use button is disabled.
        assertFalse(store.findViewById(R.id.coupon_use_immediately).isEnabled()); // for the till only
        TextView use = (TextView) row(screen.getRecyclerView(), 0).findViewById(R.id.coupon_use_immediately);
        assertEquals("立即使用", use.getText().toString());
        AccountTestSupport.tap(use);
        Intent goods = shadowOf(screen).getNextStartedActivity(); // CouponItemList: the coupon's goods
        assertEquals(ProductClassificationActivity.class.getName(), goods.getComponent().getClassName());
        // The coupon's price passes to the goods list as classify_product_price; 0 is read when
        // the extra is missing.
        assertEquals(1000, goods.getLongExtra("classify_product_price", 0));
        CartRemindManager.updateCartCount(); // as the app's start does: the cart's uris, whose recommend the page asks
        Activity list = Robolectric.buildActivity(ProductClassificationActivity.class, goods).setup().get();
        settle();
        RecyclerView couponGoods = (RecyclerView) list.findViewById(R.id.content_rv);
        assertEquals(4, couponGoods.getAdapter().getItemCount()); // b1's two goods, then 为你推荐 and the goods not shown above
        assertEquals("为你推荐", ((TextView) row(couponGoods, 2).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Nordi foam cleanser 150 ml", ((TextView) row(couponGoods, 3).findViewById(R.id.item_classify_commodit_name)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture decoded as a phone decodes it
    public void theCouponPageShowsItsPictureAndClaimsItsCoupon() throws Exception {
        GetCouponActivity screen = Robolectric.buildActivity(GetCouponActivity.class, open("a5app-protocol://gotoGetLorrevoCouponPage")).setup().get();
        // Child 0 of root_frame is the picture of the qquan_code position.
        View picture = ((ViewGroup) screen.findViewById(R.id.root_frame)).getChildAt(0); // the position qquan_code's
        AccountTestSupport.waitFor(() -> picture.getHeight() > 1); // loaded: till then the empty image is a line
        AccountTestSupport.shown(picture);
        // Signing out here makes the claim button send the user to login instead of claiming.
        UserCenterUtil.clearTokens(); // signed out: 领券 asks for the login
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.cart_coupon_get));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginNewActivity> login = Robolectric.buildActivity(LoginNewActivity.class, next).setup();
        // Closing login without signing in must leave the coupon page open, so a second tap can
        // start login again.
        login.pause().stop().destroy(); // left without signing in: the coupon page stays
        assertFalse(screen.isFinishing());
        tap(screen.getWindow().getDecorView(), screen.getString(R.string.cart_coupon_get));
        // Each tap starts a new login, built here from that tap's intent.
        login = Robolectric.buildActivity(LoginNewActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        ((ClearableEditText) login.get().findViewById(R.id.login_message_phone_edt)).getEditV().setText("13800000009");
        // The gateway is told to expect AccountTestSupport.CODE for this phone before the code is
        // typed in.
        AccountTestSupport.smsCode(gateway, "13800000009");
        ((EditText) login.get().findViewById(R.id.edt_message_login_code)).setText(AccountTestSupport.CODE);
        ((CheckBox) login.get().findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.get().findViewById(R.id.but_login_login));
        // Login completes asynchronously, so the test waits for the token before it settles and
        // checks the toast.
        AccountTestSupport.waitFor(UserCenterUtil::isLoggedIn);
        settle();
        // After login the coupon page claims its coupon without a second tap, and reports success.
        assertEquals(screen.getString(R.string.activate_coupons_success), ShadowToast.getTextOfLatestToast());
        // The user is looked up from the new token, since the phone that logged in is not u1.
        String user = gateway.state().userOf(UserCenterUtil.getAccessToken());
        assertTrue(gateway.state().area(ProductApi.ProductState.class).claimed.get(user).contains("B3E5660909"));
    }

    @Test
    public void aCardBoundFromTheAddRowIsListedAsOneCard() throws Exception {
        BindingMembershipCardNewListActivity screen = Robolectric.buildActivity(BindingMembershipCardNewListActivity.class,
                open("a5app-protocol://ECardList")).setup().get();
        settle();
        // The list ends with its add row, so listed - 1 is that row and listed counts the cards
        // plus that row.
        int listed = screen.getRecyclerView().getAdapter().getItemCount();
        View add = row(screen.getRecyclerView(), listed - 1);
        // The add row hides the card layout and shows only the add hint.
        assertEquals(View.GONE, add.findViewById(R.id.membership_item_rl).getVisibility());
        TextView addHint = (TextView) add.findViewById(R.id.membership_item_add_ll).findViewById(R.id.membership_add_hint);
        assertEquals(screen.getString(R.string.binding_membership_add_card_tv), addHint.getText().toString());
        AccountTestSupport.tap(add.findViewById(R.id.membership_item_add_ll));
        settle();
        BindingAddMembershipCardFragment dialog = (BindingAddMembershipCardFragment)
                screen.getSupportFragmentManager().findFragmentByTag("DialogData");
        View page = dialog.getDialog().getWindow().getDecorView();
        // Switches the bind dialog to binding by card number.
        tap(page, "卡号绑定");
        ((EditText) page.findViewById(R.id.binding_membership_card)).setText("123456789012");
        ((EditText) page.findViewById(R.id.dialog_card_pass_hint)).setText("789012");
        AccountTestSupport.tap(page.findViewById(R.id.dialog_bindingmembers_verification_btn));
        settle();
        assertEquals(screen.getString(R.string.binding_membership_card_success), ShadowToast.getTextOfLatestToast());
        // One card was added, and it comes before the add row at index 0.
        assertEquals(listed + 1, screen.getRecyclerView().getAdapter().getItemCount());
        View card = row(screen.getRecyclerView(), 0).findViewById(R.id.membership_item_rl);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("123456789012", ((TextView) card.findViewById(R.id.membership_common_integral)).getText().toString());
        TextView usual = (TextView) card.findViewById(R.id.membership_commonly_used_card);
        assertEquals(View.VISIBLE, usual.getVisibility());
        assertEquals("常用卡", usual.getText().toString());
        // The equity entry only has to exist in the row, not be shown.
        assertTrue(card.findViewById(R.id.binding_membership_see_equity) != null);
        // the title bar's 说明 opens the membership card explanation
        tap(screen.getWindow().getDecorView(), "说明");
        assertEquals("会员卡说明", shadowOf(screen).getNextStartedActivity().getStringExtra("title"));
        // its 返回 closes the list
        tap(screen.getWindow().getDecorView(), "返回");
        // The title's back button finishes the list itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unbindingACardWhoseQueryFailedLeavesItsPageOpen() throws Exception {
        BindingMembershipNewCardResultActivity screen = Robolectric.buildActivity(BindingMembershipNewCardResultActivity.class,
                open("a5app-protocol://ECardDetail?uid=123456789012")).setup().get();
        settle(); // u1 holds no such card, so its query fails
        tap(screen.getWindow().getDecorView(), "解除绑定");
        // Confirms the unbind; since the card's query had already failed, the page must not
        // finish.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCardIsBoundByPhoneThroughTheGetCodeControl() throws Exception {
        BindingMembershipCardNewListActivity screen = Robolectric.buildActivity(BindingMembershipCardNewListActivity.class,
                open("a5app-protocol://ECardList")).setup().get();
        settle();
        tap(screen.getWindow().getDecorView(), "绑定会员卡");
        settle();
        View page = ((BindingAddMembershipCardFragment) screen.getSupportFragmentManager().findFragmentByTag("DialogData"))
                .getDialog().getWindow().getDecorView();
        tap(page, "手机号绑定");
        ((EditText) AccountTestSupport.shown(page, "请输入手机号")).setText("13900000009");
        tap(page, "获取验证码");
        settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code map is written when the gateway answers the get-code request, so it is read
        // while holding the gateway's monitor.
        synchronized (gateway) {
            ((EditText) AccountTestSupport.shown(page, "请输入验证码")).setText(AccountTestSupport.account(gateway).codes.get("13900000009"));
        }
        tap(page, "验证");
        settle();
        // The bound card number is 9 followed by the 11-digit phone, so 13900000009 gives
        // 913900000009, which goes to the next screen as memberCard.
        assertEquals("913900000009", shadowOf(screen).getNextStartedActivity().getStringExtra("memberCard"));
        synchronized (gateway) {
            // The card's owner is keyed by that number as a long, and must be the logged-in u1.
            assertEquals("u1", gateway.state().area(CardApi.CardState.class).owners.get(913900000009L));
        }
    }

    @Test
    public void theFourthFlashDeliveryAddressIsReachedThroughShowMoreAndPickedAndOneWithoutLocationIsRefused() throws Exception {
        // One fields map is reused for every add, with only the street and coordinates replaced
        // each time.
        java.util.Map<String, Object> fields = new java.util.HashMap<>();
        fields.put("consignee", "Li Lei");
        for (String street : new String[]{"1 Road", "2 Road", "3 Road", "4 Road", "5 Road"}) { // the fifth without location
            fields.put("address", street);
            // 5 Road gets 0 and 0 as its coordinates, which the picker treats as an address
            // without a location.
            fields.put("longitude", street.equals("5 Road") ? "0" : "121.48");
            fields.put("latitude", street.equals("5 Road") ? "0" : "31.22");
            gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", fields);
        }
        // Cleared so that a pick from an earlier test can't decide what this screen shows or
        // finishes with.
        FlashDeliverySelectAddressCache.getInstance().clearData();
        FlashDeliveryAddressSelectActivity screen = Robolectric.buildActivity(FlashDeliveryAddressSelectActivity.class,
                new Intent(host, FlashDeliveryAddressSelectActivity.class)).setup().get();
        settle(); // no fix: the saved addresses are the way on
        View page = screen.getWindow().getDecorView();
        // With no fix, the city selector is hidden and the saved addresses are the only choice.
        assertEquals(View.GONE, page.findViewById(R.id.address_serarch_city_select).getVisibility());
        tap(page, "查看更多地址"); // three show until the rest is opened
        AccountTestSupport.shown(page, "收起");
        tap(page, "5 Road");
        // An address without a location is refused with a toast, and the screen stays open.
        assertEquals(screen.getString(R.string.fd_loc_ect_toast), ShadowToast.getTextOfLatestToast());
        settle();
        tap(page, "4 Road");
        // A valid pick is written to the shared cache, which is how the caller learns the chosen
        // address.
        assertEquals("4 Road", FlashDeliverySelectAddressCache.getInstance().getAddress());
        assertTrue(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone measures it
    public void aFixNoStoreCoversReadsDeliverToThePlaceThatTheMapPickerOffersAndTheFlashTabFindsNoStore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The fix lies outside every store's range, which drives the no-store outcome of the flash
        // tab at the end.
        BDLocation chuansha = fix(31.19, 121.70); // Shanghai, beyond every store's reach
        // The location label shows the floor value after 配送至, as the next assertion checks.
        chuansha.setFloor("Chuansha");
        LocationClient.setLocation(chuansha);
        FlashDeliverySelectAddressCache.getInstance().clearData();
        FlashDeliveryAddressSelectActivity screen = Robolectric.buildActivity(FlashDeliveryAddressSelectActivity.class,
                new Intent(host, FlashDeliveryAddressSelectActivity.class)).setup().get();
        settle();
        assertEquals("配送至Chuansha", ((TextView) screen.findViewById(R.id.address_search_location)).getText().toString());
        View page = screen.getWindow().getDecorView();
        AccountTestSupport.shown(page, "还没有保存收货地址");
        assertFalse(page.findViewById(R.id.address_search_ll).isShown()); // no show-more row without saved addresses
        tap(page, "新增收货地址");
        FlashDeliveryNewAddressActivity form = Robolectric.buildActivity(FlashDeliveryNewAddressActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        tap(form.getWindow().getDecorView(), "请选择所在地区");
        settle();
        // Confirms the region picker on its first items, with no wheel turned.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "完成");
        settle();
        tap(form.getWindow().getDecorView(), "请选择小区、写字楼、街道");
        FlashDeliveryMapAddressActivity map = Robolectric.buildActivity(FlashDeliveryMapAddressActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(1, map.fdMapAddressRv.getAdapter().getItemCount()); // the point itself, named by its district
        tap(map.getWindow().getDecorView(), "选择");
        // The place chosen on the map is written into the form's local-address field.
        assertEquals("Shanghai Pudong", ((TextView) form.findViewById(R.id.address_city_local)).getText().toString());
        // Set to "3" beforehand, so the empty value at the end shows that the flash tab cleared it
        // on finding no store.
        PreferencesUtils.putString("stock_code", "3");
        FlashBuyFragment flash = new FlashBuyFragment(); // the home pager's flash tab
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();
        settle();
        AccountTestSupport.shown(flash.getView(), "当前地址暂不支持1小时达服务，试试其他地址吧");
        // the dialog that says so is wide enough for its words
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One line means the dialog is wide enough that its button text does not wrap.
        assertEquals(1, ((TextView) AccountTestSupport.shown(dialog, "前往全国送商城(5)")).getLineCount());
        assertEquals("", PreferencesUtils.getString("stock_code", "x"));
    }

    @Test
    public void aPickedFlashDeliveryAddressSelectsTheStoreItMapsTo() throws Exception {
        // Starts empty, so a non-empty value at the end can only come from the pick.
        PreferencesUtils.putString("stock_code", "");
        FlashBuyFragment flash = new FlashBuyFragment(); // the home pager's flash tab
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setLocation(fix(31.22, 121.48));
        FlashDeliverySelectAddressCache.getInstance().clearData();
        // The location label on the flash tab opens the address picker from the tab's activity.
        AccountTestSupport.tap(flash.getView().findViewById(R.id.tv_location));
        FlashDeliveryAddressSelectActivity screen = Robolectric.buildActivity(FlashDeliveryAddressSelectActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        RecyclerView nearby = (RecyclerView) screen.findViewById(R.id.address_serarch_nearby_rv);
        assertEquals(2, nearby.getAdapter().getItemCount()); // Shanghai's two stores' streets, not Beijing's
        View place = row(nearby, 0).findViewById(R.id.content_layout);
        assertTrue(((TextView) place.findViewById(R.id.fiash_del_address_tv)).getText().length() > 0);
        // A laid-out row with a height can take the tap below; a zero-height row would not be
        // reached.
        assertTrue(place.getHeight() > 0);
        AccountTestSupport.tap(place); // a nearby place
        settle();
        assertTrue(screen.isFinishing());
        // Picking the place selects the store that the place maps to, which is written as
        // stock_code.
        assertFalse(PreferencesUtils.getString("stock_code", "").isEmpty());
    }

    @Test
    public void theFlashStoreListShowsTheStoresNearTheFixAndAPickedOneIsSet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationClient.setLocation(fix(31.22, 121.48));
        FlashBuyFragment flash = new FlashBuyFragment(); // the home pager's flash tab
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flash).commitNow();
        settle();
        AccountTestSupport.tap(flash.getView().findViewById(R.id.ll_store)); // 切换门店
        settle();
        FlashStoreListDialog dialog = null;
        // Keeps the last FlashStoreListDialog among the shown dialogs; if none is shown, dialog
        // stays null and the next line throws.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof FlashStoreListDialog ? (FlashStoreListDialog) shown : dialog;
        }
        assertTrue(dialog.isShowing());
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.list_coupons);
        assertEquals(2, list.getAdapter().getItemCount()); // the two stores within reach, the nearest first
        // The list is nearest first, so A5 Bund in row 1 is the further of the two stores.
        View store = row(list, 1);
        assertEquals("A5 Bund", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        // The distance reads 距您, a whole number of metres and m.
        assertTrue(((TextView) store.findViewById(R.id.tv_distance)).getText().toString().matches("距您\\d+m"));
        AccountTestSupport.tap(store.findViewById(R.id.rl_root));
        // Tapping a store saves its code as stock_code and closes the dialog.
        assertEquals("3", PreferencesUtils.getString("stock_code", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewFlashDeliveryAddressPlacedOnTheMapIsSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        FlashDeliverySelectAddressCache.getInstance().clearData();
        FlashDeliveryAddressSelectActivity page = Robolectric.buildActivity(FlashDeliveryAddressSelectActivity.class,
                new Intent(host, FlashDeliveryAddressSelectActivity.class)).setup().get();
        settle();
        // Opens the new-address form from the picker page, which stays open underneath.
        AccountTestSupport.tap(page.findViewById(R.id.address_new_tv));
        FlashDeliveryNewAddressActivity screen = Robolectric.buildActivity(FlashDeliveryNewAddressActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.address_name_et)).setText("Li Lei");
        ((EditText) screen.findViewById(R.id.address_phine_et)).setText("13800138000");
        View form = screen.getWindow().getDecorView();
        tap(form, "请选择所在地区");
        settle();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "完成");
        // With no wheel turned, the picker gives Huangpu, unlike the Xuhui of addAddress which
        // turns the area wheel.
        assertEquals("Shanghai-Shanghai-Huangpu", ((TextView) screen.findViewById(R.id.address_city)).getText().toString());
        settle();
        tap(form, "请选择小区、写字楼、街道");
        // The fix is set before the map picker is built, so it locates at these coordinates as it
        // starts.
        LocationClient.setLocation(fix(31.22, 121.48));
        FlashDeliveryMapAddressActivity map = Robolectric.buildActivity(FlashDeliveryMapAddressActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(2, map.fdMapAddressRv.getAdapter().getItemCount()); // likewise Shanghai's two
        View current = row(map.fdMapAddressRv, 0);
        // The first row is the current position, marked with a [当前] prefix.
        assertTrue(((TextView) current.findViewById(R.id.fd_address_name)).getText().toString().matches("\\[当前\\].+"));
        AccountTestSupport.tap(current.findViewById(R.id.fd_address_select));
        // Selecting a place finishes the map picker and fills the form that started it.
        assertTrue(map.isFinishing());
        ((EditText) screen.findViewById(R.id.fd_new_address_hn_et)).setText("Room 1");
        // Ticking 默认地址 makes the saved entry the default, as the book check below shows.
        tap(form, "默认地址");
        settle();
        AccountTestSupport.tap(screen.findViewById(R.id.fd_new_address_bc));
        settle();
        java.util.List<java.util.Map<String, Object>> book = gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1");
        assertEquals(1, book.size());
        assertEquals(Boolean.TRUE, book.get(0).get("is_default"));
        assertTrue(screen.isFinishing());
        // The picker page behind the form now lists the saved address first.
        View saved = row((RecyclerView) page.findViewById(R.id.address_serarch_my_rv), 0).findViewById(R.id.flash_del_address_rl);
        assertEquals("Li Lei", ((TextView) saved.findViewById(R.id.flash_del_address_name)).getText().toString());
        AccountTestSupport.tap(saved);
        // Picking the saved address finishes the picker page.
        assertTrue(page.isFinishing());
        GoodsReceiptAddressActivity list = Robolectric.buildActivity(GoodsReceiptAddressActivity.class,
                open("a5app-protocol://consigneeList")).setup().get(); // 我的 → 收货地址
        settle();
        String address = ((TextView) list.findViewById(R.id.goods_geceipt_add)).getText().toString();
        // The saved address must read fully in the regular address list, with no field shown as
        // "null".
        assertFalse(address, address.contains("null"));
        // The list shows the map-picked place and the house number in that order, at the end of
        // its text.
        assertTrue(address, address.endsWith(((TextView) screen.findViewById(R.id.address_city_local)).getText() + " Room 1"));
    }

    @Test
    public void theMapPickerLocatesOnceLocationIsAllowed() throws Exception {
        // A fix exists, but location is not yet granted, so the picker asks first and lists
        // nothing until answered.
        LocationClient.setLocation(fix(31.22, 121.48));
        FlashDeliveryMapAddressActivity map = Robolectric.buildActivity(FlashDeliveryMapAddressActivity.class,
                new Intent(host, FlashDeliveryMapAddressActivity.class)).setup().get();
        settle();
        // the user allows location in the dialog that the picker raised
        ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is made on the application and also delivered to the activity, as a real
        // answer to the dialog does both.
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(2, map.fdMapAddressRv.getAdapter().getItemCount()); // Shanghai's two, near the fix
    }

    /** A row of a list, scrolled into its window as a user scrolls to it. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView builds views only for visible positions, so the list scrolls first and
        // the test waits until the layout manager has built a view for that position.
        list.scrollToPosition(position);
        AccountTestSupport.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone measures it
    public void theStoreTabListsTheStoresNearTheFixAndATapShowsOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A Beijing fix: the tab lists only stores in the fix's city.
        RecyclerView beijing = (RecyclerView) storeTab(fix(39.9, 116.4)).getView().findViewById(R.id.rv_store);
        // getDataCount counts stores only, without the adapter's load-more row.
        assertEquals(1, ((LoadMoreAdapter) beijing.getAdapter()).getDataCount()); // the fix's city's store only
        assertEquals("A5 Riverside", ((TextView) row(beijing, 0).findViewById(R.id.tv_name)).getText().toString());
        BaseFragment tab = storeTab(fix(31.22, 121.48));
        RecyclerView stores = (RecyclerView) tab.getView().findViewById(R.id.rv_store);
        assertEquals(2, ((LoadMoreAdapter) stores.getAdapter()).getDataCount()); // Shanghai's two
        TextView name = (TextView) tab.getView().findViewById(R.id.tv_store_name);
        assertTrue(name.getText().length() > 0);
        // the nearest store's panel shows its notice, banner and entrance row; the banner opens the store coupon list
        AccountTestSupport.shown(tab.getView(), "Free skin test at A5 Central this weekend");
        // The entrance row under the nearest store's panel holds two entries.
        assertEquals(2, ((ViewGroup) AccountTestSupport.shown(tab.getView().findViewById(R.id.ll_opera))).getChildCount());
        AccountTestSupport.tap(tab.getView().findViewById(R.id.vp_banner));
        assertEquals(StoreCouponsListActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        AccountTestSupport.tap(name); // the store's head slides away from the map and the list behind it
        // The slide is animated, so frames are drawn before the rows' positions are read.
        frames(tab.getView());
        // each store has its own row in the window, its name first; a tap on a row shows that store
        View first = stores.getLayoutManager().findViewByPosition(0);
        View second = stores.getLayoutManager().findViewByPosition(1);
        // Both rows must be visible in the window and the second must lie below the first, not
        // over it.
        assertTrue(first.getGlobalVisibleRect(new Rect()) && second.getGlobalVisibleRect(new Rect()));
        assertTrue(second.getTop() >= first.getBottom());
        // Each row's first child is its name view, tv_name.
        TextView secondName = (TextView) ((ViewGroup) second).getChildAt(0);
        assertEquals(R.id.tv_name, secondName.getId());
        AccountTestSupport.tap(second);
        // Tapping a row shows that store, so the head's name becomes that row's name.
        assertEquals(secondName.getText().toString(), name.getText().toString());
    }

    /** The frames that a phone draws while a view slides. */
    private static void frames(View view) {
        // Thirty rounds of 16 ms of looper time, about 480 ms, each drawn into a bitmap the size
        // of the view so that animations advance as they would on a phone. The view must already
        // have a width and height, since createBitmap refuses a zero size.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            view.getRootView().draw(new Canvas(frame));
        }
    }

    /** The store tab (tab 13) opened with a fix, as the home pager shows its current tab. */
    public static BaseFragment storeTab(BDLocation fix) throws Exception {
        // Fragment classes are registered before tab 13 is preloaded and fetched; the next
        // assertion checks that tab 13 is the store tab.
        MainFragmentsManager.initFragmentClasses();
        MainFragmentsManager.preloadFragment(13, null);
        BaseFragment tab = MainFragmentsManager.getFragment(13, null);
        assertTrue(tab instanceof NewStoreFragment);
        // The fix is set before the fragment is added, so the tab locates at it as it starts.
        LocationClient.setLocation(fix);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Marked visible after it is added, as the pager does for its current tab; the store list
        // loads only once the tab is shown.
        tab.setUserVisibleHint(true);
        settle();
        return tab;
    }

    @Test
    public void aStorePickedBeforeTheStoreTabIsShownFaultsNothing() throws Exception {
        MainFragmentsManager.initFragmentClasses();
        MainFragmentsManager.preloadFragment(13, null);
        BaseFragment tab = MainFragmentsManager.getFragment(13, null);
        // Not visible yet, like a pager tab the user has not turned to.
        tab.setUserVisibleHint(false); // a tab of the home pager not turned to yet
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Faults hears the bus's reports of handlers that threw, for the length of the post only.
        Faults faults = new Faults();
        Bus.getEventBus().register(faults);
        try {
            // An empty store bean is posted to the tab that has not been shown yet.
            Bus.getEventBus().post(new StorePickUpEvent(new StoreListBean()));
        } finally {
            // Unregistered in finally, so that later tests do not collect this test's faults.
            Bus.getEventBus().unregister(faults);
        }
        // The tab must not be among the subscribers that threw on the event.
        assertFalse(faults.subscribers.contains(tab));
    }

    /** The subscribers whose handlers threw, as the event bus reports them. */
    public static class Faults {
        /**
         * Handlers that threw, in the order the bus reported them.
         */
        final List<Object> subscribers = new ArrayList<>();

        @Subscribe
        public void onEvent(SubscriberExceptionEvent event) {
            // The bus names the subscriber whose handler threw, and that is what is kept.
            subscribers.add(event.causingSubscriber);
        }
    }

    @Test
    public void theStoreTabWithoutLocationPermissionShowsThePermissionPanel() throws Exception {
        MainFragmentsManager.initFragmentClasses();
        MainFragmentsManager.preloadFragment(13, null);
        BaseFragment tab = MainFragmentsManager.getFragment(13, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // No location permission is granted in this test, so making the tab visible shows the
        // permission panel.
        tab.setUserVisibleHint(true);
        settle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_permission).getVisibility());
        // The store panel stays hidden while permission is missing.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_store).getVisibility());
    }
}
