/*
 * Binds and releases the three views of a search-suggestion row holder for ButterKnife: the
 * suggestion text, a divider line and a tag flow layout. bind looks each one up by id in the
 * source and stores it in the holder; the returned unbinder nulls all three fields and drops the
 * holder, and a second unbind throws.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.flowlayout.TagFlowLayout;

public class SearchSuggestListAdapter$ViewHolderList$$ViewBinder<T extends SearchSuggestListAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.key_tv, "field 'key_tv'");
    target.key_tv = finder.castView(view, R.id.key_tv, "field 'key_tv'");
    view = finder.findRequiredView(source, R.id.item_line, "field 'item_line'");
    // The divider field is a plain View, so it is stored without a cast.
    target.item_line = view;
    view = finder.findRequiredView(source, R.id.tflTag, "field 'tags'");
    target.tags = finder.castView(view, R.id.tflTag, "field 'tags'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchSuggestListAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared by an earlier unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.key_tv = null;
      target.item_line = null;
      target.tags = null;
    }
  }
}
