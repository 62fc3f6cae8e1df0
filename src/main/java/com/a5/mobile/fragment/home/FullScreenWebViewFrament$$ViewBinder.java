/*
 * Binds the six views of FullScreenWebViewFrament, looked up by their layout ids, into the
 * fragment's fields. It returns an Unbinder that later nulls those same fields. For each id, bind
 * calls Finder.findRequiredView, passing a field description for the error message if the view is
 * missing, then casts the view to the field's type. createUnbinder is the hook where a subclass
 * can supply its own InnerUnbinder. Each binding can be undone by exactly one unbind call.
 */
package com.a5.mobile.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.LorrevoWebView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class FullScreenWebViewFrament$$ViewBinder<T extends FullScreenWebViewFrament> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshRl = (WSRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_rl, "field 'mRefreshRl'"), R.id.refresh_rl, "field 'mRefreshRl'");
    target.mWebView = (LorrevoWebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pbLoading, "field 'mProgressBar'"), R.id.pbLoading, "field 'mProgressBar'");
    target.mEmptyImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyImg'"), R.id.empty_icon, "field 'mEmptyImg'");
    target.mEmptyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_content, "field 'mEmptyTv'"), R.id.empty_content, "field 'mEmptyTv'");
    target.mEmptyBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.empty_button, "field 'mEmptyBtn'"), R.id.empty_button, "field 'mEmptyBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FullScreenWebViewFrament> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference marks the bindings as cleared and stops this unbinder from holding
      // on to the fragment.
      target = null;
    }

    protected void unbindViews(T target) {
      target.mRefreshRl = null;
      target.mWebView = null;
      target.mProgressBar = null;
      target.mEmptyImg = null;
      target.mEmptyTv = null;
      target.mEmptyBtn = null;
    }
  }
}
