/*
 * Connects a WebViewFrament to the views of its layout and later clears those links. bind looks up
 * each id in the source through the Finder, casts the view to the field's type and stores it on
 * the target. Three clickable views also get a listener that forwards to target.onClick, and the
 * returned InnerUnbinder keeps them. The unbinder is single use: unbind nulls the fields and
 * removes those listeners, and a second call throws.
 */
package com.a5.mobile.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.TitleBar;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.RefreshWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class WebViewFrament$$ViewBinder<T extends WebViewFrament> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshRl = (WSRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.mWebView = (RefreshWebView) finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.mProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.webview_progress_bar, "field 'mProgressBar'"), R.id.webview_progress_bar, "field 'mProgressBar'");
    target.mTitleBar = (TitleBar) finder.castView(finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'"), R.id.titlebar, "field 'mTitleBar'");
    target.mCartNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.cart_num, "field 'mCartNum'"), R.id.cart_num, "field 'mCartNum'");
    target.mPersonIv = (WSImageView) finder.castView(finder.findRequiredView(source, R.id.person_iv, "field 'mPersonIv'"), R.id.person_iv, "field 'mPersonIv'");
    target.mCartTv = (ImageView) finder.castView(finder.findRequiredView(source, R.id.cart_tv, "field 'mCartTv'"), R.id.cart_tv, "field 'mCartTv'");
    target.mEmptyImg = (ImageView) finder.castView(finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyImg'"), R.id.empty_icon, "field 'mEmptyImg'");
    target.mEmptyTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyTv'"), R.id.empty_content, "field 'mEmptyTv'");
    View view;
    // The lookup message names both the field and the click method, so a missing empty_button view
    // reports both of its uses.
    view = finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyBtn' and method 'onClick'");
    target.mEmptyBtn = (Button) finder.castView(view, R.id.empty_button, "field 'mEmptyBtn'");
    // Kept in the unbinder so clearFields can still remove the listener after the target's field
    // has been nulled.
    unbinder.emptyButtonView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so
    // rapid taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopBarShaow = (View) finder.findRequiredView(source, R.id.top_bar_shaow, "field 'mTopBarShaow'");
    // header_frame and cart_relat have no field on the target; only their click listener is bound,
    // and the unbinder holds the only reference.
    view = finder.findRequiredView(source, R.id.header_frame, "method 'onClick'");
    unbinder.headerFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_relat, "method 'onClick'");
    unbinder.cartRelatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * An override point, so a binder for a subclass of the fragment can return an unbinder that also
   * clears that subclass's fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WebViewFrament> implements Unbinder {
    private T target;

    View emptyButtonView;

    View headerFrameView;

    View cartRelatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses keep the single-use rule: target is nulled after clearing, and any
     * later call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Assumes bind has run, because the three stored click views are used without null checks;
     * detaching their listeners stops them from calling into the fragment.
     */
    protected void clearFields(T target) {
      target.mRefreshRl = null;
      target.mWebView = null;
      target.mProgressBar = null;
      target.mTitleBar = null;
      target.mCartNum = null;
      target.mPersonIv = null;
      target.mCartTv = null;
      target.mEmptyImg = null;
      target.mEmptyTv = null;
      emptyButtonView.setOnClickListener(null);
      target.mEmptyBtn = null;
      target.mTopBarShaow = null;
      headerFrameView.setOnClickListener(null);
      cartRelatView.setOnClickListener(null);
    }
  }
}
