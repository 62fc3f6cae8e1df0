/*
 * Does the same binding work as the header binder, but for the list row holder's seven view
 * fields. bind resolves each id in the source, casts the view to the field type and stores it on
 * the target, then returns an unbinder. That unbinder's unbind nulls all seven fields once and
 * throws if called a second time.
 */
package com.a5.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BindingMembershipAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.BindingMembershipAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so an overriding createUnbinder controls what unbind later clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every lookup is required, so a row layout lacking any one of these ids makes bind throw
    // before the unbinder is returned.
    target.bindingMembershipCommon = finder.castView(finder.findRequiredView(source, R.id.binding_membership_common, "field 'bindingMembershipCommon'"), R.id.binding_membership_common, "field 'bindingMembershipCommon'");
    target.bdcResultIntegral = finder.castView(finder.findRequiredView(source, R.id.bdc_result_integral, "field 'bdcResultIntegral'"), R.id.bdc_result_integral, "field 'bdcResultIntegral'");
    target.bindingMembershipCommonIntegral = finder.castView(finder.findRequiredView(source, R.id.binding_membership_common_integral, "field 'bindingMembershipCommonIntegral'"), R.id.binding_membership_common_integral, "field 'bindingMembershipCommonIntegral'");
    target.itemBindingMembershipActivation = finder.castView(finder.findRequiredView(source, R.id.item_binding_membership_activation, "field 'itemBindingMembershipActivation'"), R.id.item_binding_membership_activation, "field 'itemBindingMembershipActivation'");
    target.itemBindingMembershipRl = finder.castView(finder.findRequiredView(source, R.id.item_binding_membership_rl, "field 'itemBindingMembershipRl'"), R.id.item_binding_membership_rl, "field 'itemBindingMembershipRl'");
    target.cardAddRl = finder.castView(finder.findRequiredView(source, R.id.card_add_rl, "field 'cardAddRl'"), R.id.card_add_rl, "field 'cardAddRl'");
    target.bindingMembershipLevelName = finder.castView(finder.findRequiredView(source, R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'"), R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.BindingMembershipAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind after the target has been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Releases the holder so the unbinder no longer keeps it reachable.
      target = null;
    }

    /**
     * Mirrors the assignments in bind one to one; keep both lists in step when fields change.
     */
    protected void clearViews(T target) {
      target.bindingMembershipCommon = null;
      target.bdcResultIntegral = null;
      target.bindingMembershipCommonIntegral = null;
      target.itemBindingMembershipActivation = null;
      target.itemBindingMembershipRl = null;
      target.cardAddRl = null;
      target.bindingMembershipLevelName = null;
    }
  }
}
