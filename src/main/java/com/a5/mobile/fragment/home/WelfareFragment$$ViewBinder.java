/*
 * Binds the views of a WelfareFragment by id into its fields, and can clear them again. bind looks
 * up each required view in source through the Finder. Where the field has a narrower type it casts
 * the view, then assigns it to the target. It returns an InnerUnbinder that holds the target.
 * Calling unbind on that object nulls the same eight fields and drops the target, so it works only
 * once.
 */
package com.a5.mobile.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class WelfareFragment$$ViewBinder<T extends WelfareFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected and called before any lookup, so a subclass binder can return
    // its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // quoted field name is the text used to describe that failure.
    view = finder.findRequiredView(source, R.id.title_v, "field 'mTitleBar'");
    target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_v, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    target.mRefreshRl = (WSRefreshLayout) finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.content_rv, "field 'mContentRv'");
    target.mContentRv = (RecyclerView) finder.castView(view, R.id.content_rv, "field 'mContentRv'");
    view = finder.findRequiredView(source, R.id.up_btn, "field 'mUpView'");
    // Fields declared as plain View take the found view directly, with no cast.
    target.mUpView = view;
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.person_iv, "field 'mPersonIv'");
    target.mPersonIv = (WSImageView) finder.castView(view, R.id.person_iv, "field 'mPersonIv'");
    view = finder.findRequiredView(source, R.id.header_frame, "field 'mHeaderFrame'");
    target.mHeaderFrame = view;
    view = finder.findRequiredView(source, R.id.message_relat, "field 'mMessageRelat'");
    target.mMessageRelat = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WelfareFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder is single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigns, so the fragment stops holding its views; a binding
     * added to bind needs a matching line here.
     */
    protected void clearFields(T target) {
      target.mTitleBar = null;
      target.mRefreshRl = null;
      target.mContentRv = null;
      target.mUpView = null;
      target.mEmptyView = null;
      target.mPersonIv = null;
      target.mHeaderFrame = null;
      target.mMessageRelat = null;
    }
  }
}
