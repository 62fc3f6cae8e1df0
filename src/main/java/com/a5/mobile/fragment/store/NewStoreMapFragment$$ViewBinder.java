/*
 * Binds the store map fragment's views and click handlers from a layout source, and returns an
 * unbinder that undoes the binding. bind looks up each required view by id, casts it to its
 * field's type and stores it on the target. The three clickable views are also kept on the
 * unbinder so their listeners can be removed later. unbind must run once, and only after bind.
 */
package com.a5.mobile.fragment.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.baidu.mapapi.map.MapView;

public class NewStoreMapFragment$$ViewBinder<T extends NewStoreMapFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // clRoot and rlStore are plain View fields, so they need no cast step.
    target.clRoot = (View) finder.findRequiredView(source, R.id.cl_root, "field 'clRoot'");
    view = finder.findRequiredView(source, R.id.rl_store, "field 'rlStore'");
    target.rlStore = view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_radar, "field 'ivRadar'");
    target.ivRadar = (ImageView) finder.castView(view, R.id.iv_radar, "field 'ivRadar'");
    view = finder.findRequiredView(source, R.id.rv_store, "field 'rvStore'");
    target.rvStore = (LoadMoreRecycleView) finder.castView(view, R.id.rv_store, "field 'rvStore'");
    view = finder.findRequiredView(source, R.id.rl_map, "field 'rlMap'");
    target.rlMap = (RelativeLayout) finder.castView(view, R.id.rl_map, "field 'rlMap'");
    // This view backs both a field and a click handler, so the lookup description names both uses.
    view = finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch' and method 'onSearchClicked'");
    target.ibSearch = (ImageButton) finder.castView(view, R.id.ib_search, "field 'ibSearch'");
    unbinder.searchView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks into a single call to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.tv_goto_store, "field 'tvGotoStore'");
    target.tvGotoStore = (TextView) finder.castView(view, R.id.tv_goto_store, "field 'tvGotoStore'");
    view = finder.findRequiredView(source, R.id.rl_permission, "field 'rlPermission'");
    target.rlPermission = (RelativeLayout) finder.castView(view, R.id.rl_permission, "field 'rlPermission'");
    // ib_locate and go_setting_btn have no field on the fragment; they are looked up only to
    // attach their click handlers.
    view = finder.findRequiredView(source, R.id.ib_locate, "method 'onLocateClicked'");
    unbinder.locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.go_setting_btn, "method 'onGoSetttingClicked'");
    unbinder.goSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoSetttingClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, along with the clickable views, because the fragment keeps no
   * field for two of them.
   */
  protected static class InnerUnbinder<T extends NewStoreMapFragment> implements Unbinder {
    private T target;

    View searchView;

    View locateView;

    View goSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three click listeners, so the views no longer call
     * into the fragment.
     */
    protected void clearFields(T target) {
      target.clRoot = null;
      target.rlStore = null;
      target.mapView = null;
      target.ivRadar = null;
      target.rvStore = null;
      target.rlMap = null;
      searchView.setOnClickListener(null);
      target.ibSearch = null;
      target.tvEmpty = null;
      target.tvGotoStore = null;
      target.rlPermission = null;
      locateView.setOnClickListener(null);
      goSettingView.setOnClickListener(null);
    }
  }
}
