/*
 * Binds the flash-buy activity's layout views to its fields and routes clicks on five of them to
 * its one click handler, then undoes both on unbind. bind lets the base binder run first and
 * reuses the unbinder it returns. It then finds each required view by id, casts it to the field's
 * type and assigns it. For each clickable view it also keeps a reference in the unbinder and
 * attaches a listener that forwards to onViewClicked. resetFields runs the base reset, then
 * removes those listeners and nulls each of the eighteen fields.
 */
package com.a5.mobile.activity.flashbuy;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class FlashBuyNewActivity$$ViewBinder<T extends FlashBuyNewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object built by createUnbinder below, which
    // this class overrides to return its own InnerUnbinder subtype.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The description string names the field and method; Butter Knife uses it in the error it
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_bar_left, "field 'titleBarLeft' and method 'onViewClicked'");
    target.titleBarLeft = finder.castView(view, R.id.title_bar_left, "field 'titleBarLeft'");
    unbinder.titleBarLeftView = view;
    // The debouncing listener ignores a second click posted while one is still pending. It hands
    // the clicked view to onViewClicked, which tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cartNum takes no listener, so the unbinder keeps no reference to it and only nulls the field
    // later.
    target.cartNum = finder.castView(finder.findRequiredView(source, R.id.cart_num, "field 'cartNum'"), R.id.cart_num, "field 'cartNum'");
    view = finder.findRequiredView(source, R.id.cart_relat, "field 'cartRelat' and method 'onViewClicked'");
    target.cartRelat = finder.castView(view, R.id.cart_relat, "field 'cartRelat'");
    unbinder.cartRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onViewClicked'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    unbinder.searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchFrame = finder.castView(finder.findRequiredView(source, R.id.search_frame, "field 'searchFrame'"), R.id.search_frame, "field 'searchFrame'");
    target.flashBuyIconImg = finder.castView(finder.findRequiredView(source, R.id.flash_buy_icon_img, "field 'flashBuyIconImg'"), R.id.flash_buy_icon_img, "field 'flashBuyIconImg'");
    target.emptyIcon = finder.castView(finder.findRequiredView(source, R.id.empty_icon, "field 'emptyIcon'"), R.id.empty_icon, "field 'emptyIcon'");
    target.emptyContent = finder.castView(finder.findRequiredView(source, R.id.empty_content, "field 'emptyContent'"), R.id.empty_content, "field 'emptyContent'");
    view = finder.findRequiredView(source, R.id.empty_button, "field 'emptyButton' and method 'onViewClicked'");
    target.emptyButton = finder.castView(view, R.id.empty_button, "field 'emptyButton'");
    unbinder.emptyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'"), R.id.rl_empty, "field 'rlEmpty'");
    target.contentFl = finder.castView(finder.findRequiredView(source, R.id.content_fl, "field 'contentFl'"), R.id.content_fl, "field 'contentFl'");
    // titleFrame is declared as a plain View, so no cast is needed. It is still kept in the
    // unbinder because it carries a click listener.
    view = finder.findRequiredView(source, R.id.title_frame, "field 'titleFrame' and method 'onViewClicked'");
    target.titleFrame = view;
    unbinder.titleFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logoView and mNotSupportLl are also plain Views, so the found view is assigned directly.
    target.logoView = finder.findRequiredView(source, R.id.vLogo, "field 'logoView'");
    target.mNotSupportLl = finder.findRequiredView(source, R.id.not_support_ll, "field 'mNotSupportLl'");
    target.locationTv = finder.castView(finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'"), R.id.webview_progress_bar, "field 'mProgressBar'");
    target.mRefreshRl = finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    return unbinder;
  }

  /**
   * Supplies the subtype that bind casts to, so the unbinder it returns can hold this class's
   * listener views.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the five views that received click listeners so resetFields can detach them. The views
   * without listeners need no reference here.
   */
  protected static class InnerUnbinder<T extends FlashBuyNewActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View titleBarLeftView;

    View cartRelatView;

    View searchTvView;

    View emptyButtonView;

    View titleFrameView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Detaches listeners and then nulls every bound field. Any callback that touches these fields
     * after unbinding sees null, which is why the activity checks SafeUtils.isActivityUnusable first.
     */
    @Override protected void resetFields(T target) {
      // The base fields are reset before this class's fields.
      super.resetFields(target);
      titleBarLeftView.setOnClickListener(null);
      target.titleBarLeft = null;
      target.cartNum = null;
      cartRelatView.setOnClickListener(null);
      target.cartRelat = null;
      searchTvView.setOnClickListener(null);
      target.searchTv = null;
      target.searchFrame = null;
      target.flashBuyIconImg = null;
      target.emptyIcon = null;
      target.emptyContent = null;
      emptyButtonView.setOnClickListener(null);
      target.emptyButton = null;
      target.rlEmpty = null;
      target.contentFl = null;
      titleFrameView.setOnClickListener(null);
      target.titleFrame = null;
      target.logoView = null;
      target.mNotSupportLl = null;
      target.locationTv = null;
      target.mProgressBar = null;
      target.mRefreshRl = null;
      target.mWebView = null;
    }
  }
}
