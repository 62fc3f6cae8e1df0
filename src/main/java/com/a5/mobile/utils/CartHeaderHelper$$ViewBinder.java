/*
 * Connects CartHeaderHelper's ten header and tab fields to views in source and returns an unbinder
 * that later nulls them. Only the two title texts are also kept on the unbinder, so their
 * listeners can be removed on unbind.
 */
package com.a5.mobile.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

/**
 * Binds the header fields from source. Only the two title texts get click listeners, debounced and
 * routed to onClick. A missing id or a view of the wrong type throws during bind.
 */
public class CartHeaderHelper$$ViewBinder<T extends CartHeaderHelper> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // The header is cast to LinearLayout. The tab container, the two indicators and the tab root
    // below stay plain View fields, so they are assigned without a cast.
    target.mCartHeader = finder.castView(finder.findRequiredView(source, R.id.cart_header, "field 'mCartHeader'"), R.id.cart_header, "field 'mCartHeader'");
    View view;
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'mRightTitleTv' and method 'onClick'");
    target.mRightTitleTv = finder.castView(view, R.id.title_right_tv, "field 'mRightTitleTv'");
    unbinder.viewTitleRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'mLeftTitleTv' and method 'onClick'");
    target.mLeftTitleTv = finder.castView(view, R.id.title_left_tv, "field 'mLeftTitleTv'");
    unbinder.viewTitleLeftTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCartTabView = finder.findRequiredView(source, R.id.cart_tab, "field 'mCartTabView'");
    target.mNormalIcon = finder.castView(finder.findRequiredView(source, R.id.normal_icon, "field 'mNormalIcon'"), R.id.normal_icon, "field 'mNormalIcon'");
    target.mFlashIcon = finder.castView(finder.findRequiredView(source, R.id.flash_icon, "field 'mFlashIcon'"), R.id.flash_icon, "field 'mFlashIcon'");
    target.mNormaIndicator = finder.findRequiredView(source, R.id.normal_indicator, "field 'mNormaIndicator'");
    target.mFlashIndicator = finder.findRequiredView(source, R.id.flash_indicator, "field 'mFlashIndicator'");
    target.mNormalNum = finder.castView(finder.findRequiredView(source, R.id.normal_num, "field 'mNormalNum'"), R.id.normal_num, "field 'mNormalNum'");
    target.mFlashNum = finder.castView(finder.findRequiredView(source, R.id.flash_num, "field 'mFlashNum'"), R.id.flash_num, "field 'mFlashNum'");
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CartHeaderHelper> implements Unbinder {
    private T target;

    View viewTitleRightTv;

    View viewTitleLeftTv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind throws here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);

      target = null;
    }

    protected void clearViews(T target) {
      target.mCartHeader = null;
      // Listeners are removed through the views stored at bind time, then the matching fields are
      // nulled.
      viewTitleRightTv.setOnClickListener(null);
      target.mRightTitleTv = null;
      viewTitleLeftTv.setOnClickListener(null);
      target.mLeftTitleTv = null;
      target.mCartTabView = null;
      target.mNormalIcon = null;
      target.mFlashIcon = null;
      target.mNormaIndicator = null;
      target.mFlashIndicator = null;
      target.mNormalNum = null;
      target.mFlashNum = null;
    }
  }
}
