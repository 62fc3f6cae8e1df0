/*
 * Binds thirteen views of a SearchActivity by resource id into its fields, after the base binder
 * has filled the inherited ones. bind runs the base bind first, assigns each field from source,
 * and returns the base result cast to this class's InnerUnbinder, the type createUnbinder
 * supplies. The unbinder's resetFields nulls the same thirteen fields after the base fields, so
 * the activity keeps no view references once it is unbound.
 */
package com.a5.mobile.activity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.product.view.TagHorizontalScrollView;
import com.a5.mobile.widget.WeightImageView;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder,
      T target, Object source) {
    // The base bind must run first so inherited fields are set. Its result must be an
    // InnerUnbinder of this class, or the cast throws.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // findRequiredView fails with the quoted field description when the id is absent from source.
    // castView then converts the view to the field's declared type, such as EditText here. Fields
    // declared as plain View, like mHistoryTitle below, skip the cast.
    target.mSearchEV = finder.castView(finder.findRequiredView(source, R.id.search_ev, "field 'mSearchEV'"), R.id.search_ev, "field 'mSearchEV'");
    target.mHotTitle = finder.castView(finder.findRequiredView(source, R.id.hot_title, "field 'mHotTitle'"), R.id.hot_title, "field 'mHotTitle'");
    target.mHotFlow = finder.castView(finder.findRequiredView(source, R.id.hot_flow, "field 'mHotFlow'"), R.id.hot_flow, "field 'mHotFlow'");
    target.mHistoryTitle = finder.findRequiredView(source, R.id.history_title, "field 'mHistoryTitle'");
    target.mCancelTv = finder.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv'");
    target.mKeywordTab = finder.findRequiredView(source, R.id.keyword_tab, "field 'mKeywordTab'");
    target.mKeywordList = finder.castView(finder.findRequiredView(source, R.id.keyword_list, "field 'mKeywordList'"), R.id.keyword_list, "field 'mKeywordList'");
    target.mTopItemLine = finder.findRequiredView(source, R.id.top_item_line, "field 'mTopItemLine'");
    target.mDetele = finder.findRequiredView(source, R.id.histroy_delete, "field 'mDetele'");
    target.searchResult = finder.castView(finder.findRequiredView(source, R.id.flSearchResult, "field 'searchResult'"), R.id.flSearchResult, "field 'searchResult'");
    target.searchClear = finder.castView(finder.findRequiredView(source, R.id.ivSearchClear, "field 'searchClear'"), R.id.ivSearchClear, "field 'searchClear'");
    target.mHistoryFlow = finder.castView(finder.findRequiredView(source, R.id.thsHistory, "field 'mHistoryFlow'"), R.id.thsHistory, "field 'mHistoryFlow'");
    target.adImage = finder.castView(finder.findRequiredView(source, R.id.ivAd, "field 'adImage'"), R.id.ivAd, "field 'adImage'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are cleared first, then every field that bind assigned, so none of the bound
     * views stays reachable through the activity.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);
      target.mSearchEV = null;
      target.mHotTitle = null;
      target.mHotFlow = null;
      target.mHistoryTitle = null;
      target.mCancelTv = null;
      target.mKeywordTab = null;
      target.mKeywordList = null;
      target.mTopItemLine = null;
      target.mDetele = null;
      target.searchResult = null;
      target.searchClear = null;
      target.mHistoryFlow = null;
      target.adImage = null;
    }
  }
}
