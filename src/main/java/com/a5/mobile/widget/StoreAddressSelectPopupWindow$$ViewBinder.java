/*
 * Puts the popup's layout views into its fields and sends the four buttons' clicks to its handler
 * methods, then returns an unbinder that undoes both. bind looks up each id in the source, casts
 * it to the field's type and assigns it. For each clickable button it also keeps the raw view on
 * the unbinder, so clearViews can later remove that button's listener. The unbinder holds the
 * target until unbind runs once; a second call throws.
 */
package com.a5.mobile.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class StoreAddressSelectPopupWindow$$ViewBinder<T extends StoreAddressSelectPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as it is bound.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method fed by this id; Butterknife puts
    // it in the error it raises when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mCloseView' and method 'onClickClose'");
    target.mCloseView = finder.castView(view, R.id.btn_close, "field 'mCloseView'");
    // Kept so that clearViews can remove this listener; the field itself is nulled in the same
    // pass.
    unbinder.closeClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onClickClose
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'mCompleteView' and method 'onClickComplete'");
    target.mCompleteView = finder.castView(view, R.id.btn_complete, "field 'mCompleteView'");
    unbinder.completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickComplete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onClickPrevious'");
    target.mBtnPrevious = finder.castView(view, R.id.btn_previous, "field 'mBtnPrevious'");
    unbinder.previousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrevious();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    unbinder.nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
    // The remaining views get fields only and no click handler, so the unbinder does not need to
    // keep them.
    view = finder.findRequiredView(source, R.id.address_province, "field 'mProvinceView'");
    target.mProvinceView = finder.castView(view, R.id.address_province, "field 'mProvinceView'");
    view = finder.findRequiredView(source, R.id.address_city, "field 'mCityView'");
    target.mCityView = finder.castView(view, R.id.address_city, "field 'mCityView'");
    view = finder.findRequiredView(source, R.id.store_list, "field 'mStoreView'");
    target.mStoreView = finder.castView(view, R.id.store_list, "field 'mStoreView'");
    view = finder.findRequiredView(source, R.id.address_area, "field 'mAreaView'");
    target.mAreaView = finder.castView(view, R.id.address_area, "field 'mAreaView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'no_data_tv'");
    // no_data_tv is declared as a plain View, so it is assigned without a cast.
    target.no_data_tv = view;
    view = finder.findRequiredView(source, R.id.selected_address_tv, "field 'mAddressSelectedTV'");
    target.mAddressSelectedTV = finder.castView(view, R.id.selected_address_tv, "field 'mAddressSelectedTV'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the four clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends StoreAddressSelectPopupWindow> implements Unbinder {
    private T target;

    View closeClickView;

    View completeClickView;

    View previousClickView;

    View nextClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind fails instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Listeners are removed through the views kept at bind time, and each button field is then
     * nulled right after.
     */
    protected void clearViews(T target) {
      closeClickView.setOnClickListener(null);
      target.mCloseView = null;
      completeClickView.setOnClickListener(null);
      target.mCompleteView = null;
      previousClickView.setOnClickListener(null);
      target.mBtnPrevious = null;
      nextClickView.setOnClickListener(null);
      target.mBtnNext = null;

      target.mProvinceView = null;
      target.mCityView = null;
      target.mStoreView = null;
      target.mAreaView = null;
      target.no_data_tv = null;
      target.mAddressSelectedTV = null;
    }
  }
}
