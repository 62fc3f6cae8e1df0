/*
 * Lets the user search goods by keyword and pick one. Results appear in a paged list. Tapping an
 * item returns RESULT_OK with the item under "product_choose_result", finishes the activity and
 * posts a ProductChooseEvent. Cancel returns RESULT_CANCELED and posts the event with null.
 * initViews builds the result views in code under the bound root layout, and the suggestion list
 * is then stacked over them. Typing restarts a 500 ms delay before suggestions are fetched.
 * Submitting or tapping a suggestion cancels that pending fetch, hides the suggestions, stores the
 * keyword and reloads the first page of 20.
 */
package com.a5.mobile.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.adapter.SearchSuggestListAdapter;
import com.a5.mobile.adapter.search.ChooseGoodsAdapter;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.common.request.loadingmanager.LoadingUiType;
import com.a5.mobile.data.event.ProductChooseEvent;
import com.a5.mobile.lib.base.ui.adapter.BaseAdapter;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.SafeUtils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.a5.mobile.lib.network.datamodellib.search.SearchCenter;
import com.a5.mobile.lib.network.datamodellib.search.SearchKeywordResponse;
import com.a5.mobile.utils.MainUIHelper;
import com.a5.mobile.widget.refresh.SwipeRefreshLayout;
import com.a5.mobile.widget.refresh.WSRefreshLayout;
import com.a5.mobile.widget.refresh.impl.WSLoadingMoreView;
import com.a5.mobile.widget.refresh.impl.WSNoMoreView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 选择商品
 *
 */
public class ChooseGoodsActivity extends BaseActivity implements View.OnClickListener, ChooseGoodsAdapter.OnItemClickListener, SwipeRefreshLayout.OnLoadMoreListener {

    /**
     * Assigned by the generated ViewBinder, as is mInputEt.
     */
    @BindView(R.id.search_root_ll)
    LinearLayout mRootLl;

    @BindView(R.id.search_ev)
    EditText mInputEt;

    /**
     * These views and helpers are created in initViews rather than bound, so they are null until
     * it has run.
     */
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View emptyView;
    MainUIHelper uiHelper;
    /**
     * This is the keyword sent with every goods request; it is set only on a search action or a
     * suggestion tap, never while typing.
     */
    String keyword;
    SearchSuggestListAdapter suggestAdapter;
    RecyclerView suggestList;
    /**
     * Shared by the text watcher and both search paths to post and cancel searchRunnable.
     */
    final Handler handler = new Handler();
    /**
     * Starts with an empty list; setupViews casts it to ChooseGoodsAdapter to attach the item
     * click listener.
     */
    BaseAdapter<ClassifyProductItem> adapter = new ChooseGoodsAdapter(Collections.<ClassifyProductItem>emptyList());

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
     */
    public static void start(Context context, boolean newTask) {
        Intent intent = new Intent(context, ChooseGoodsActivity.class);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected boolean useToolbarContainer() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wastons_search;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void initViews() {
        // The order matters: setupViews needs the views built just before it, and setupSuggestList
        // adds itself to refreshLayout's parent, which must already exist.
        removeOldViews();
        buildResultViews();
        setupViews();

        setupSuggestList();

    }

    /**
     * Removes every child of the root layout except the first one.
     */
    private void removeOldViews() {

        // Walks from the last child down to index 1, so each removal leaves the indexes still to
        // be visited unchanged; with 3 children it removes index 2, then 1, and keeps index 0.
        for (int i = mRootLl.getChildCount() - 1; i > 0; i--) {
            mRootLl.removeViewAt(i);
        }

    }

    /**
     * Builds the refresh layout, the result list and the empty view.
     */
    private void buildResultViews() {
        // A FrameLayout stacks its children, so the refresh layout, the empty view and the
        // suggestion list added later all fill the same area, with later children drawn on top.
        FrameLayout container = new FrameLayout(this);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootLl.addView(container, cp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout = new SwipeRefreshLayout(this);
        refreshLayout.setOrientation(LinearLayout.VERTICAL);
        // A loading footer is the starting state; loadGoods swaps it after each page based on that
        // page's size.
        refreshLayout.setFooterView(new WSLoadingMoreView(this), WSRefreshLayout.buildLoadingFooterParams(this));
        container.addView(refreshLayout, params);


        recyclerView = new RecyclerView(this);
        FrameLayout.LayoutParams recyP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.addView(recyclerView, recyP);

        emptyView = LayoutInflater.from(ChooseGoodsActivity.this).inflate(R.layout.activity_empty, container, false);

        FrameLayout.LayoutParams emptyp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The empty view takes the same top margin as the search input's container
        emptyp.topMargin = ((ViewGroup.MarginLayoutParams) ((View) ButterKnife.findById(this, R.id.search_ev).getParent()).getLayoutParams()).topMargin;
        // The cast in the line above requires the input's parent to have margin layout params, or
        // it throws ClassCastException.
        container.addView(emptyView, emptyp);

    }

    /**
     * Wires up the result list, load-more and the search input.
     */
    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        ((ChooseGoodsAdapter) adapter).setOnItemClickListener(this);

        refreshLayout.setOnLoadMoreListener(this);
        uiHelper = new MainUIHelper(this, this);
        uiHelper.bindEmptyViews(refreshLayout, emptyView);


        mInputEt.addTextChangedListener(textWatcher);
        // Only the IME search action is consumed; other actions return false so the default
        // handling still runs.
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = v.getText().toString().trim();
                    // Input made only of spaces trims to empty, so it shows a toast and starts no
                    // request.
                    if (TextUtils.isEmpty(str)) {
                        toast(R.string.search_empty_tips);
                        return true;
                    }
                    if (suggestList.getVisibility() == View.VISIBLE) {
                        suggestList.setVisibility(View.GONE);
                    }
                    // Without this, a pending suggestion fetch could show the suggestion list
                    // again over the new results.
                    handler.removeCallbacks(searchRunnable);
                    keyword = str;
                    reloadData();
                    return true;
                }
                return false;
            }
        });

    }

    private void setupSuggestList() {
        suggestList = new RecyclerView(this);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestList.setHasFixedSize(true);

        FrameLayout.LayoutParams recyP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((ViewGroup) refreshLayout.getParent()).addView(suggestList, recyP);
        suggestList.setVisibility(View.GONE);
        suggestList.setBackgroundColor(Color.WHITE);
        suggestAdapter = new SearchSuggestListAdapter(this);
        suggestAdapter.setOnItemClickListener(new SearchSuggestListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String keyword, boolean isHistory) {
                // A null keyword is ignored and the current results stay.
                if (keyword == null) {
                    return;
                }
                // setText fires the text watcher, which posts searchRunnable; the removeCallbacks
                // two lines down must come after it to cancel that post.
                mInputEt.setText(keyword);
                mInputEt.setSelection(keyword.length());
                handler.removeCallbacks(searchRunnable);
                if (suggestList.getVisibility() == View.VISIBLE) {
                    suggestList.setVisibility(View.GONE);
                }

                // The parameter shadows the field, so the outer instance is named explicitly.
                ChooseGoodsActivity.this.keyword = keyword;
                reloadData();
            }
        });
        suggestList.setAdapter(suggestAdapter);

    }


    @OnClick(R.id.cancel_tv)
    @Override
    public void onClick(View v) {
        // The cancel view is the only view this activity registers itself for; any other id
        // reloads the first page.
        switch (v.getId()) {
            case R.id.cancel_tv:
                setResult(Activity.RESULT_CANCELED);
                finish();
                // Posts an event carrying null instead of a list after the canceled result is set.
                Bus.getEventBus().post(new ProductChooseEvent(null));
                break;
            default:
                reloadData();
                break;
        }
    }

    /**
     * isInitLoading picks a loading dialog for a fresh search or the refresh layout's footer for
     * load-more. offset 0 replaces the list and any other offset appends to it. The size of the
     * returned page decides the footer.
     */
    private void loadGoods(final boolean isInitLoading, int offset, int pageSize) {

        if (isInitLoading) {
            showBeginLoadingView(LoadingUiType.DIALOGTOAST, true);
        }

        // Only the keyword, offset and page size vary; every other filter is passed as null or 0.
        SearchCenter.searchItemsDefault(keyword, null, null, null, null,
                null, null, null, 0, 0, offset, pageSize, new HttpEngine.CallBack<ClassifyBean>() {

                    @Override
                    public void onSuccess(String tag, BaseBean originResponse, ClassifyBean response) {
                        // The response can arrive after the activity has finished, so no view is
                        // touched then.
                        if (SafeUtils.isActivityUnusable(ChooseGoodsActivity.this)) {
                            return;
                        }

                        finishLoading(isInitLoading);
                        // A null response or a null item list counts as an empty page.
                        List<ClassifyProductItem> data = response != null && response.getItem_list() != null ? response.getItem_list() : Collections.<ClassifyProductItem>emptyList();
                        if (offset == 0) {
                            adapter.setItems(data);
                        } else {
                            adapter.addItems(data);
                        }
                        // Checked after merging, so an empty later page still shows the content
                        // already loaded.
                        if (adapter.getItemCount() > 0) {
                            uiHelper.showContent();
                        } else {
                            uiHelper.showEmptyData();
                        }

                        Context context = ChooseGoodsActivity.this;

                        // A short page means the end: with pageSize 20, 13 items show the no-more
                        // footer, while exactly 20 keep the loading footer until a later page
                        // comes back short.
                        if (data.size() < pageSize) {
                            refreshLayout.setFooterView(new WSNoMoreView(context), WSRefreshLayout.buildFooterParams(context));
                        } else {
                            refreshLayout.setFooterView(new WSLoadingMoreView(context), WSRefreshLayout.buildLoadingFooterParams(context));
                        }

                    }

                    @Override
                    public void onError(String tag, BaseBean originResponse) {
                        if (SafeUtils.isActivityUnusable(ChooseGoodsActivity.this)) {
                            return;
                        }

                        finishLoading(isInitLoading);

                        // A failed first page replaces the list with the network-error empty view.
                        // A failed later page only shows a toast, using the server message when
                        // there is one, and keeps the loaded items.
                        if (offset == 0) {
                            uiHelper.showEmptyWithResource(R.drawable.network_error_icon, R.string.network_error_tips);
                        } else {
                            if (originResponse != null) {
                                toast(originResponse.getMsg());
                            } else {
                                toast(R.string.network_error_tips);
                            }
                        }


                    }

                    @Override
                    public void onException(String tag, Exception e) {
                        if (SafeUtils.isActivityUnusable(ChooseGoodsActivity.this)) {
                            return;
                        }

                        finishLoading(isInitLoading);

                        // Same split as onError, but there is no server message here, so the fixed
                        // tip is used.
                        if (offset == 0) {
                            uiHelper.showEmptyWithResource(R.drawable.network_error_icon, R.string.network_error_tips);
                        } else {
                            toast(R.string.network_error_tips);
                        }

                    }
                });
    }

    /**
     * The text is read when the runnable runs, not when it is posted, so the fetch uses whatever
     * is typed after the 500 ms pause; blank text hides the suggestions instead.
     */
    final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            String keyword = mInputEt.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                loadSuggestions(keyword);
            } else {
                if (suggestList.getVisibility() == View.VISIBLE) {
                    suggestList.setVisibility(View.GONE);
                }
            }
        }
    };

    final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Together with the post in afterTextChanged, each edit restarts the delay. Keys typed
            // at t and t+300 ms lead to a single fetch at t+800 ms.
            handler.removeCallbacks(searchRunnable);

        }

        @Override
        public void afterTextChanged(Editable editable) {
            handler.postDelayed(searchRunnable, 500);
        }
    };

    private void loadSuggestions(final String keyword) {
        // All three outcomes go to addPermissionIfDenied; failures pass an empty list, which hides
        // the suggestion list.
        SearchCenter.suggestWords(keyword, null, null, new HttpEngine.CallBack<SearchKeywordResponse.SearchHotData>() {
            @Override
            public void onSuccess(String tag, BaseBean originResponse, SearchKeywordResponse.SearchHotData response) {
                List<String> response_list = response != null ? response.getWord_list() : Collections.<String>emptyList();
                addPermissionIfDenied(response_list, keyword);
            }

            @Override
            public void onError(String tag, BaseBean originResponse) {
                addPermissionIfDenied(Collections.<String>emptyList(), keyword);
            }

            @Override
            public void onException(String tag, Exception e) {
                addPermissionIfDenied(Collections.<String>emptyList(), keyword);
            }
        });
    }

    /**
     * Copies the words into a new list, treating null as empty, and hands it to the adapter with
     * the keyword. The list's visibility then follows the adapter's item count.
     */
    private void addPermissionIfDenied(List<String> transformed, String keyword) {
        // The activity check is done here, so it covers success and failure callbacks alike.
        if (SafeUtils.isActivityUnusable(ChooseGoodsActivity.this)) {
            return;
        }

        ArrayList<String> topList = new ArrayList<>(transformed != null ? transformed : Collections.<String>emptyList());
        suggestAdapter.updateSuggestions(topList, keyword);
        if (suggestAdapter.getItemCount() == 0) {
            if (suggestList.getVisibility() == View.VISIBLE) {
                suggestList.setVisibility(View.GONE);
            }
        } else {
            if (suggestList.getVisibility() != View.VISIBLE) {
                suggestList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A fresh search closes the loading dialog it opened. Load-more opened no dialog, so the
     * refresh layout is reset instead.
     */
    private void finishLoading(boolean isInitLoading) {
        if (isInitLoading) {
            showSuccessView(LoadingUiType.DIALOGTOAST);
        } else {
            refreshLayout.reset();
        }
    }

    @Override
    protected void initData(Bundle intent) {

    }


    @Override
    protected void onLeftAction() {

    }

    @Override
    protected void onRightAction() {

    }

    @Override
    protected void reloadData() {
        // Always a fresh search from offset 0 with a dialog, so loadGoods replaces the list.
        loadGoods(true, 0, 20);
    }

    @Override
    public boolean onLoadMore(SwipeRefreshLayout refreshView) {
        // The offset is the number of items already shown: with 40 loaded, the request asks for 20
        // starting at 40.
        loadGoods(false, adapter.getItemCount(), 20);
        return true;
    }

    @Override
    public void onItemClick(ClassifyProductItem item) {
        Intent intent = new Intent();
        // The chosen item is returned to the caller in the result intent as well as in the event
        // posted below.
        intent.putExtra("product_choose_result", item);
        setResult(Activity.RESULT_OK, intent);
        finish();

        // The event carries the choice as a one-element list.
        Bus.getEventBus().post(new ProductChooseEvent(Arrays.asList(item)));
    }

}
