/*
 * Builds request parameter maps for product search, keyword suggestions, hot words and category
 * filtering, then hands each map to the shared HttpEngineWrap instance together with the caller's
 * callback. It also keeps a local search-history list as JSON in preferences. Each network method
 * drops optional string values that are null or empty, so blank strings are not sent. The three
 * history methods all read, rewrite or blank the same preferences entry. Loading the class runs
 * the static block, which passes SearchUrl to registerDomains before any request method here can
 * run.
 */
package com.a5.mobile.lib.network.datamodellib.search;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.lorrevo.network.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 搜索服务
 */
public class SearchCenter{
    /**关键词展示来源，热词*/
    public static final int KEYWORD_SOURCE_HOT = 1;
    /**关键词展示来源，搜索建议*/
    public static final int KEYWORD_SOURCE_SUGGEST = 2;
    /**关键词展示来源，历史搜素*/
    public static final int KEYWORD_SOURCE_HISTORY = 3;
    /**关键词展示来源，分类*/
    public static final int KEYWORD_SOURCE_CATEGORY = 4;
    /**使用输入的关键词*/
    public static final int USE_INPUT_WORD_TRUE = 1;
    /**不使用输入的关键字*/
    public static final int USE_INPUT_WORD_FALSE = 0;
    /**默认使用*/
    public static final int USE_DEFAULT = -1;

    /**历史搜索最大个数*/
    public static final int MAX_HISTORY_COUNT = 10;

    /**
     * Preferences key shared by loadHistory, saveHistory and clearHistory. The stored value is a
     * serialized SearchKeywordResponse whose data holds the word list.
     */
    private static final String HISTORY_KEYWORD_KEY = "history_keyword";

    static {
        // 初始化SearchUrl中由@Domains注解的地址
        NetworkHelper.registerDomains(SearchUrl.class);
    }

    /**
     * 商品搜索
     * @param keyword 关键词
     * @param categoryId 分类id
     * @param brandId 品牌id
     * @param stockCode 门店库存编码
     * @param tradeType 交易渠道类型
     * @param activityId 活动ID
     * @param minPrice 最小价格
     * @param maxPrice 最大进价
     * @param promotions 是否促销
     * @param sort 排序
     * @param offset 位移
     * @param count 请求数量
     * @param callBack 回调
     */
    public static void searchItemsDefault(String keyword, String categoryId, String brandId,
                                   String stockCode, String tradeType, String activityId, String minPrice, String maxPrice,
                                   int promotions, int sort, int offset, int count,
                                   HttpEngine.CallBack callBack) {
        // Passes USE_DEFAULT (-1) for both keywordSource and useInputWord. -1 fails both range
        // checks in searchItems, so neither keyword_source nor use_input_word is sent.
        searchItems(keyword, categoryId, brandId, stockCode, tradeType, activityId, minPrice, maxPrice, promotions, sort, offset, count, USE_DEFAULT, USE_DEFAULT, callBack);
    }

    /**
     * 商品搜索
     * @param keyword 关键词
     * @param categoryId 分类id
     * @param brandId 品牌id
     * @param stockCode 门店库存编码
     * @param tradeType 交易渠道类型
     * @param activityId 活动ID
     * @param minPrice 最小价格
     * @param maxPrice 最大进价
     * @param promotions 是否促销
     * @param sort 排序
     * @param offset 位移
     * @param count 请求数量
     * @param keywordSource 关键词来源，取值1到5时上传
     * @param useInputWord 是否使用用户输入关键字
     *                     -1，默认 /0，不使用 /1，使用
     * @param callBack 回调
     */
    public static void searchItems(String keyword, String categoryId, String brandId,
                                    String stockCode, String tradeType, String activityId, String minPrice, String maxPrice,
                                    int promotions, int sort, int offset, int count, int keywordSource, int useInputWord,
                                    HttpEngine.CallBack callBack) {
        // String fields are added only when present: keyword, category, activity, brand, price
        // range, stock code and trade type are each skipped when null or empty.
        HashMap<String,String> requestData = new HashMap<String,String>();
        if(!TextUtils.isEmpty(keyword)){
            requestData.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(categoryId)) {
            // The single category id goes out under the key categorys, and brandId goes out under
            // brands.
            requestData.put("categorys", categoryId);
        }
        if (!TextUtils.isEmpty(activityId)) {
            requestData.put("activity_id", activityId);
        }
        if(!TextUtils.isEmpty(brandId)){
            requestData.put("brands", brandId);
        }
        if(!TextUtils.isEmpty(minPrice)){
            requestData.put("min_price", minPrice);
        }
        if(!TextUtils.isEmpty(maxPrice)){
            requestData.put("max_price", maxPrice);
        }
        if (!TextUtils.isEmpty(stockCode)){
            requestData.put("stock_code", stockCode);
        }
        if (!TextUtils.isEmpty(tradeType)){
            requestData.put("trade_type", tradeType);
        }
        // Only values 1 to 5 are sent. For example, 3 (history) is uploaded as "3", while 0, 6 or
        // USE_DEFAULT leave the key out.
        if(keywordSource > 0 && keywordSource < 6) {
            requestData.put("keyword_source", String.valueOf(keywordSource));
        }

        // Only 0 or 1 is sent; any other value, including USE_DEFAULT, omits use_input_word.
        if(useInputWord == 0 || useInputWord == 1) {
            requestData.put("use_input_word", String.valueOf(useInputWord));
        }
        // Unlike the strings above, these four are put unconditionally, so zero values reach the
        // request as "0". The sort argument is sent under price_sort.
        requestData.put("promotions", String.valueOf(promotions));
        requestData.put("price_sort", String.valueOf(sort));
        requestData.put("offset", String.valueOf(offset));
        requestData.put("count", String.valueOf(count));
        // Sent as a POST, with ClassifyBean named as the response class.
        HttpEngineWrap.getInstance().postRequest(SearchUrl.URL_SEARCH_ITEM_PLUS, requestData, ClassifyBean.class, callBack);
    }


    /**
     * 搜索词联想
     * @param word 联想词
     * @param tradeType 交易渠道类型
     * @param stockCode 用户选择购买店的库存编码
     */
    public static void suggestWords(String word, String tradeType, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String,String> requestData = new HashMap<String,String>();
        // word is put without a blank check, unlike the optional trade type and stock code below.
        requestData.put("word", word);
        if (!TextUtils.isEmpty(tradeType)) {
            requestData.put("trade_type", tradeType);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            requestData.put("stock_code", stockCode);
        }
        // Suggestions are read into the same SearchHotData type used for hot words.
        HttpEngineWrap.getInstance().getRequest(SearchUrl.URL_SEARCH_SUGGEST, requestData, SearchKeywordResponse.SearchHotData.class, callBack);
    }

    /**
     * 加载热词
     * @param callBack 回调
     */
    public static void loadHotWordsDefault(HttpEngine.CallBack callBack) {
        // A null channel makes loadHotWords send an empty parameter map.
        loadHotWords((String) null, callBack);
    }

    /**
     * Same endpoint as loadHotWordsForStock but without a stock code; here the callback is typed
     * to SearchHotData.
     */
    public static void loadHotWords(String tradeChannel, HttpEngine.CallBack<SearchKeywordResponse.SearchHotData> callBack) {
        // Uses the support-library ArrayMap where the other methods use HashMap; getRequest
        // receives it as a plain Map.
        Map<String,String> newParams = new ArrayMap<String,String>();
        if (!TextUtils.isEmpty(tradeChannel)) {
            newParams.put("trade_type", tradeChannel);
        }
        HttpEngineWrap.getInstance().getRequest(SearchUrl.URL_HOT_WORD, newParams, SearchKeywordResponse.SearchHotData.class, callBack);
    }

    /**
     * 加载热词
     * @param tradeChannel 交易渠道类型
     * @param stockCode 库存编号
     * @param callBack 回调
     */
    public static void loadHotWordsForStock(String tradeChannel, String stockCode, HttpEngine.CallBack callBack) {
        HashMap<String,String> requestData = new HashMap<String,String>();
        if (!TextUtils.isEmpty(tradeChannel)) {
            requestData.put("trade_type", tradeChannel);
        }
        if (!TextUtils.isEmpty(stockCode)) {
            requestData.put("stock_code", stockCode);
        }
        // Shares URL_HOT_WORD with loadHotWords; the stock code is the only extra parameter.
        HttpEngineWrap.getInstance().getRequest(SearchUrl.URL_HOT_WORD, requestData, SearchKeywordResponse.SearchHotData.class, callBack);
    }

    /**
     * 加载历史搜索
     */
    public static void loadHistory(Context context,HttpEngine.CallBack callback){
        // A missing entry and the empty string written by clearHistory both fail the isEmpty check
        // and take the onException branch.
        String json= PreferencesUtils.getString(HISTORY_KEYWORD_KEY,(String) null);
        if(!TextUtils.isEmpty(json)) {
            // When fromJson returns null, the failure goes to onError. A parsed bean goes to
            // onSuccess with null as the first two arguments.
            SearchKeywordResponse bean = JSONUtil.fromJson(json,SearchKeywordResponse.class);
            if (bean != null) {
                callback.onSuccess(null,null,bean);
            } else {
                callback.onError((String) null,(BaseBean) null);
            }
        }else{
            // onException gets two nulls, so callers cannot tell from the arguments whether
            // history was cleared or never saved.
            callback.onException((String) null, (Exception) null);
        }

    }

    /**
     * 保存新的搜索词，历史搜索最多保存10个
     */
    public synchronized static void saveHistory(Context con,String key){
        // The class lock is held across the read, edit and write, so two concurrent saveHistory
        // calls cannot lose each other's word.
        String json = PreferencesUtils.getString(HISTORY_KEYWORD_KEY, (String) null);
        SearchKeywordResponse bean = null;
        if (!TextUtils.isEmpty(json)){
            bean = JSONUtil.fromJson(json, SearchKeywordResponse.class);
        }else {
            // With no stored history, this starts a fresh bean with an empty word list so the code
            // below can add the first word.
            bean = new SearchKeywordResponse();
            SearchKeywordResponse.SearchHotData data = new SearchKeywordResponse.SearchHotData();
            data.setWord_list(new ArrayList<String>());
            bean.setData(data);
        }

        // If fromJson returns null for the stored string, nothing is written and the new word is
        // not kept.
        if(bean!=null){
            ArrayList<String> list = bean.getData().getWord_list();
            // Removes an existing copy of key so the word appears once, at the front. The loop
            // breaks after the first match, so the index shift caused by remove never affects it.
            if(list!=null&&list.size()>0){
                int len = list.size();
                for(int i =0;i<len;i++){
                    if(list.get(i).equals(key)){
                        list.remove(i);
                        break;
                    }
                }
            }
            // Newest word first. Example: [a,b,c] with key b becomes [a,c] after the removal, then
            // [b,a,c].
            list.add(0,key);
            // Each call adds one word after removing any duplicate, so a list kept at 10 reaches
            // at most 11 here. Dropping index MAX_HISTORY_COUNT (the 11th entry) removes the
            // oldest word.
            if(list.size()>MAX_HISTORY_COUNT){
                list.remove(MAX_HISTORY_COUNT);
            }
            // Writes the whole bean back, including any other fields parsed from the stored JSON.
            PreferencesUtils.putString(HISTORY_KEYWORD_KEY,JSONUtil.toJson(bean));
        }
    }

    /**
     * 清楚历史搜索
     */
    public static void clearHistory(Context context){
        // Stores an empty string instead of removing the key. loadHistory treats it as no history,
        // and saveHistory starts a new list from it.
        PreferencesUtils.putString(HISTORY_KEYWORD_KEY,"");
    }

    /**
     * 类目帅选
     * @param keyword 关键词
     * @param categoryId 类目ID
     * @param brandIds 作为activity_id上传
     * @param callBack 回调
     */
    public static void filterItems(String keyword, String categoryId, String brandIds, HttpEngine.CallBack callBack) {
        // Unlike searchItems, the category goes out as category_id and brandIds is sent as
        // activity_id; blank values are skipped.
        HashMap<String,String> requestData = new HashMap<String,String>();
        if(!TextUtils.isEmpty(keyword)){
            requestData.put("keyword", keyword);
        }
        if(!TextUtils.isEmpty(categoryId)){
            requestData.put("category_id", categoryId);
        }
        if(!TextUtils.isEmpty(brandIds)){
            requestData.put("activity_id", brandIds);
        }
        HttpEngineWrap.getInstance().postRequest(SearchUrl.URL_FILTER_ITEM, requestData, ClassifyBrandResponse.class, callBack);
    }
}
