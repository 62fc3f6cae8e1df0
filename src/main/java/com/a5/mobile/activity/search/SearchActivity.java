/*
 * Runs a search page with a text box, rows of hot-word and history tags, a suggestion list, a
 * result area and an optional ad image. Typing swaps the keyword area for a suggestion list that
 * requestSuggestions fills. Choosing a word from a suggestion, a hot tag, a history tag or the
 * keyboard search action shows the product result fragment in flSearchResult, or launches
 * IdentificationSearchActivity when tradeType is "4"; it then logs the click and saves the word to
 * history. State shared across these paths: tradeType and stockCode from the intent, hotWords and
 * defaultWord from the application cache or the network, historyWords reloaded on each resume, and
 * suppressTextChange, which lets fillSearchText set the text without starting suggestions.
 */
package com.a5.mobile.activity.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a5.mobile.R;
import com.a5.mobile.activity.identification.IdentificationSearchActivity;
import com.a5.mobile.adapter.SearchSuggestListAdapter;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.eggshell.EggShellClickListener;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.product.event.SearchTextChangeEvent;
import com.a5.mobile.product.view.TagHorizontalScrollView;
import com.a5.mobile.product.view.fragment.ProductClassificationFragment;
import com.a5.mobile.utils.UIUtils;
import com.a5.mobile.widget.WeightImageView;
import com.a5.mobile.widget.flowlayout.FlowLayout;
import com.a5.mobile.widget.flowlayout.TagAdapter;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for text changes, the keyboard action, the cancel, delete and
 * clear clicks, and tag clicks on both the hot and history rows.
 */
public class SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, TagFlowLayout.OnTagClickListener {
    /**
     * Stays null until a history fetch returns items. After that, clearHistoryWords empties it in
     * place and never sets it back to null.
     */
    ArrayList<String> historyWords;
    /**
     * Null until initData finds cached hot data or a load returns data. onTagClick indexes into it
     * by tag position.
     */
    ArrayList<SearchKeywordResponse.Word> hotWords;
    @BindView(R.id.search_ev)
    EditText mSearchEV;
    @BindView(R.id.hot_title)
    TextView mHotTitle;
    @BindView(R.id.hot_flow)
    TagFlowLayout mHotFlow;
    @BindView(R.id.history_title)
    View mHistoryTitle;
    @BindView(R.id.cancel_tv)
    View mCancelTv;
    @BindView(R.id.keyword_tab)
    View mKeywordTab;
    @BindView(R.id.keyword_list)
    RecyclerView mKeywordList;
    @BindView(R.id.top_item_line)
    View mTopItemLine;
    @BindView(R.id.histroy_delete)
    View mDetele;
    @BindView(R.id.flSearchResult)
    FrameLayout searchResult;
    @BindView(R.id.ivSearchClear)
    ImageView searchClear;
    @BindView(R.id.thsHistory)
    TagHorizontalScrollView mHistoryFlow;
    @BindView(R.id.ivAd)
    WeightImageView adImage;
    SearchSuggestListAdapter suggestAdapter;
    /**
     * Supplies the search box hint. onEditorAction uses its skip url when the user searches with
     * an empty box.
     */
    SearchKeywordResponse.Word defaultWord;
    /**
     * Normalized in initData to "" when missing or empty. The value "4" sends every chosen word to
     * IdentificationSearchActivity and changes the page id.
     */
    private String tradeType = null;
    private String stockCode = null;
    /**
     * Set by fillSearchText and cleared by the next onTextChanged, so it covers exactly one
     * programmatic text change.
     */
    private boolean suppressTextChange = false;
    /**
     * Y position of the last ACTION_DOWN on a view bound through bindTouchListener; handleTouch
     * compares the ACTION_UP position against it.
     */
    private float touchDownY;
    private float touchUpY;

    /**
     * Starts the page without the new-task flag, so context should be an Activity.
     */
    public static void open(Context context) {
        openInNewTask(context, false);
    }

    @Override
    protected String getPageId() {
        // tradeType "4" gives "Artical_search"; any other value gives "Search", including null
        // before initData has run.
        return TextUtils.equals(String.valueOf(4), tradeType) ? "Artical_search" : "Search";
    }

    /**
     * Pass true when context is not an Activity, because Android then requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openInNewTask(Context context, boolean newTask) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * initData reads these two extras back under the same keys.
     */
    public static void openForTrade(Context context, String tradeType, String stockCode) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("trade_type", tradeType);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets the enter animation here; finish sets the matching exit animation.
        overridePendingTransition(R.anim.search_page_enter_anim, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wastons_search;
    }

    @Override
    protected void initViews() {
        getToolbar().setVisibility(View.GONE);
        mCancelTv.setOnClickListener(this);
        mSearchEV.setOnEditorActionListener(this);
        mHotFlow.setOnTagClickListener(this);
        mHistoryFlow.setOnTagClickListener(this);
        mHistoryFlow.setMaxSelectCount(10);
        mHotFlow.setMaxSelectCount(10);
        mSearchEV.addTextChangedListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mKeywordList.setLayoutManager(layoutManager);
        suggestAdapter = new SearchSuggestListAdapter(this);
        // Empty items are ignored. isSuggestion picks the logged type: "5" for a suggestion and
        // "4" otherwise.
        suggestAdapter.setOnItemClickListener(new SearchSuggestListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String itemData, boolean isSuggestion) {
                if (Utils.isNotEmpty((CharSequence) itemData)) {
                    if (!TextUtils.equals(String.valueOf(4), tradeType)) {
                        // fillSearchText runs first. The setText it triggers is absorbed by
                        // suppressTextChange, so the result that showSearchResult then shows is
                        // not hidden again and no suggestions are requested.
                        fillSearchText(itemData);
                        showSearchResult(itemData, tradeType, stockCode, "search_classify_product", 2);
                    } else {
                        IdentificationSearchActivity.launch(SearchActivity.this, itemData);
                    }
                    logWordClick(itemData, isSuggestion ? "5" : "4");
                    saveHistory(itemData);
                }
            }
        });
        mKeywordList.setAdapter(suggestAdapter);

        // Starting state: the keyword area is visible, and the suggestion list and its divider are
        // hidden until text is typed.
        mTopItemLine.setVisibility(View.GONE);
        mKeywordList.setVisibility(View.GONE);
        mKeywordTab.setVisibility(View.VISIBLE);
        mDetele.setOnClickListener(this);
        searchClear.setOnClickListener(this);

        // touch到搜索下关键字栏位后键盘消失
        bindTouchListener(mKeywordTab, true);

        bindTouchListener(mHistoryFlow, false);
        bindTouchListener(mHotFlow, false);

        // ACTION_DOWN shows the cursor again, which showSearchResult hides. Returning false leaves
        // normal focus and editing handling in place.
        mSearchEV.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSearchEV.setCursorVisible(true);// 再次点击显示光标
                    mSearchEV.requestFocus();
                }
                return false;
            }
        });

        ButterKnife.findById(this, R.id.hot_title).setOnClickListener(new EggShellClickListener());

        // Only the first item of the "search_home" config is used. If that item has no image url,
        // the rest of this block is skipped and no ad appears.
        final OperationResponse operationBean =
                BaseApplication.getInstance().operationConfigs.get("search_home");
        if (Utils.isNotNull(operationBean)&&Utils.isListNotEmpty(operationBean.getDatas())){
            final OperationResponse.ItemData data = operationBean.getDatas().get(0);
            if (Utils.isEmpty((CharSequence) data.getImage_url())){
                return;
            }
            // The size strings are parsed as decimal integers and used as the image's width and
            // height weights; for example "750" and "200" give a 750:200 ratio.
            if (Utils.isNotNull(operationBean.getInfo())
                    &&Utils.isNotEmpty((CharSequence) operationBean.getInfo().getImg_height())
                    &&Utils.isNotEmpty((CharSequence) operationBean.getInfo().getImg_width())) {
                adImage.setWidthWeight(Integer.valueOf(operationBean.getInfo().getImg_width()));
                adImage.setHeightWeight(Integer.valueOf(operationBean.getInfo().getImg_height()));
            }
            adImage.setImageURI(data.getImage_url());
            // Without a target url the ad is shown but gets no click listener.
            if (Utils.isEmpty((CharSequence) data.getTarget_url())){
                return;
            }
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logEvent("resource_click", "-1", getStatisticsLogParam());
                    ProtocolHandleHelper.getInstance().handleUrl(SearchActivity.this, data.getTarget_url());
                }
            });
        }
    }

    /**
     * doNotPassEvent becomes the listener's return value; true marks the touch as consumed.
     */
    private void bindTouchListener(View view, final boolean doNotPassEvent){
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                handleTouch(event);

                return doNotPassEvent;
            }
        });
    }

    /**
     * Hides the keyboard when a gesture ends more than 100dp vertically from where it started,
     * e.g. 300px on a 3.0-density screen.
     */
    private void handleTouch(MotionEvent event){
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - touchDownY) > UIUtils.dipToPx(SearchActivity.this, 100.0F)) {
                    hideSoftInput();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchUpY = event.getY();
                break;
        }
    }

    /**
     * Each call replaces the previous result fragment. commitAllowingStateLoss lets the replace go
     * through even after the activity state is saved. searchWay follows the caller: 1 for the
     * keyboard action, 2 for a suggestion item, 3 for a hot tag and 4 for a history tag.
     */
    private void showSearchResult(String word, String tradeType, String stockCode, String source, int searchWay) {
        mSearchEV.setCursorVisible(false);
        Bundle bundle = ProductClassificationFragment.newArgumentsWithSource(word, tradeType, stockCode, source, searchWay, -1);
        ProductClassificationFragment searchResultFragment = new ProductClassificationFragment();
        searchResultFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace
                (R.id.flSearchResult, searchResultFragment).commitAllowingStateLoss();
        searchResult.setVisibility(View.VISIBLE);
        mTopItemLine.setVisibility(View.GONE);
    }

    /**
     * Missing or empty trade_type sets both tradeType and stockCode to "". A non-empty trade_type
     * sent without stock_code leaves stockCode null.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            tradeType = extra.getString("trade_type", tradeType);
            stockCode = extra.getString("stock_code", stockCode);
        }
        if (TextUtils.isEmpty(tradeType)) {
            tradeType = "";
            stockCode = "";
        }
        // Must run after the normalization above, so the adapter gets the same values used for
        // requests.
        suggestAdapter.setSearchParams(tradeType, stockCode);

        // Hot data is cached per tradeType. It is used only when its word list is non-empty;
        // otherwise it is loaded from the network.
        SearchKeywordResponse.SearchHotData hotData = BaseApplication.getInstance().searchHotData.get(tradeType);
        if(hotData != null && Utils.isListNotEmpty(hotData.getWord_new_list())){
            defaultWord = hotData.getDefault_word();
            hotWords = hotData.getWord_new_list();
            refreshHotWords();
        }else{
            loadHotWords();
        }
    }

    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // History is fetched on every resume, not once, so the rows are rebuilt from
        // SearchCenter's data each time the page comes back to the front.
        loadSearchHistory();
    }

    /**
     * Non-null data is cached under tradeType for later visits through initData. Every outcome
     * calls refreshHotWords, so the hot row is hidden when nothing was loaded.
     */
    private void loadHotWords() {
        SearchCenter.loadHotWordsForStock(tradeType, stockCode, new HttpEngine.CallBack<SearchKeywordResponse.SearchHotData>() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, SearchKeywordResponse.SearchHotData data) {
                if(data != null){
                    BaseApplication.getInstance().searchHotData.put(tradeType, data);
                    defaultWord = data.getDefault_word();
                    hotWords = data.getWord_new_list();
                }
                refreshHotWords();
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                refreshHotWords();
            }

            @Override
            public void onException(String s, Exception e) {
                refreshHotWords();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish.
        overridePendingTransition(0, R.anim.search_page_out_anim);
    }

    /**
     * The flag must be set before setText, because setText notifies the text watcher
     * synchronously. The watcher then clears the flag and hides the keyboard instead of showing
     * suggestions.
     */
    private void fillSearchText(String keyword) {
        suppressTextChange = true;
        mSearchEV.setText(keyword);
    }

    /**
     * historyWords is replaced only when the response has words. On error or exception the current
     * list is emptied in place. Each path ends with refreshHistory.
     */
    private void loadSearchHistory() {
        SearchCenter.loadHistory(this, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object response) {
                if (Utils.isNotNull(response) && response instanceof SearchKeywordResponse) {
                    SearchKeywordResponse keywordResponse = (SearchKeywordResponse) response;
                    if (Utils.hasElements(keywordResponse.getData().getWord_list())) {
                        clearHistoryWords();
                        historyWords = keywordResponse.getData().getWord_list();
                    }
                }

                refreshHistory();
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                clearHistoryWords();
                refreshHistory();
            }

            @Override
            public void onException(String s, Exception e) {
                clearHistoryWords();
                refreshHistory();
            }
        });
    }

    /**
     * Empties the list in place. A null list stays null.
     */
    private void clearHistoryWords() {
        if (Utils.hasElements(historyWords)) {
            historyWords.clear();
        }
    }

    /**
     * Saves through SearchCenter. The local list changes only when it already has items: the
     * keyword moves to the front, so ["a","b","c"] with "b" becomes ["b","a","c"]. The history row
     * is not redrawn here.
     */
    private void saveHistory(String keyword) {
        SearchCenter.saveHistory(this, keyword);

        if (Utils.isListNotEmpty(historyWords)) {
            if (historyWords.contains(keyword)) {
                historyWords.remove(keyword);
            }
            historyWords.add(0, keyword);
        }
    }

    /**
     * A SearchHotData response is wrapped so its word_list becomes the suggestions; when that list
     * is empty, null is passed instead. Expand words are replaced only when the new list is
     * non-empty. On error or exception the adapter gets null suggestions and null text.
     */
    private void requestSuggestions(final String text) {
        SearchCenter.suggestWords(text, tradeType, stockCode, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String s, BaseBean baseBean, Object response) {
                ArrayList<String> suggestions = null;
                if (Utils.isNotNull(response) && response instanceof SearchKeywordResponse.SearchHotData) {
                    SearchKeywordResponse keywordResponse = new SearchKeywordResponse();
                    keywordResponse.setData((SearchKeywordResponse.SearchHotData) response);
                    if (Utils.hasElements(keywordResponse.getData().getWord_list())) {
                        suggestions = keywordResponse.getData().getWord_list();
                    }
                    if (Utils.isListNotEmpty(keywordResponse.getData().getNew_word_list())){
                        suggestAdapter.setExpandWords(keywordResponse.getData().getNew_word_list());
                    }
                }
                suggestAdapter.updateSuggestions(suggestions, text);
            }

            @Override
            public void onError(String s, BaseBean baseBean) {
                suggestAdapter.updateSuggestions((ArrayList<String>) null, null);
            }

            @Override
            public void onException(String s, Exception e) {
                suggestAdapter.updateSuggestions((ArrayList<String>) null, null);
            }
        });
    }

    /**
     * Sets the hint from defaultWord when one is present. The hot row and its title are shown only
     * when hotWords has elements. Words with a skip url are drawn in red on a red background; the
     * rest are black on gray.
     */
    private void refreshHotWords() {
        if (defaultWord != null) {
            mSearchEV.setHint(defaultWord.getWord());
        }
        if (Utils.hasElements(hotWords)) {
            mHotFlow.setVisibility(View.VISIBLE);
            mHotTitle.setVisibility(View.VISIBLE);
            mHotFlow.setAdapter(new TagAdapter<SearchKeywordResponse.Word>(hotWords) {
                @Override
                public View getView(FlowLayout parent, int position, SearchKeywordResponse.Word data) {
                    TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.search_key_item, null)
                            .findViewById(R.id.keyword_tv);
                    tv.setTextColor(ContextCompat.getColor(SearchActivity.this,
                            Utils.isNotEmpty((CharSequence)data.getSkip_url())?R.color.red_ff6b91:R.color.app_text_black));
                    tv.setBackgroundResource(Utils.isNotEmpty((CharSequence)data.getSkip_url())
                            ?R.drawable.search_hot_work_red_bg:R.drawable.search_hot_work_gray_bg);
                    tv.setText(data.getWord());
                    return tv;
                }
            });
        } else {
            mHotFlow.setVisibility(View.GONE);
            mHotTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The history title and row are shown or hidden together, depending on whether historyWords
     * has elements.
     */
    private void refreshHistory() {
        if (Utils.hasElements(historyWords)) {
            mHistoryTitle.setVisibility(View.VISIBLE);
            mHistoryFlow.setVisibility(View.VISIBLE);
            mHistoryFlow.setTags(historyWords);
        } else {
            mHistoryFlow.setVisibility(View.GONE);
            mHistoryTitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires onTextChanged with empty text, which brings back the keyword
        // area and hides the results. The clear button logs the same "cancel_click" event as the
        // cancel button.
        switch (v.getId()) {
            case R.id.ivSearchClear:
                mSearchEV.setText("");
                mSearchEV.setCursorVisible(true);// mSearchEV输入清空后重新获取焦点并弹出键盘
                mSearchEV.setFocusable(true);
                mSearchEV.setFocusableInTouchMode(true);
                mSearchEV.requestFocus();
                logEvent("cancel_click", "-1", getStatisticsLogParam());
                break;
            case R.id.cancel_tv:
                logEvent("cancel_click", "-1", getStatisticsLogParam());
                finish();
                break;
            case R.id.histroy_delete:
                // Only the confirm button clears history. It then reloads history so the rows
                // match the cleared store. The left button has no listener.
                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
                builder.setMessage(R.string.search_delele_confirm_tips)
                        .setLeftButton(R.string.cancel, null)
                        .setRightButton(R.string.confirm_handup_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                logEvent("clear_history_click", "-1", getStatisticsLogParam());
                                SearchCenter.clearHistory(SearchActivity.this);
                                loadSearchHistory();
                            }
                        }).setCancelable(true).create().show();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText;
            boolean hintFlag = false;
            if (Utils.isNotEmpty(v.getText())) {
                searchText = v.getText().toString();
            } else {
                searchText = v.getHint().toString();
                hintFlag = true;
            }
            if (searchText.length() > 0) {
                if(hintFlag && Utils.isNotNull(defaultWord) && Utils.isNotEmpty((CharSequence) defaultWord.getSkip_url())){
                    ProtocolHandleHelper.getInstance().handleUrl(SearchActivity.this, defaultWord.getSkip_url());
                }else {
                    if (!TextUtils.equals(String.valueOf(4), tradeType)) {
                        showSearchResult(searchText, tradeType, stockCode, "search_classify_product", 1);
                    } else {
                        IdentificationSearchActivity.launch(this, searchText);
                    }
                }
                logWordClick(searchText, "2");
                saveHistory(searchText);
                MobclickAgent.onEvent(this, "10109");
            } else {
                // Reached when both the text and the hint are empty.
                ToastUtils.show(this, getString(R.string.search_empty_tips));
            }
        }
        return true;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        if (parent == mHotFlow && position < hotWords.size()) {
            SearchKeywordResponse.Word word = hotWords.get(position);
            if (Utils.isNotEmpty((CharSequence) word.getSkip_url())) {
                ProtocolHandleHelper.getInstance().handleUrl(SearchActivity.this, word.getSkip_url(), word.getWord());
            } else {
                if(!TextUtils.equals(String.valueOf(4), tradeType)) {
                    showSearchResult(word.getWord(), tradeType, stockCode, "search_classify_product", 3);
                    fillSearchText(word.getWord());
                } else {
                    IdentificationSearchActivity.launch(this, word.getWord());
                }
            }
            logWordClick(word.getWord(), "1");
            saveHistory(word.getWord());
            MobclickAgent.onEvent(this, "10108");
        } else if (parent == null && position < historyWords.size()) {
            // 历史记录控件回调时 parent 为 null
            String word = historyWords.get(position);
            if(!TextUtils.equals(String.valueOf(4), tradeType)) {
                showSearchResult(word, tradeType, stockCode, "search_classify_product", 4);
                fillSearchText(word);
            } else {
                IdentificationSearchActivity.launch(this, word);
            }
            logWordClick(word, "3");
            saveHistory(word);
            MobclickAgent.onEvent(this, "10107");
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString().trim();
        if (suppressTextChange) {
            suppressTextChange = false;
            hideSoftInput();
        } else {
            if(text.length() > 0){
                mKeywordTab.setVisibility(View.GONE);
                mKeywordList.setVisibility(View.VISIBLE);
                mTopItemLine.setVisibility(View.VISIBLE);
                requestSuggestions(s.toString());
            } else {
                mKeywordTab.setVisibility(View.VISIBLE);
                mKeywordList.setVisibility(View.GONE);
                mTopItemLine.setVisibility(View.GONE);
                mHistoryFlow.setTags(historyWords); // 清空搜索框后用历史记录重置关键字展示
            }
            searchResult.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * With ThreadMode.POSTING this runs on the posting thread, whatever the method name says.
     * History events set the text directly, so suggestions run; other events go through
     * fillSearchText and are suppressed.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(SearchTextChangeEvent event){
        if(event.isFromHistory()) {
            mSearchEV.setText(event.getText());
        }else {
            fillSearchText(event.getText());
        }
    }

    /**
     * Each call starts from a new map, so the word and type never carry over between events.
     */
    private void logWordClick(String word, String type) {
        Map<String, Object> map = getStatisticsLogParam();
        map.put("word", word);
        map.put("type", type);
        logEvent("search_word_click", "search_switch", map);
    }

    /**
     * Starts from createStatisticsBean's defaults and then overrides only the event and part id.
     */
    private void logEvent(String event, String partId, Map<String, Object> props) {
        StatisticsLogBean bean = createStatisticsBean();
        bean.setEvent(event);
        bean.setPart_id(partId);
        StatisticsNewService.getInstance().logType2WithParams(bean, props);
    }

    @Override
    public Map<String, Object> getStatisticsLogParam() {
        // A new empty map on every call, so callers can add keys without affecting each other.
        return new HashMap<>();
    }

    /**
     * The page id is always "Search" here, even when getPageId returns "Artical_search" for
     * tradeType "4".
     */
    public StatisticsLogBean createStatisticsBean() {
        StatisticsLogBean result = new StatisticsLogBean();
        result.setEvent("load");
        result.setModule("20");
        result.setPosition_id("-1");
        result.setPage_id("Search");
        result.setTab_id("-1");
        result.setPart_id("-1");
        return result;
    }
}
