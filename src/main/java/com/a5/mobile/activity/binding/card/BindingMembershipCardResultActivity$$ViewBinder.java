/*
 * Binds a BindingMembershipCardResultActivity to its layout after the base binder has run. bind
 * looks up each required view by id, casts it into the matching activity field, and wraps clicks
 * on four views in debounced listeners that call the activity's onClick. Those four views are also
 * kept in the InnerUnbinder from createUnbinder, so resetFields can detach their listeners and
 * null the activity fields once the base class has reset its own. resetFields uses the kept views
 * without null checks, so bind must have completed first.
 */
package com.a5.mobile.activity.binding.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

/**
 * Binds this activity's views on top of the base class bindings and sends clicks from four views
 * to onClick, which tells them apart by view id.
 */
public class BindingMembershipCardResultActivity$$ViewBinder<T extends BindingMembershipCardResultActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects super.bind to return the object built by createUnbinder below, which is
    // this subclass's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Field definitions.
    target.bdcResultNumber = finder.castView(finder.findRequiredView(source, R.id.bdc_result_number, "field 'bdcResultNumber'"), R.id.bdc_result_number, "field 'bdcResultNumber'");
    target.bindingMembershipCode = finder.castView(finder.findRequiredView(source, R.id.binding_membership_code, "field 'bindingMembershipCode'"), R.id.binding_membership_code, "field 'bindingMembershipCode'");
    target.bMembershipCardNumber = finder.castView(finder.findRequiredView(source, R.id.b_membership_card_number, "field 'bMembershipCardNumber'"), R.id.b_membership_card_number, "field 'bMembershipCardNumber'");
    View view;
    // findRequiredView raises an error naming this description when the id is missing from the
    // inflated layout, so the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.binding_membership_act_tv, "field 'bindingMembershipActTv' and method 'onClick'");
    target.bindingMembershipActTv = finder.castView(view, R.id.binding_membership_act_tv, "field 'bindingMembershipActTv'");
    // Kept so resetFields can clear this listener later.
    unbinder.actTvView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a quick double tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.binding_membership_set_common_tv, "field 'bindingMembershipSetCommonTv' and method 'onClick'");
    target.bindingMembershipSetCommonTv = finder.castView(view, R.id.binding_membership_set_common_tv, "field 'bindingMembershipSetCommonTv'");
    unbinder.setCommonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCardIcon = finder.castView(finder.findRequiredView(source, R.id.b_membership_card_icon, "field 'ivCardIcon'"), R.id.b_membership_card_icon, "field 'ivCardIcon'");
    target.bindingMembershipLevelName = finder.castView(finder.findRequiredView(source, R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'"), R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'");

    // Methods
    view = finder.findRequiredView(source, R.id.binding_bdc_result_unbound, "method 'onClick'");
    // These last two views have no field on the activity, so the unbinder's reference is the only
    // way resetFields can reach them.
    unbinder.unboundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    unbinder.changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the four clickable views found during bind, because resetFields receives only the
   * activity and must remove their listeners.
   */
  protected static class InnerUnbinder<T extends BindingMembershipCardResultActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View actTvView;
    View setCommonView;
    View unboundView;
    View changeView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      // The base fields are reset first, then this class's own fields, matching the order bind
      // used.
      super.resetFields(target);

      // Field definitions.
      target.bdcResultNumber = null;
      target.bindingMembershipCode = null;
      target.bMembershipCardNumber = null;
      actTvView.setOnClickListener(null);
      target.bindingMembershipActTv = null;
      setCommonView.setOnClickListener(null);
      target.bindingMembershipSetCommonTv = null;
      target.ivCardIcon = null;
      target.bindingMembershipLevelName = null;

      // Methods
      unboundView.setOnClickListener(null);
      changeView.setOnClickListener(null);
    }
  }
}
