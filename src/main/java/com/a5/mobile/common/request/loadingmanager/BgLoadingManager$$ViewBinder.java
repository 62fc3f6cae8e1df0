/*
 * Binds the six view fields of a BgLoadingManager to the views in its inflated layout and returns
 * an Unbinder that clears them again. bind looks up each view by id in the source and casts it to
 * the field's declared type. The returned unbinder holds the target until unbind nulls all six
 * fields and drops its reference.
 */
package com.a5.mobile.common.request.loadingmanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BgLoadingManager$$ViewBinder<T extends BgLoadingManager>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    // The unbinder is created first so it holds the target, and subclasses can override
    // createUnbinder to return an InnerUnbinder that also clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, and puts the quoted field text
    // in the message. A layout missing any of these ids therefore fails here at bind time rather
    // than with a null field later.
    view = finder.findRequiredView(source, R.id.loaing_begin_ll, "field 'beginLoaingView'");
    target.beginLoaingView = finder.castView(view, R.id.loaing_begin_ll, "field 'beginLoaingView'");
    view = finder.findRequiredView(source, R.id.loaing_neterror_ll, "field 'netErrorView'");
    target.netErrorView = finder.castView(view, R.id.loaing_neterror_ll, "field 'netErrorView'");
    view = finder.findRequiredView(source, R.id.loaing_emptydata_ll, "field 'emptyDataView'");
    target.emptyDataView = finder.castView(view, R.id.loaing_emptydata_ll, "field 'emptyDataView'");
    view = finder.findRequiredView(source, R.id.loaing_empty_tv, "field 'emptyDataTextView'");
    target.emptyDataTextView = finder.castView(view, R.id.loaing_empty_tv, "field 'emptyDataTextView'");
    view = finder.findRequiredView(source, R.id.empty_iv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.empty_iv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.loading_manager_net_work_again, "field 'loadingManagerNetWorkAgain'");
    target.loadingManagerNetWorkAgain = finder.castView(view, R.id.loading_manager_net_work_again, "field 'loadingManagerNetWorkAgain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BgLoadingManager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of passing silently, because the first call set target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.beginLoaingView = null;
      target.netErrorView = null;
      target.emptyDataView = null;
      target.emptyDataTextView = null;
      target.emptyIv = null;
      target.loadingManagerNetWorkAgain = null;
    }
  }
}
