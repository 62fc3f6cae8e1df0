/*
 * Finds each view the fragment's layout needs by id, stores it in the fragment's fields, and sends
 * clicks on the clickable views to the fragment's onClick. bind fills the fields and returns an
 * InnerUnbinder. For every view that has a click listener, the unbinder keeps its own reference to
 * that view. A single later call to unbind nulls the fields again and detaches those listeners.
 */
package com.a5.mobile.flash.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class FlashBuyFragment$$ViewBinder<T extends com.a5.mobile.flash.view.fragment.FlashBuyFragment>
                implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found. createUnbinder is protected, so a subclass can supply its own InnerUnbinder
    // subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if source has no view with this id. The quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'");
    // castView returns the view typed as the field's declared type, here the refresh layout. A
    // field declared as plain View, such as mainTitle, skips this step.
    target.mRefreshRl = finder.castView(view, R.id.refresh_rl, "field 'mRefreshRl'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.webview_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyImg'");
    target.mEmptyImg = finder.castView(view, R.id.empty_icon, "field 'mEmptyImg'");
    view = finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.empty_content, "field 'mEmptyTv'");
    // This description names both the field and the method because the same view fills mEmptyBtn
    // and also receives clicks.
    view = finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyBtn' and method 'onClick'");
    target.mEmptyBtn = finder.castView(view, R.id.empty_button, "field 'mEmptyBtn'");
    // Keeping the view in the unbinder lets clearViews remove its listener after the fragment
    // field has been nulled.
    unbinder.emptyButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. Every listener
    // in this method forwards the clicked view to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_title, "field 'mainTitle'");
    target.mainTitle = view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'locationAddress' and method 'onClick'");
    target.locationAddress = finder.castView(view, R.id.tv_location, "field 'locationAddress'");
    unbinder.locationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'storeLogo'");
    target.storeLogo = finder.castView(view, R.id.iv_store_logo, "field 'storeLogo'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'titleLocation'");
    target.titleLocation = view;
    view = finder.findRequiredView(source, R.id.iv_location, "field 'locationImg' and method 'onClick'");
    target.locationImg = view;
    unbinder.locationIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_one_hour, "field 'oneHourIcon'");
    target.oneHourIcon = view;
    view = finder.findRequiredView(source, R.id.rl_search_store, "field 'titleSearchStore'");
    target.titleSearchStore = view;
    view = finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'");
    target.contentFl = finder.castView(view, R.id.content_fl, "field 'contentFl'");
    view = finder.findRequiredView(source, R.id.rl_setting_address, "field 'settingAddressView' and method 'onClick'");
    target.settingAddressView = view;
    unbinder.settingAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_address_des, "field 'settingAddressDesView'");
    target.settingAddressDesView = finder.castView(view, R.id.tv_setting_address_des, "field 'settingAddressDesView'");
    // ll_store has no field in the fragment. The unbinder's reference is the only one kept, and it
    // exists so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    unbinder.storeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    unbinder.searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    unbinder.searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The returned unbinder still holds the target until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus one reference per view that got a click listener. clearViews needs these
   * references because the fragment has no field for some of those views.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.flash.view.fragment.FlashBuyFragment> implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private T target;

    View emptyButtonView;

    View locationTextView;

    View locationIconView;

    View settingAddressClickView;

    View storeClickView;

    View searchIconView;

    View searchTextView;

    /**
     * The target is held until unbind releases it.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call to unbind throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * For each clickable view the listener is detached through the unbinder's reference, then the
     * matching field is nulled. The ll_store, iv_search and tv_search views have no field, so only
     * their listeners are removed.
     */
    protected void clearViews(T target) {
      target.mRefreshRl = null;
      target.mWebView = null;
      target.mProgressBar = null;
      target.mEmptyImg = null;
      target.mEmptyTv = null;
      emptyButtonView.setOnClickListener(null);
      target.mEmptyBtn = null;
      target.mainTitle = null;
      locationTextView.setOnClickListener(null);
      target.locationAddress = null;
      target.storeLogo = null;
      target.titleLocation = null;
      locationIconView.setOnClickListener(null);
      target.locationImg = null;
      target.oneHourIcon = null;
      target.titleSearchStore = null;
      target.contentFl = null;
      settingAddressClickView.setOnClickListener(null);
      target.settingAddressView = null;
      target.settingAddressDesView = null;
      storeClickView.setOnClickListener(null);
      searchIconView.setOnClickListener(null);
      searchTextView.setOnClickListener(null);
    }
  }
}
