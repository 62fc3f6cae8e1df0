/*
 * Binds the address-location screen's views and click handlers onto the activity with Butter
 * Knife, and undoes that binding on unbind. bind first lets the base activity binder wire its own
 * views. It then looks up five views by id into the activity's fields and routes both the back and
 * confirm buttons to onViewClicked. The two button views are kept on the unbinder so resetFields
 * can detach their listeners after the fields are cleared.
 */
package com.a5.mobile.activity.flashbuy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.loadmore.LoadMoreRecycleView;
import com.baidu.mapapi.map.MapView;

public class AddressLocationSettingActivity$$ViewBinder<T extends AddressLocationSettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through the createUnbinder override
    // below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    // findRequiredView fails with the quoted field name when the id is absent from the view tree,
    // so each of these ids must exist in the content layout.
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    target.bmapView = finder.castView(finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'"), R.id.bmapView, "field 'bmapView'");
    target.listAddress = finder.castView(finder.findRequiredView(source, R.id.list_address, "field 'listAddress'"), R.id.list_address, "field 'listAddress'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'"), R.id.tv_question, "field 'tvQuestion'");
    unbinder.backButton = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, so one quick double tap cannot run onViewClicked twice.
    unbinder.backButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    unbinder.confirmButton = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    unbinder.confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressLocationSettingActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

    View backButton;

    View confirmButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // The base binder's fields are cleared first, then this screen's views and button listeners.
      super.resetFields(target);
      target.tvTip = null;
      target.bmapView = null;
      target.listAddress = null;
      target.tvEmpty = null;
      target.tvQuestion = null;

      backButton.setOnClickListener(null);
      confirmButton.setOnClickListener(null);
    }
  }
}
