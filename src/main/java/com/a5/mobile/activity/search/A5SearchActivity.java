/*
 * Opens the first search screen, which loads a single topic page in a web-view fragment held by a
 * pager. An optional keyword passed by the launcher is URL-encoded onto the page's query suffix.
 * Submitting text with the keyboard's search action opens A5SearchResultActivity with that text.
 * The cancel button finishes the screen and the clear button empties the box. initViews wires the
 * listeners, then initData fills the title and fragment lists that SearchMenuAdapter reads by the
 * same index.
 */
package com.a5.mobile.activity.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.fragment.home.SearchWebViewFrament;
import com.a5.mobile.lib.base.util.ToastUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.widget.SlideViewPager;
import com.a5.mobile.widget.SlidingTabLayout;

import java.util.ArrayList;

public class A5SearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener{
    private static final String tagsPageUrl = "https://asset.storefront.example/topic/page/tags_page.html";
    @BindView(R.id.search_ev)
    EditText mSearchEV;
    @BindView(R.id.ivSearchClear)
    View ivSearchClear;
    @BindView(R.id.cancel_tv)
    View mCancelTv;
    @BindView(R.id.fragment_viewpager)
    public SlideViewPager mViewPager;
    @BindView(R.id.tabs)
    public SlidingTabLayout mIndicator;
    /**
     * This list runs parallel to fragments: entry i labels the fragment at index i, and the
     * adapter reads both lists.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<SearchWebViewFrament> fragments = new ArrayList<SearchWebViewFrament>();
    /**
     * Starts as the bare query suffix, and initData appends the encoded keyword to it once. For
     * the key "red shoes" it becomes "?keyword=red%20shoes"; with no key it stays bare.
     */
    private String keyword = "?keyword=";
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_a5_search;
    }

    @Override
    protected String getPageId() {
        return null;
    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
      }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public static void start(Context context, String key) {
        startWithFlags(context, false, key);
    }

    /**
     * needFlags 为 true 时以 FLAG_ACTIVITY_NEW_TASK 启动
     */
    public static void startWithFlags(Context context, boolean needFlags, String key) {
        // Pass needFlags as true when context is not an Activity, because Android needs a new task
        // to start an activity from such a context.
        Intent intent = new Intent(context, A5SearchActivity.class);
        // The key may be null; initData appends nothing when Utils.isNotEmpty rejects it.
        intent.putExtra("keyword", key);
        if (needFlags)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPageExtra() {
        return null;
    }

    @Override
    protected void initViews() {
        // The toolbar and the tab strip are both hidden, so only the search box and the single
        // page show.
        getToolbar().setVisibility(View.GONE);
        mCancelTv.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        mIndicator.setVisibility(View.GONE);
        // Only the editor action starts a search; the text watcher callbacks below do nothing.
        mSearchEV.setOnEditorActionListener(this);
        mSearchEV.addTextChangedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (Utils.isNotEmpty(getIntent().getStringExtra("keyword"))){
            keyword += Uri.encode(getIntent().getStringExtra("keyword"));
        }

        titles.add("话题");
        SearchWebViewFrament frament = new SearchWebViewFrament();
        Bundle bd = new Bundle();
        bd.putString("params", tagsPageUrl + keyword);
        frament.setArguments(bd);
        fragments.add(frament);
        // titles was given one entry just above, so this branch runs on every call.
        if (Utils.hasElements(titles)) {
            SearchMenuAdapter adapter = new SearchMenuAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.setNoScroll(true);
            // The limit equals the page count, so every tab's fragment stays alive and loadTabPage can
            // reach it.
            mViewPager.setOffscreenPageLimit(titles.size());
            mIndicator.setViewPager(mViewPager);
            mIndicator.setTabPadding(10);
            // Loading waits 500 ms after setup, then loadTabPage sets the same URL the fragment
            // already received through its arguments.
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTabPage(0);
                }
            }, 500);
        }
    }
    /**
     * 获取数据
     */
    private void loadTabPage(int index){
        // The adapter is null only if initData has not attached one. Otherwise getItem returns the
        // instance stored in fragments rather than a new one, so setUrl reaches the page built in
        // initData.
        SearchMenuAdapter adapter = (SearchMenuAdapter) mViewPager.getAdapter();
        if (adapter != null){
            Fragment fragment = adapter.getItem(index);
            if (fragment instanceof SearchWebViewFrament){
                SearchWebViewFrament frament = (SearchWebViewFrament) fragment;
                frament.setUrl(tagsPageUrl + keyword);
            }
        }
    }
    @Override
    protected void onRightAction() {
    }

    @Override
    protected void onLeftAction() {
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the screen. Clear empties the box without starting a search.
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.ivSearchClear:
                mSearchEV.setText("");
                break;
            case R.id.search_ev:
                A5SearchResultActivity.startWithFlags(this,false,null);
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action id, so the editor's default handling never runs. Only the
        // search action is acted on: an empty box shows the search_empty_tips toast instead of
        // opening results.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = null;
            if (Utils.isNotEmpty(v.getText())){
                keyword = v.getText().toString();
            }
            if (Utils.isNotEmpty(keyword) && keyword.length() > 0) {
                A5SearchResultActivity.start(this,keyword);
            } else {
                ToastUtils.showToast(this, getString(R.string.search_empty_tips));
            }
        }
        return true;
    }
    public class SearchMenuAdapter extends FragmentStatePagerAdapter {

        public SearchMenuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside the list returns null instead of throwing.
            if ((position >= 0) && (position < fragments.size())) {
                return fragments.get(position);
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if ((position >= 0) && (position < titles.size())) {
                return titles.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            // The count follows titles, so a title added without a matching fragment would make
            // getItem return null for that page.
            return titles != null && titles.size() > 0 ? titles.size() : 0;
        }
    }
}
