/*
 * Drives the scan tab end to end under Robolectric, against the gateway started before each test.
 * scan() encodes a code with zxing into a PNG in the app cache and hands its path to the tab's
 * fragment as an album pick. It then runs the main looper until the fragment starts the next
 * activity and returns that intent. The long store test turns each started intent into its
 * activity in turn: goods detail, then other stores, then store detail. Other tests cover the
 * typed-code dialog's grouping and a code with no goods.
 */
package com.a5.mobile.activity.scanar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.ScanApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.TopBarActivity;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.scanner.ScannerDialogActivity;
import com.a5.mobile.activity.scanner.ScannerStoreCouponActivity;
import com.a5.mobile.activity.store.StoreDetailActivity;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.business.shortcut.CommodityDetailFragment;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.store.bean.ScannerProductBean;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static com.a5.mobile.business.protocol.AddressStoreJobsTest.fix;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner's job from its screen: a picture picked from the album is decoded by the capture
 * page's zxing path and the goods it names opens; a code of no goods opens the scan hint.
 * (zbar's camera path needs its native library, which does not load on the JVM: the capture page is
 * instrumented so that Robolectric passes over its System.loadLibrary.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.a5.mobile.activity.scanar.CaptureFrament")
public class ScanTabActivityTest {
    /**
     * Kept so a test can change the gateway's seed data between screens, as the store test does
     * when it adds a fourth store before the store list is built.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, and the returned gateway is the one whose seed the tests read and
        // change.
        gateway = AreaCall.start();
    }

    /**
     * Returns the first intent the scan tab starts after a picture of the given code is picked,
     * and fails the test if none is started within ten seconds.
     */
    private Intent scan(String code, BarcodeFormat format) throws Exception {
        // A QR code gets a 300 by 300 square, and a linear format gets 400 wide by 200 high. The
        // margin hint leaves a white border so the decoder can find the code's edges.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, format == BarcodeFormat.QR_CODE ? 300 : 400,
                format == BarcodeFormat.QR_CODE ? 300 : 200, Collections.singletonMap(EncodeHintType.MARGIN, 10));
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Copies the matrix pixel for pixel, with set bits black and the rest white, so
                // the picture holds only the code the decoder has to read.
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A fixed name in the app's cache directory, so each call overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoder sees exactly the encoded modules; the quality value
            // of 100 has no effect for this format.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanTabActivity activity = Robolectric.buildActivity(ScanTabActivity.class).setup().get();
        // Takes the scan tab's fragment as the first one in the activity's fragment manager, so
        // the cast fails if another fragment is added before it.
        ScanTabFrament tab = (ScanTabFrament) activity.getSupportFragmentManager().getFragments().get(0);
        // Feeds the path in as if it had been picked from the album, which skips the picker. The
        // result may arrive after this call returns, so the loop below waits for it.
        tab.onImagesSelected(Collections.singletonList(file.getPath()));
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        // Each round runs the main looper's pending tasks, then sleeps 10 ms so other threads can
        // make progress, then checks for a started intent. It stops at the first intent or at the
        // deadline.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    @Test
    public void barcodePictureOpensItsGoods() throws Exception {
        // The code comes from ScanApi.barCodeOf for uid g1001, so the test checks the whole trip
        // from uid to picture to decoded goods.
        Intent next = scan(ScanApi.barCodeOf("g1001"), BarcodeFormat.EAN_13);
        assertEquals(TopBarActivity.class.getName(), next.getComponent().getClassName());
        // The goods detail opens as a TopBarActivity hosting the fragment named in the "fragment"
        // extra. The goods themselves travel in the "args" bundle under "data".
        assertEquals(CommodityDetailFragment.class.getName(), next.getStringExtra("fragment"));
        ScannerProductBean goods = (ScannerProductBean) next.getBundleExtra("args").getSerializable("data");
        assertEquals("g1001", goods.getItem_uid());
    }

    @Test
    public void qrCodePictureOpensItsGoods() throws Exception {
        // The same kind of code encoded as QR, showing that the album path reads this format as
        // well as EAN-13.
        Intent next = scan(ScanApi.barCodeOf("g1002"), BarcodeFormat.QR_CODE);
        ScannerProductBean goods = (ScannerProductBean) next.getBundleExtra("args").getSerializable("data");
        assertEquals("g1002", goods.getItem_uid());
    }

    @Test
    public void inStockGoodsNearAStoreShowsItsPromotionsAndOtherStores() throws Exception {
        // Location permission is granted and a fix is set before the scan, so the detail and store
        // pages can work out distances from that fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationClient.setLocation(fix(31.22, 121.48));
        Intent next = scan(ScanApi.barCodeOf("g1001"), BarcodeFormat.EAN_13);
        TopBarActivity page = Robolectric.buildActivity(TopBarActivity.class, next).setup().get();
        final RecyclerView promotions = page.findViewById(R.id.commodity_details_coupon_list);
        // waitFor keeps checking until both promotion rows are bound, because they arrive after
        // the page is set up.
        waitFor(() -> promotions.getChildCount() == 2);
        assertTrue(((TextView) promotions.getChildAt(0).findViewById(R.id.coupon_item_content)).getText().toString()
                .startsWith("buy two"));
        // the title bar's share reads its word; a touch on it opens the share panel
        tap(page.getWindow().getDecorView(), "分享");
        assertTrue(shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
        TextView other = page.findViewById(R.id.commodity_details_coupon_other);
        assertEquals("其他门店", other.getText().toString());
        tap(other);
        // The other-stores intent is kept so the store list page can be built from it further
        // down.
        Intent stores = shadowOf(page).getNextStartedActivity();
        assertEquals(ScannerStoreCouponActivity.class.getName(), stores.getComponent().getClassName());
        // a tap on the brand's name opens that brand's page
        tap(page.getWindow().getDecorView(), "Aurel");
        Intent brand = shadowOf(page).getNextStartedActivity();
        assertNotNull(brand);
        assertEquals(BrandDetailActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("1", brand.getStringExtra("brand_id_key"));

        // a fourth store, farther than the others, to scroll to
        JsonObject far = gateway.seed().find("stores", "store_id", "st3").deepCopy();
        far.addProperty("store_id", "st9");
        far.addProperty("store_name", "A5 Pearl");
        far.addProperty("latitude", 23.13);
        far.addProperty("longitude", 113.26);
        gateway.seed().array("stores").add(far);
        // the other stores' rows show their distance with a unit, then their promotions; a tap on one opens that store
        ScannerStoreCouponActivity list = Robolectric.buildActivity(ScannerStoreCouponActivity.class, stores).setup().get();
        final ListView nearby = list.findViewById(R.id.lv_nearby_store);
        // Three rows are expected once the list has loaded.
        waitFor(() -> nearby.getChildCount() == 3);
        // top to bottom inside the scrolling view: the goods' picture, name and description, the current store with its
        // marker and promotions, then the other stores under their heading
        View scroll = list.findViewById(R.id.sv_content);
        View now = list.findViewById(R.id.ll_now_store);
        TextView heading = list.findViewById(R.id.tv_near_store);
        View top = list.findViewById(R.id.view_top);
        // The views in the top-to-bottom order they must keep inside the scroll view.
        View[] order = {top, list.findViewById(R.id.ll_product_info), now, list.findViewById(R.id.lv_store_active), heading, nearby};
        int[] xy = new int[2];
        // For each view, climbs its parents until it reaches the scroll view or runs out. It
        // asserts the view sits inside the scroll view, has height, and starts no higher than the
        // previous view's bottom; last carries that bottom forward.
        for (int i = 0, last = 0; i < order.length; i++) {
            View parent = order[i];
            while (parent != null && parent != scroll) {
                parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
            }
            order[i].getLocationInWindow(xy);
            assertTrue(parent == scroll && order[i].getHeight() > 0 && xy[1] >= last);
            last = xy[1] + order[i].getHeight();
        }
        // Name and description share a parent whose own parent is the product info block. The
        // marker must be shown and must be a sibling of the current store's row.
        assertTrue(list.findViewById(R.id.tv_product_name).getParent().getParent() == order[1]
                && list.findViewById(R.id.tv_desc).getParent() == list.findViewById(R.id.tv_product_name).getParent()
                && list.findViewById(R.id.iv_sanjiao).isShown() && list.findViewById(R.id.iv_sanjiao).getParent() == now.getParent());
        assertEquals("附近门店", heading.getText().toString());
        tap(now);
        assertEquals(StoreDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // the fourth store's row is scrolled to and a tap on it opens that store
        View pearl = nearby.getChildAt(2);
        assertEquals("A5 Pearl", ((TextView) pearl.findViewById(R.id.tv_store_name)).getText().toString());
        tap(pearl.findViewById(R.id.rl_nearby_store));
        // The tap has to have scrolled the scroll view away from its top.
        assertTrue(scroll.getScrollY() > 0);
        assertEquals("9", shadowOf(list).getNextStartedActivity().getStringExtra("store_detail_key"));
        View row = nearby.getChildAt(1);
        // The distance shows one decimal followed by the km unit.
        assertEquals("1068.5km", ((TextView) row.findViewById(R.id.tv__store_distance)).getText().toString());
        // A row's promotion list starts at or below the bottom of its store header.
        assertTrue(row.findViewById(R.id.lv_store_active).getTop() >= row.findViewById(R.id.rl_nearby_store).getBottom());
        tap(list.getWindow().getDecorView(), "A5 Riverside");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("store_detail_key"));

        // the store's detail shows its name, address, distance from the fix and hours; its phone row takes room and dials
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        final TextView name = store.findViewById(R.id.tv_store_name);
        // The store's fields fill in after setup, so the test waits for the name before reading
        // the others.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("A5 Riverside", name.getText().toString());
        assertEquals("8 River Road", ((TextView) store.findViewById(R.id.tv_store_address)).getText().toString());
        assertEquals("1068.5km", ((TextView) store.findViewById(R.id.tv_store_detail_distance)).getText().toString());
        assertEquals("09:00-21:00", ((TextView) store.findViewById(R.id.tv_store_worktime)).getText().toString());
        View tel = store.findViewById(R.id.ll_tel);
        // A height above zero means the phone row is laid out and not collapsed.
        assertTrue(tel.getHeight() > 0);
        tap(tel);
        // Dialing is expected as an intent whose data is a tel: URI holding the store's number.
        assertEquals("tel:010-65120002", shadowOf(store).getNextStartedActivity().getDataString());

        // its promotion shows below and a tap opens the promotion's page
        ListView activities = store.findViewById(R.id.lv_store_detail);
        assertTrue(store.findViewById(R.id.ll_store_active).isShown());
        assertEquals(1, activities.getChildCount());
        View promotion = activities.getChildAt(0);
        int[] at = new int[2];
        promotion.getLocationInWindow(at);
        // The promotion row must have height and start above the bottom of the window, so it can
        // be seen without scrolling.
        assertTrue(promotion.getHeight() > 0 && at[1] < store.getWindow().getDecorView().getHeight());
        tap(promotion);
        Intent target = shadowOf(store).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/riverside_lipsticks.html", target.getStringExtra("url"));
        // its 返回 closes it
        tap(store.getWindow().getDecorView(), "返回");
        assertTrue(store.isFinishing());
    }

    @Test
    public void typedCodeIsGroupedByFours() throws Exception {
        ScanTabActivity activity = Robolectric.buildActivity(ScanTabActivity.class).setup().get();
        // The input button opens the typed-code dialog, which is read back as the latest dialog.
        tap(activity.findViewById(R.id.capture_input_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.dialog_input);
        // a space typed after the fifth digit is left out
        for (char c : "12345 678".toCharArray()) {
            input.getText().insert(input.getSelectionEnd(), String.valueOf(c));
        }
        // Trace: after 1234 a grouping space goes in before 5. The typed space after 5 is dropped,
        // and 678 follows, giving 1234 5678.
        assertEquals("1234 5678", input.getText().toString());
        // a backspace on the grouping space deletes the digit before it
        input.setSelection(5);
        // With the cursor at 5, deleting the space at index 4 also removes the 4 before it. The
        // result is 1235 678, with the cursor at 3, right after 123.
        input.getText().delete(4, 5);
        assertEquals("1235 678", input.getText().toString());
        assertEquals(3, input.getSelectionEnd());
    }

    @Test
    public void codeOfNoGoodsOpensTheHint() throws Exception {
        // Thirteen digits that name no goods, so the scan ends on the hint page instead of a goods
        // detail.
        Intent next = scan("6900000099995", BarcodeFormat.EAN_13);
        assertEquals(ScannerDialogActivity.class.getName(), next.getComponent().getClassName());
    }
}
