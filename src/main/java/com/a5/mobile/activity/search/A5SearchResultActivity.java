/*
 * Shows search results in three web-view tabs: video, category and topic. Each tab loads a search
 * URL made from its base URL plus the URL-encoded keyword. The keyword arrives as an intent extra
 * and is shown in the box. A new search from the keyboard stores the text and reloads every tab in
 * place through loadTabPage, without opening another screen. initData builds titles and fragments
 * in matching order, SearchMenuAdapter serves them by position, and the pager keeps every page
 * alive so each one can be updated.
 */
package com.a5.mobile.activity.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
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

public class A5SearchResultActivity extends BaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener{
    /**
     * Each base URL ends in "?keyword=", so buildSearchUrl can append the encoded term directly.
     */
    private static final String videoSearchUrl = "https://asset.storefront.example/topic/page/video_page.html?keyword=";
    private static final String tagsSearchUrl = "https://asset.storefront.example/topic/page/tags_page.html?keyword=";
    private static final String categorySearchUrl = "https://h5.storefront.example/category?keyword=";
    /**
     * Set only in initData and by a successful search action. Typing alone leaves it unchanged, so
     * the tabs keep the last submitted term.
     */
    private String      keyword; //与输入框解绑定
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
     * This list runs parallel to fragments by index, and the adapter reads both.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<SearchWebViewFrament> fragments = new ArrayList<SearchWebViewFrament>();
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_a5_result_search;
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
        // Set needFlags to true when starting from a context that is not an Activity, since
        // Android then needs a new task.
        Intent intent = new Intent(context, A5SearchResultActivity.class);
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
        // The tab strip stays visible here so the user can switch between the three tabs.
        getToolbar().setVisibility(View.GONE);
        mCancelTv.setOnClickListener(this);
        ivSearchClear.setOnClickListener(this);
        mSearchEV.setOnEditorActionListener(this);
        mSearchEV.addTextChangedListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is missing or empty, keyword stays null and every starting URL is the bare
        // base.
        if (Utils.isNotEmpty(getIntent().getStringExtra("keyword"))){
            keyword = getIntent().getStringExtra("keyword");
            // setText fires the text watcher, but its callbacks are empty, so filling the box
            // starts no search.
            mSearchEV.setText(keyword);
        }

        // Title order must match the fragment order and loadTabPage's index mapping: 0 video, 1
        // category, anything else tags.
        titles.add("视频");
        titles.add("商品");
        titles.add("话题");
        SearchWebViewFrament frament = new SearchWebViewFrament();
        Bundle bd = new Bundle();
        // Each fragment gets its starting URL through its arguments; a later search replaces it
        // through setUrl.
        bd.putString("params", buildSearchUrl(videoSearchUrl));
        frament.setArguments(bd);
        fragments.add(frament);

        SearchWebViewFrament frament2 = new SearchWebViewFrament();
        Bundle bd2 = new Bundle();
        bd2.putString("params", buildSearchUrl(categorySearchUrl));
        frament2.setArguments(bd2);
        fragments.add(frament2);

        SearchWebViewFrament frament3 = new SearchWebViewFrament();
        Bundle bd3 = new Bundle();
        bd3.putString("params", buildSearchUrl(tagsSearchUrl));
        frament3.setArguments(bd3);
        fragments.add(frament3);

        // titles holds three entries at this point, so this branch always runs.
        if (Utils.hasElements(titles)) {
            SearchMenuAdapter adapter = new SearchMenuAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(adapter);
            mViewPager.setNoScroll(true);
            // A limit of 3 keeps all three fragments alive, so loadTabPage can update any tab, not
            // just the visible one.
            mViewPager.setOffscreenPageLimit(titles.size());
            mIndicator.setViewPager(mViewPager);
            mIndicator.setTabPadding(10);
            // All three callbacks are empty, so switching tabs reloads nothing. Pages change only
            // on a new search.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
    /**
     * 获取数据
     */
    private void loadTabPage(int index){
        SearchMenuAdapter adapter = (SearchMenuAdapter) mViewPager.getAdapter();
        if (adapter != null){
            // instantiateItem returns the fragment the adapter already holds for this position and
            // calls getItem only when it holds none, so the live page is the one updated.
            Fragment fragment = (Fragment) adapter.instantiateItem(mViewPager, index);
            if (fragment instanceof SearchWebViewFrament){
                SearchWebViewFrament frament = (SearchWebViewFrament) fragment;
                // Example: for index 1 and keyword "red shoes", the tab gets categorySearchUrl
                // followed by "red%20shoes".
                if (index == 0){
                    frament.setUrl(buildSearchUrl(videoSearchUrl));
                }else if (index == 1){
                    frament.setUrl(buildSearchUrl(categorySearchUrl));
                }else{
                    frament.setUrl(buildSearchUrl(tagsSearchUrl));
                }

            }
        }
    }

    /**
     * Appends the URL-encoded keyword to a base ending in "?keyword=". For example, videoSearchUrl with
     * "shoes" ends in "?keyword=shoes". A null or empty keyword returns the base unchanged.
     */
    private String buildSearchUrl(String appendKey){
        String searchUrl = appendKey;
        if (Utils.isNotEmpty(keyword)){
            searchUrl += Uri.encode(keyword);
        }
        return searchUrl;
    }
    @Override
    protected void onRightAction() {
    }

    @Override
    protected void onLeftAction() {
    }

    @Override
    public void onClick(View v) {
        // Cancel finishes the screen. Clear empties the box but leaves the field and the loaded
        // tabs as they are.
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.ivSearchClear:
                mSearchEV.setText("");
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
        // A blank box falls back to the hint text, so an empty submit searches for whatever hint
        // is shown. If both are empty, the toast appears and the tabs keep their pages. The local
        // keyword hides the field until it is assigned below.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = null;
            if (Utils.isNotEmpty(v.getText())){
                keyword = v.getText().toString();
            }else if (Utils.isNotEmpty(v.getHint())){
                keyword = v.getHint().toString();
            }
            if (Utils.isNotEmpty(keyword) && keyword.length() > 0) {
                // Stored into the field before the loop because loadTabPage reads it through
                // buildSearchUrl.
                this.keyword = keyword;
                if (Utils.hasElements(titles)){
                    // Reloads in order 0, 1, 2, which matches the index-to-URL mapping in
                    // loadTabPage.
                    for (int i = 0;i<titles.size();i++){
                        loadTabPage(i);
                    }
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.search_empty_tips));
            }
        }
        // Returns true for every action, so the editor's default handling is always skipped.
        return true;
    }

    public class SearchMenuAdapter extends FragmentStatePagerAdapter {

        public SearchMenuAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null instead of throwing for a position outside the list.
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
            // The page count follows titles, so titles and fragments must grow together.
            return titles != null && titles.size() > 0 ? titles.size() : 0;
        }
    }
}
