/*
 * Fills the header view holder's nine public view fields from its layout and later clears them
 * again. bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target, then returns an unbinder holding that same target. Calling unbind on that unbinder nulls
 * every field assigned here and drops its own reference, so a second call throws. The ids read in
 * bind and the fields nulled in clearViews must stay in step.
 */
package com.a5.mobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;

public class BindingMembershipAdapter$ViewHolderHead$$ViewBinder<T extends com.a5.mobile.adapter.BindingMembershipAdapter.ViewHolderHead> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup so an overriding createUnbinder decides what unbind
    // clears; if a required id is absent from the source, findRequiredView throws and no unbinder
    // is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This is the only field typed as a plain View, so it is the one lookup stored without a cast.
    target.itemBindingMemberShipCardBannerFl = finder.findRequiredView(source, R.id.item_binding_membership_card_banner_fl, "field 'itemBindingMemberShipCardBannerFl'");
    target.itemBindingMembershipCardBanner = finder.castView(finder.findRequiredView(source, R.id.item_binding_membership_card_banner, "field 'itemBindingMembershipCardBanner'"), R.id.item_binding_membership_card_banner, "field 'itemBindingMembershipCardBanner'");
    target.bindingMembershipCommonRl = finder.castView(finder.findRequiredView(source, R.id.binding_membership_common_rl, "field 'bindingMembershipCommonRl'"), R.id.binding_membership_common_rl, "field 'bindingMembershipCommonRl'");
    target.bindingMembershipCommon = finder.castView(finder.findRequiredView(source, R.id.binding_membership_common, "field 'bindingMembershipCommon'"), R.id.binding_membership_common, "field 'bindingMembershipCommon'");
    target.bindingMembershipCommonIntegral = finder.castView(finder.findRequiredView(source, R.id.binding_membership_common_integral, "field 'bindingMembershipCommonIntegral'"), R.id.binding_membership_common_integral, "field 'bindingMembershipCommonIntegral'");
    target.bdcResultNumber = finder.castView(finder.findRequiredView(source, R.id.bdc_result_number, "field 'bdcResultNumber'"), R.id.bdc_result_number, "field 'bdcResultNumber'");
    target.bindingMembershipActivationRl = finder.castView(finder.findRequiredView(source, R.id.binding_membership_activation_rl, "field 'bindingMembershipActivationRl'"), R.id.binding_membership_activation_rl, "field 'bindingMembershipActivationRl'");
    target.itemBindingMembershipCardHeadRl = finder.castView(finder.findRequiredView(source, R.id.item_binding_membership_card_head_rl, "field 'itemBindingMembershipCardHeadRl'"), R.id.item_binding_membership_card_head_rl, "field 'itemBindingMembershipCardHeadRl'");
    target.bindingMembershipLevelName = finder.castView(finder.findRequiredView(source, R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'"), R.id.binding_membership_level_name, "field 'bindingMembershipLevelName'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subtype whose clearViews also nulls
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.BindingMembershipAdapter.ViewHolderHead> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so unbinding twice fails loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference lets the holder be collected even while the unbinder is still kept,
      // and arms the check above.
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns; a field left out here would keep holding its view
     * after unbind.
     */
    protected void clearViews(T target) {
      target.itemBindingMemberShipCardBannerFl = null;
      target.itemBindingMembershipCardBanner = null;
      target.bindingMembershipCommonRl = null;
      target.bindingMembershipCommon = null;
      target.bindingMembershipCommonIntegral = null;
      target.bdcResultNumber = null;
      target.bindingMembershipActivationRl = null;
      target.itemBindingMembershipCardHeadRl = null;
      target.bindingMembershipLevelName = null;
    }
  }
}
