/*
 * Fills GlobalBuyFragment's seven view fields from its layout. bind looks up each id in source;
 * findRequiredView fails with the quoted field name if a view is missing. It returns an Unbinder
 * that sets the same seven fields back to null.
 */
package com.a5.mobile.fragment.globalbuy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class GlobalBuyFragment$$ViewBinder<T extends GlobalBuyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // castView converts the found view to the field's declared type, here TitleBar,
    // WSRefreshLayout and RecyclerView; the plain View fields further down take the found view as
    // it is.
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_v, "field 'mTitleBar'"), R.id.title_v, "field 'mTitleBar'");
    target.mRefreshRl = finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.mContentRv = finder.castView(finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'"), R.id.content_rv, "field 'mContentRv'");
    target.mUpView = finder.findRequiredView(source, R.id.up_btn, "field 'mUpView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mHeaderFrame = finder.findRequiredView(source, R.id.header_frame, "field 'mHeaderFrame'");
    target.mMessageRelat = finder.findRequiredView(source, R.id.message_relat, "field 'mMessageRelat'");
    // After unbind the fragment holds no views, so bind must run again before any of these fields
    // are used.
    return new Unbinder() {
      @Override
      public void unbind() {
        target.mTitleBar = null;
        target.mRefreshRl = null;
        target.mContentRv = null;
        target.mUpView = null;
        target.mEmptyView = null;
        target.mHeaderFrame = null;
        target.mMessageRelat = null;
      }
    };
  }
}
