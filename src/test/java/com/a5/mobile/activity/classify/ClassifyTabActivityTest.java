/*
 * Drives the category screens through Robolectric: most tests follow an app link from a plain host
 * activity, check which activity the link would start, build that activity and run the main looper
 * for a while. They then read the visible texts of a list to check which goods it shows and in
 * what order. Before each test, setUp starts the Gateway for the application and builds the host;
 * the helpers follow, start, settle and texts are shared by the tests. One test adds goods to the
 * seed before opening the list, and one binds a ClassifyBrandItemAdapter row directly, without any
 * activity.
 */
package com.a5.mobile.activity.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.topic.BrandDetailActivity;
import com.a5.mobile.adapter.ClassifyBrandItemAdapter;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryItemData;
import com.a5.mobile.product.view.activity.ProductClassificationActivity;
import com.a5.mobile.product.view.fragment.ProductClassificationFragment;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.gateway.Seed;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category page as the "newCategory" link opens it, a sub-category's goods, the price sort,
 * the price filter and the drawer's brands of the "category" link's goods list and the brand page of
 * the "brandDetail" link, against the gateway stand-in's seed catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabActivityTest {

    /**
     * Plain host activity that every link is handled on, so the intent a link starts can be read
     * back from its shadow.
     */
    private Activity from;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the screens' requests are answered from the Gateway's seed;
        // the paging test calls startForApp again and edits the seed it returns.
        Gateway.startForApp(RuntimeEnvironment.getApplication());
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Hands the link to the app's protocol router with the given activity, then pops the next
     * intent started on that activity's shadow; if the link started nothing this is null, and
     * start then fails on getComponent().
     */
    private Intent follow(Activity activity, String link) {
        ProtocolHandleHelper.getInstance().handleUrl(activity, link);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Idles the main looper in rounds 20 ms apart for about three seconds, so answers posted back
     * from other threads reach the screen; it always takes the full three seconds unless the
     * thread is interrupted.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Depth-first walk that collects the text of each VISIBLE TextView in child order, so list
     * rows read top to bottom as laid out; only the TextView's own visibility is checked, so a
     * visible TextView inside a GONE container is still collected.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The class check comes first, so a link routed to the wrong screen fails with both class
     * names; the activity is then created, started, resumed and made visible before the looper
     * settles.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        settle();
        return activity;
    }

    @Test
    public void aSubCategoryOpensItsGoods() {
        // The "newCategory" link must open ClassifyTabActivity, and its grid must show exactly
        // these three sub-category names in this order.
        ClassifyTabActivity tab = start(ClassifyTabActivity.class, follow(from, "a5app-protocol://newCategory"));
        RecyclerView grid = (RecyclerView) tab.findViewById(R.id.frament_classify_recyclerview);
        assertEquals(Arrays.asList("Face cream", "Cleanser", "Lipstick"), texts(grid));

        // Tapping the first row ("Face cream") starts the goods list, which must hold both Aurel
        // creams but not the cleanser.
        AccountTestSupport.tap(grid.getChildAt(0).findViewById(R.id.item_classify_commodity_rl));
        ProductClassificationActivity goods = start(ProductClassificationActivity.class, shadowOf(tab).getNextStartedActivity());
        List<String> shown = texts(goods.findViewById(R.id.content_rv));
        assertTrue(shown.toString(), shown.contains("Aurel day cream 50 ml"));
        assertTrue(shown.contains("Aurel night cream 50 ml"));
        assertTrue(!shown.contains("Nordi foam cleanser 150 ml"));
    }

    @Test
    public void theGoodsOfACategorySortByPrice() {
        ProductClassificationActivity goods = start(ProductClassificationActivity.class,
                follow(from, "a5app-protocol://category?uid=c1"));
        ProductClassificationFragment list = (ProductClassificationFragment)
                goods.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // Only relative order is checked: with sort 2 the cleanser comes before the day cream;
        // with sort 1 the night cream comes before the day cream.
        list.onSortSelected(2);
        settle();
        List<String> shown = texts(goods.findViewById(R.id.content_rv));
        int cleanser = shown.indexOf("Nordi foam cleanser 150 ml");
        assertTrue(shown.toString(), cleanser >= 0 && shown.indexOf("Aurel day cream 50 ml") > cleanser);
        list.onSortSelected(1);
        settle();
        shown = texts(goods.findViewById(R.id.content_rv));
        int night = shown.indexOf("Aurel night cream 50 ml");
        assertTrue(shown.toString(), night >= 0 && shown.indexOf("Aurel day cream 50 ml") > night);
    }

    @Test
    public void theGoodsOfACategoryStayShownPastTheirLastPage() throws Exception {
        // 23 goods: a full page of 20, a page of 3, then an empty page
        Seed seed = Gateway.startForApp(RuntimeEnvironment.getApplication()).seed();
        // Each copy is a deep copy of g1001 with only item_uid changed (g30 to g319), so it keeps
        // the original's name and other fields; without deepCopy, addProperty would also rewrite
        // the original.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = seed.find("goods", "item_uid", "g1001").deepCopy();
            copy.addProperty("item_uid", "g3" + i);
            seed.array("goods").add(copy);
        }
        ProductClassificationActivity goods = start(ProductClassificationActivity.class,
                follow(from, "a5app-protocol://category?uid=c1"));
        ProductClassificationFragment list = (ProductClassificationFragment)
                goods.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) goods.findViewById(R.id.refresh_rl);
        // The first load-more fetches the page of 3 and the second fetches the empty page; the
        // empty answer must leave the grid visible and the empty layout GONE.
        list.onLoadMore(refresh);
        settle();
        list.onLoadMore(refresh);
        settle();
        RecyclerView grid = (RecyclerView) goods.findViewById(R.id.content_rv);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, goods.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void theGoodsOfACategoryFilterByPrice() {
        ProductClassificationActivity goods = start(ProductClassificationActivity.class,
                follow(from, "a5app-protocol://category?uid=c1"));
        // The filter button opens the drawer; slid acts on the drawer layout before the price
        // bounds 100 and 140 are typed, and of the three goods checked only the day cream must
        // remain.
        AccountTestSupport.tap(goods.findViewById(R.id.product_filtrate_layout));
        settle();
        AccountTestSupport.slid(goods.findViewById(R.id.drawer_layout));
        ((EditText) goods.findViewById(R.id.from_price)).setText("100");
        ((EditText) goods.findViewById(R.id.to_price)).setText("140");
        AccountTestSupport.tap(goods.findViewById(R.id.ok_btn));
        settle();
        List<String> shown = texts(goods.findViewById(R.id.content_rv));
        assertTrue(shown.toString(), shown.contains("Aurel day cream 50 ml"));
        assertTrue(shown.toString(), !shown.contains("Nordi foam cleanser 150 ml") && !shown.contains("Aurel night cream 50 ml"));
    }

    @Test
    public void aTickedBrandInTheDrawerFiltersTheGoods() {
        ProductClassificationActivity goods = start(ProductClassificationActivity.class,
                follow(from, "a5app-protocol://category?uid=c1"));
        AccountTestSupport.tap(goods.findViewById(R.id.product_filtrate_layout));
        settle();
        AccountTestSupport.slid(goods.findViewById(R.id.drawer_layout));
        // The Nordi checkbox is reached by position: the second child of the first child of
        // brand_content's first child. The text check that follows fails if the layout moves it.
        CheckBox nordi = (CheckBox) ((ViewGroup) ((ViewGroup) ((ViewGroup) goods.findViewById(R.id.brand_content))
                .getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals("Nordi", nordi.getText().toString());
        AccountTestSupport.tap(nordi);
        settle();
        List<String> shown = texts(goods.findViewById(R.id.content_rv));
        assertTrue(shown.toString(), shown.contains("Nordi foam cleanser 150 ml"));
        assertTrue(shown.toString(), !shown.contains("Aurel day cream 50 ml"));
    }

    @Test
    public void aCategoryRowOfTheBrandListShowsItsName() {
        List<CatgoryItemData> categories = new ArrayList<>();
        categories.add(new Gson().fromJson("{\"id\":\"c1\",\"cate_name\":\"Skin care\"}", CatgoryItemData.class));
        // The adapter gets null as its second argument and a one-element list, and position 1, not
        // 0, is bound; that row's holder must be a ViewHolderList whose title reads the category's
        // cate_name.
        ClassifyBrandItemAdapter adapter = new ClassifyBrandItemAdapter(from, null, categories);
        RecyclerView list = new RecyclerView(from);
        list.setLayoutManager(new LinearLayoutManager(from));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertEquals("Skin care", ((ClassifyBrandItemAdapter.ViewHolderList) row).itemClassifyTitle.getText().toString());
    }

    @Test
    public void aBrandPageShowsTheBrandAndItsGoods() {
        // Brand uid 1: the brand's name, its description and its goods must all appear in the same
        // content_rv list.
        BrandDetailActivity brand = start(BrandDetailActivity.class, follow(from, "a5app-protocol://brandDetail?uid=1"));
        List<String> shown = texts(brand.findViewById(R.id.content_rv));
        assertTrue(shown.toString(), shown.contains("Aurel"));
        assertTrue(shown.contains("Creams and cleansers made in small batches."));
        assertTrue(shown.contains("Aurel day cream 50 ml"));
    }
}
