/*
 * Binds NewsAddressActivity's address form views into its public fields and routes clicks on the
 * area row and the location row to its onClick, after the base binder has bound its own views. The
 * two views that get listeners are stored on the InnerUnbinder, so that resetFields can detach
 * those listeners and null every field that bind set. createUnbinder supplies the InnerUnbinder
 * type, and bind casts the base result to that type.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class NewsAddressActivity$$ViewBinder<T extends NewsAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the base bind returns the object that createUnbinder builds, which
    // here is an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // The area row is both a bound field and a click target. Both rows route to onClick, which
    // branches on the view id.
    view = finder.findRequiredView(source, R.id.news_address_addressee_add, "field 'newsAddressAddresseeAdd' and method 'onClick'");
    target.newsAddressAddresseeAdd = finder.castView(view, R.id.news_address_addressee_add, "field 'newsAddressAddresseeAdd'");
    // Kept so resetFields can remove this row's click listener. The target field alone would not
    // be enough, because it is nulled in the same step.
    unbinder.addAddressView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the address
    // picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView fails when the layout lacks the id, so a renamed or removed view breaks
    // binding at once instead of leaving a null field.
    target.newsAddressAddresseeName = finder.castView(finder.findRequiredView(source, R.id.news_address_addressee_name, "field 'newsAddressAddresseeName'"), R.id.news_address_addressee_name, "field 'newsAddressAddresseeName'");
    target.newsAddressAddresseePhone = finder.castView(finder.findRequiredView(source, R.id.news_address_addressee_phone, "field 'newsAddressAddresseePhone'"), R.id.news_address_addressee_phone, "field 'newsAddressAddresseePhone'");
    target.newsAddressAddresseeDetailed = finder.castView(finder.findRequiredView(source, R.id.news_address_addressee_detailed, "field 'newsAddressAddresseeDetailed'"), R.id.news_address_addressee_detailed, "field 'newsAddressAddresseeDetailed'");
    target.newsAddressLocationName = finder.castView(finder.findRequiredView(source, R.id.news_address_location_name, "field 'newsAddressLocationName'"), R.id.news_address_location_name, "field 'newsAddressLocationName'");
    target.newAddressCb = finder.castView(finder.findRequiredView(source, R.id.new_address_cb, "field 'newAddressCb'"), R.id.new_address_cb, "field 'newAddressCb'");
    // This row is bound only for its click, so no target field is assigned. Its view is kept
    // solely for unbinding.
    view = finder.findRequiredView(source, R.id.news_address_jqdw_rl, "method 'onClick'");
    unbinder.locationRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsAddressActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View addAddressView;

    View locationRowView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // The base fields are reset first, and then the views this subclass bound, in the same order
      // that bind set them.
      super.resetFields(target);

      addAddressView.setOnClickListener(null);
      target.newsAddressAddresseeAdd = null;
      target.newsAddressAddresseeName = null;
      target.newsAddressAddresseePhone = null;
      target.newsAddressAddresseeDetailed = null;
      target.newsAddressLocationName = null;
      target.newAddressCb = null;

      // Without this line the location row's listener would keep a reference to the target after
      // unbind.
      locationRowView.setOnClickListener(null);
    }
  }
}
