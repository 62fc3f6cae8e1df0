/*
 * Binds the store detail fragment's views into its fields by resource ID, and routes taps on the
 * top area to onTopClicked. bind creates the unbinder first, then looks up nine required views and
 * casts each to its field's type. The top view is kept on the unbinder, which is what lets unbind
 * later detach that view's click listener. unbind works only once: it nulls every bound field and
 * removes the listener, and a second call throws IllegalStateException.
 */
package com.a5.mobile.fragment.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class NewStoreDetailFragment$$ViewBinder<T extends NewStoreDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any lookup so that topView can be stored on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the ID is absent from source, and the description string names
    // the field in that failure; castView converts the view to the field's declared type.
    target.tvStoreName = finder.castView(finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'"), R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreAddress = finder.castView(finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'"), R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvDistance = finder.castView(finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"), R.id.tv_distance, "field 'tvDistance'");
    target.llOpera = finder.castView(finder.findRequiredView(source, R.id.ll_opera, "field 'llOpera'"), R.id.ll_opera, "field 'llOpera'");
    target.tvAnnouncement = finder.castView(finder.findRequiredView(source, R.id.tv_announcement, "field 'tvAnnouncement'"), R.id.tv_announcement, "field 'tvAnnouncement'");
    target.vpBanner = finder.castView(finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'"), R.id.vp_banner, "field 'vpBanner'");
    target.rvActivity = finder.castView(finder.findRequiredView(source, R.id.rv_activity, "field 'rvActivity'"), R.id.rv_activity, "field 'rvActivity'");
    // lineOpera and lineBanner are declared as plain View, so no cast is needed.
    target.lineOpera = finder.findRequiredView(source, R.id.line_opera, "field 'lineOpera'");
    target.lineBanner = finder.findRequiredView(source, R.id.line_banner, "field 'lineBanner'");
    // The fragment has no field for the top view, so the only reference kept to it is on the
    // unbinder.
    unbinder.topView = finder.findRequiredView(source, R.id.ll_top, "method 'onTopClicked'");
    // The debouncing listener filters rapid repeat taps before doClick forwards the view to the
    // fragment.
    unbinder.topView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTopClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NewStoreDetailFragment> implements Unbinder {
    private T target;

    View topView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference makes a later unbind call fail the guard above instead of clearing
      // the fields again.
      target = null;
    }

    protected void clearFields(T target) {
      target.tvStoreName = null;
      target.tvStoreAddress = null;
      target.tvDistance = null;
      target.llOpera = null;
      target.tvAnnouncement = null;
      target.vpBanner = null;
      target.rvActivity = null;
      target.lineOpera = null;
      target.lineBanner = null;

      // The anonymous listener captures the fragment, so removing it stops the view from keeping
      // the fragment reachable.
      topView.setOnClickListener(null);
    }
  }
}
