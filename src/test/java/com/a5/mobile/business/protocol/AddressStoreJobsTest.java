package com.a5.mobile.business.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity;
import com.a5.mobile.activity.personalcenter.GoodsReceiptAddressActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterCouponActivity;
import com.a5.mobile.common.fragment.BaseFragment;
import com.a5.mobile.fragment.store.NewStoreFragment;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.utils.MainFragmentsManager;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address, coupon, card and store jobs from their entries (routes, the store tab, the screens'
 * buttons) against the gateway stand-in. (Pending: needs BaseApplication, BaseActivity and
 * BaseFragment and these screens in the build.)
 */
@RunWith(RobolectricTestRunner.class)
public class AddressStoreJobsTest {
    private Gateway gateway;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        gateway = Gateway.startForApp(RuntimeEnvironment.getApplication());
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private Intent open(String link) {
        ProtocolHandleHelper.getInstance().handleUrl(host, link);
        return shadowOf(host).getNextStartedActivity();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void routesOpenTheAddressCouponAndCardLists() {
        assertEquals(GoodsReceiptAddressActivity.class.getName(),
                open("a5app-protocol://consigneeList").getComponent().getClassName());
        assertEquals(PersonalCenterCouponActivity.class.getName(),
                open("a5app-protocol://CouponList").getComponent().getClassName());
        assertEquals(BindingMembershipCardNewListActivity.class.getName(),
                open("a5app-protocol://ECardList").getComponent().getClassName());
    }

    @Test
    public void aNewAddressWithoutNameOrPhoneIsRefused() throws Exception {
        NewsAddressActivity screen = Robolectric.buildActivity(NewsAddressActivity.class,
                new Intent(host, NewsAddressActivity.class)).setup().get();
        save(screen);
        assertEquals(screen.getString(R.string.news_address_addressee_name_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.news_address_addressee_name)).setText("Li Lei");
        save(screen);
        assertEquals(screen.getString(R.string.news_address_addressee_phone_toast), ShadowToast.getTextOfLatestToast());
        settle();
        assertTrue(gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1").isEmpty());
    }

    @Test
    public void twoNewAddressesAreListedAndOneIsMadeDefault() throws Exception {
        addAddress("Li Lei", "1 Road");
        addAddress("Han Mei", "2 Road");
        java.util.List<java.util.Map<String, Object>> book = gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1");
        assertEquals(2, book.size());
        GoodsReceiptAddressActivity list = Robolectric.buildActivity(GoodsReceiptAddressActivity.class,
                open("a5app-protocol://consigneeList")).setup().get();
        settle();
        ListView rows = (ListView) list.findViewById(R.id.goods_geceipt_listview);
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        View second = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(1, null, rows);
        second.findViewById(R.id.goods_geceipt_cbox).performClick();
        settle();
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
        android.widget.ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        adapter.getView(0, null, rows).findViewById(R.id.goods_geceipt_rl).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        NewsAddressActivity editor = Robolectric.buildActivity(NewsAddressActivity.class, edit).setup().get();
        settle();
        ((EditText) editor.findViewById(R.id.news_address_addressee_name)).setText("Li Lei 2");
        save(editor);
        settle();
        java.util.List<java.util.Map<String, Object>> book = gateway.state().area(SettlementApi.ConsigneeBook.class).of("u1");
        assertEquals("Li Lei 2", book.get(0).get("consignee"));
        adapter.getView(1, null, rows).findViewById(R.id.goods_geceipt_delete_btn).performClick();
        settle();
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.right_btn).performClick();
        settle();
        assertEquals(1, book.size());
        assertEquals(1, adapter.getCount());
    }

    /** A new address on the editor: name, phone, the first province / city / area of the wheels, the street. */
    private void addAddress(String name, String street) throws Exception {
        NewsAddressActivity screen = Robolectric.buildActivity(NewsAddressActivity.class,
                new Intent(host, NewsAddressActivity.class)).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.news_address_addressee_name)).setText(name);
        ((EditText) screen.findViewById(R.id.news_address_addressee_phone)).setText("13800138000");
        screen.findViewById(R.id.news_address_addressee_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_complete).performClick();
        ((EditText) screen.findViewById(R.id.news_address_addressee_detailed)).setText(street);
        save(screen);
        settle();
    }

    /** The title's right button ("save"). */
    private static void save(NewsAddressActivity screen) throws Exception {
        java.lang.reflect.Method save = NewsAddressActivity.class.getDeclaredMethod("onRightAction");
        save.setAccessible(true);
        save.invoke(screen);
    }

    @Test
    public void aCouponClaimedByCodeOnTheCouponScreenIsListed() throws Exception {
        Intent intent = open("a5app-protocol://CouponList");
        PersonalCenterCouponActivity screen = Robolectric.buildActivity(PersonalCenterCouponActivity.class, intent).setup().get();
        settle();
        int listed = screen.getRecyclerView().getAdapter().getItemCount();
        ((EditText) screen.findViewById(R.id.activation_conp_et)).setText("cp_store_1");
        screen.findViewById(R.id.activation_conp_btn).performClick();
        settle();
        assertEquals(screen.getString(R.string.coupon_correct_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(listed + 1, screen.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void theStoreTabListsTheStoresNearTheFixAndOpensTheFirst() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        MainFragmentsManager.initFragmentClasses();
        MainFragmentsManager.preloadFragment(13, null);
        BaseFragment tab = MainFragmentsManager.getFragment(13, null);
        assertTrue(tab instanceof NewStoreFragment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true); // as the home pager does for its current tab
        settle();
        BDLocation fix = new BDLocation();
        fix.setLatitude(31.22);
        fix.setLongitude(121.48);
        LocationClient.deliverLocation(fix);
        settle();
        RecyclerView stores = (RecyclerView) tab.getView().findViewById(R.id.rv_store);
        assertTrue(stores.getAdapter().getItemCount() > 0);
        TextView name = (TextView) tab.getView().findViewById(R.id.tv_store_name);
        assertTrue(name.getText().length() > 0);
    }
}
