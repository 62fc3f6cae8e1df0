/*
 * Exercises the category, brand, search and history calls end to end against the gateway started
 * for the Robolectric application. Each test passes a Result callback to a call, then blocks in
 * Result.await, which pumps the main looper until one of the callbacks fires, and reads the
 * captured bean. The search helper wraps SearchCenter.searchItems so tests vary only keyword,
 * category, brand, price bounds, promotion flag, sort and paging. The uids helper then reduces the
 * answer to item ids in the order they came back. The history test passes the application itself
 * to SearchCenter's save, load and clear calls.
 */
package com.a5.mobile.lib.network.datamodellib.search;

import android.app.Application;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.brand.BrandBiz;
import com.a5.mobile.lib.network.datamodellib.brand.BrandGoods;
import com.a5.mobile.lib.network.datamodellib.brand.TopicBrandDataBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.BrandItemDataResponse;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryItemData;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.CatgoryListData;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyCenter;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category, brand and search calls as the category and search screens make them, against the
 * gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCenterTest {
    /**
     * Kept from setUp because the history calls take it as an argument.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, ahead of any call that test makes.
        Gateway.startForApp(app);
    }

    @Test
    public void browseACategoryToItsGoods() {
        // The tree is fetched first because the sub-category id searched below is read from it
        // rather than written into the test.
        Result<CatgoryListData> tree = new Result<>();
        ClassifyCenter.requestCategoryList(tree);
        // Without await the assertions would run before the callback has filled tree.data.
        tree.await();
        CatgoryItemData skinCare = tree.data.getCategorys().get(0);
        assertEquals("Skin care", skinCare.getCate_name());
        assertEquals(2, skinCare.getSub_categorys().size());
        // The first sub-category's id becomes the category argument of the search.
        String faceCream = skinCare.getSub_categorys().get(0).getId();

        // Only the category is set; promotions 0, sort 0, offset 0 and count 20 ask for the first
        // page in the gateway's own order.
        ClassifyBean goods = search(null, faceCream, null, null, null, 0, 0, 0, 20);
        assertEquals("Face cream", goods.getCategory_name());
        assertEquals(Arrays.asList("g1001", "g1002"), uids(goods));
    }

    @Test
    public void filterAndSortTheGoodsOfACategory() {
        // a top category takes in its sub-categories; 2 sorts low to high, 1 high to low
        assertEquals(Arrays.asList("g1003", "g1001", "g1002"), uids(search(null, "c1", null, null, null, 0, 2, 0, 20)));
        // Sort 1 gives the sort 2 answer reversed: g1003, g1001, g1002 becomes g1002, g1001,
        // g1003.
        assertEquals(Arrays.asList("g1002", "g1001", "g1003"), uids(search(null, "c1", null, null, null, 0, 1, 0, 20)));
        // prices in fen as the filter menu sends them, brands by their numeric id
        assertEquals(Arrays.asList("g1001"), uids(search(null, "c1", null, "10000", "15000", 0, 0, 0, 20)));
        // the menu sends an empty bound as 0: no bound
        assertEquals(Arrays.asList("g1001", "g1002"), uids(search(null, "c1", null, "10000", "0", 0, 0, 0, 20)));
        // The brand filter is the numeric id as a String; of c1's three goods only g1003 comes
        // back for brand 2.
        assertEquals(Arrays.asList("g1003"), uids(search(null, "c1", "2", null, null, 0, 0, 0, 20)));
        // paging keeps the total
        ClassifyBean second = search(null, "c1", null, null, null, 0, 2, 1, 1);
        // Offset 1 with count 1 under sort 2 takes the second entry of g1003, g1001, g1002, which
        // is g1001, while getTotal still counts all three.
        assertEquals(3, second.getTotal());
        assertEquals(Arrays.asList("g1001"), uids(second));
    }

    @Test
    public void openABrandAndItsGoods() {
        Result<BrandItemDataResponse> brands = new Result<>();
        ClassifyCenter.requestBrandList(brands);
        brands.await();
        // The brand list is grouped by initial; the first group is A, and the id of its first
        // brand drives the brand calls below.
        assertEquals("A", brands.data.getBrands().get(0).getCategory_class());
        int aurel = brands.data.getBrands().get(0).getChild().get(0).getId();

        Result<TopicBrandDataBean> brand = new Result<>();
        // getBrand takes the id as a String, so the int read from the list is converted; the two
        // nulls are left unset.
        BrandBiz.getBrand(String.valueOf(aurel), null, null, brand);
        brand.await();
        assertEquals("Aurel", brand.data.getBrand().getName());
        assertEquals("#8E5A3C", brand.data.getBrand().getBrand_color());

        Result<BrandGoods> goods = new Result<>();
        // Goods are listed by the brand_id read back from the brand bean, page 1 with 20 per page.
        BrandBiz.listBrandGoods(brand.data.getBrand().getBrand_id(), null, null, 1, 20, goods);
        goods.await();
        assertEquals(1, goods.data.getItem_list().size());
        assertEquals("g1002", goods.data.getItem_list().get(0).getItem_uid());

        Result<TopicBrandDataBean> unknown = new Result<>();
        // An id with no brand ends in onError, so error is set and data stays null.
        BrandBiz.getBrand("99", null, null, unknown);
        unknown.await();
        assertNotNull(unknown.error);
    }

    @Test
    public void searchAWordGetsTheMatchingGoodsAndSuggestions() {
        // Matching ignores case: the lower-case nordi finds g1003 and g1004, and the mixed-case
        // phrase finds g1004 alone.
        assertEquals(Arrays.asList("g1003", "g1004"), uids(search("nordi", null, null, null, null, 0, 0, 0, 20)));
        assertEquals(Arrays.asList("g1004"), uids(search("Matte LIPSTICK", null, null, null, null, 0, 0, 0, 20)));
        // A keyword with no match still succeeds: item_list is empty while recommend_list is
        // filled.
        ClassifyBean none = search("perfume", null, null, null, null, 0, 0, 0, 20);
        assertTrue(none.getItem_list().isEmpty());
        assertFalse(none.getRecommend_list().isEmpty());

        Result<SearchKeywordResponse.SearchHotData> suggest = new Result<>();
        // Suggestions return full phrases containing the typed word, plus expanded words grouped
        // under new_word_list.
        SearchCenter.suggestWords("cream", null, null, suggest);
        suggest.await();
        assertEquals(Arrays.asList("Aurel day cream 50 ml", "Aurel night cream 50 ml"), suggest.data.getWord_list());
        assertEquals("Aurel", suggest.data.getNew_word_list().get(0).getExpand_word_list().get(0));
    }

    @Test
    public void historyKeepsTenWordsNewestFirstAndIsCleared() {
        // Eleven words, w0 to w10, pass the ten-word limit, so the oldest, w0, is dropped.
        for (int i = 0; i < 11; i++) {
            SearchCenter.saveHistory(app, "w" + i);
        }
        // Saving w5 again moves it to the front instead of adding a second copy, so the list stays
        // at ten.
        SearchCenter.saveHistory(app, "w5");
        Result<SearchKeywordResponse> history = new Result<>();
        // history.data is read straight after the call with no await, so the test relies on
        // loadHistory answering before it returns.
        SearchCenter.loadHistory(app, history);
        List<String> words = history.data.getData().getWord_list();
        assertEquals(10, words.size());
        assertEquals("w5", words.get(0));
        assertEquals("w10", words.get(1));
        assertFalse(words.contains("w0"));

        SearchCenter.clearHistory(app);
        Result<SearchKeywordResponse> cleared = new Result<>();
        SearchCenter.loadHistory(app, cleared);
        // After clearing, loading reports failure through onError or onException rather than
        // success with an empty list.
        assertTrue(cleared.failed);
        assertNull(cleared.data);
    }

    private ClassifyBean search(String keyword, String category, String brand, String min, String max,
                                int promotions, int sort, int offset, int count) {
        Result<ClassifyBean> result = new Result<>();
        // The three nulls after brand and both USE_DEFAULT arguments are the same for every search
        // in this class.
        SearchCenter.searchItems(keyword, category, brand, null, null, null, min, max, promotions, sort, offset, count,
                SearchCenter.USE_DEFAULT, SearchCenter.USE_DEFAULT, result);
        result.await();
        return result.data;
    }

    /**
     * Keeps the returned order, so assertions on sorting compare sequences, not sets.
     */
    private static List<String> uids(ClassifyBean bean) {
        List<String> uids = new ArrayList<>();
        for (ClassifyProductItem item : bean.getItem_list()) {
            uids.add(item.getItem_uid());
        }
        return uids;
    }

    /**
     * Each of the three callbacks sets done, both failure paths set failed, and only onError sets
     * error, so an exception leaves error null.
     */
    static class Result<T> implements HttpEngine.CallBack<T> {
        T data;
        BaseBean error;
        boolean done;
        boolean failed;

        @Override
        public void onSuccess(String tag, BaseBean bean, T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String tag, BaseBean bean) {
            error = bean;
            failed = true;
            done = true;
        }

        @Override
        public void onException(String tag, Exception e) {
            failed = true;
            done = true;
        }

        /**
         * Polls for up to 10 seconds, idling the main looper on each pass so that callbacks posted
         * to it are delivered. On timeout or interrupt it returns quietly and leaves data null for
         * the caller's assertions to catch.
         */
        void await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
