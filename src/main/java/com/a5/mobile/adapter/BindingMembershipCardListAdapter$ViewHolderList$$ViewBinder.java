/*
 * Wires the fifteen view fields of BindingMembershipCardListAdapter.ViewHolderList to views found
 * by id in the bound source, and returns an unbinder that nulls them again. bind first wraps the
 * target in an InnerUnbinder. It then resolves each id through the Finder, casting each view to
 * the field's declared type, and returns that unbinder. unbind may run only once; after it, the
 * unbinder drops its reference to the holder.
 */
package com.a5.mobile.adapter;

import com.a5.mobile.R;

public class BindingMembershipCardListAdapter$ViewHolderList$$ViewBinder<T extends com.a5.mobile.adapter.BindingMembershipCardListAdapter.ViewHolderList> implements butterknife.internal.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so an item layout that lacks any of these ids makes
   * binding fail, with the quoted field name in the message, instead of leaving a field null. All
   * fifteen ids must exist in the layout the holder is built from.
   */
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.membershipItemRl = finder.castView(finder.findRequiredView(source, R.id.membership_item_rl, "field 'membershipItemRl'"), R.id.membership_item_rl, "field 'membershipItemRl'");
    target.membershipCardImg = finder.castView(finder.findRequiredView(source, R.id.membership_card_img, "field 'membershipCardImg'"), R.id.membership_card_img, "field 'membershipCardImg'");
    target.membershipCardImgBg = finder.castView(finder.findRequiredView(source, R.id.membership_card_img_bg, "field 'membershipCardImgBg'"), R.id.membership_card_img_bg, "field 'membershipCardImgBg'");
    target.membershipCurrentTv = finder.castView(finder.findRequiredView(source, R.id.membership_current_tv, "field 'membershipCurrentTv'"), R.id.membership_current_tv, "field 'membershipCurrentTv'");
    target.membershipCommonlyUsedCard = finder.castView(finder.findRequiredView(source, R.id.membership_commonly_used_card, "field 'membershipCommonlyUsedCard'"), R.id.membership_commonly_used_card, "field 'membershipCommonlyUsedCard'");
    target.membershipCommonIntegral = finder.castView(finder.findRequiredView(source, R.id.membership_common_integral, "field 'membershipCommonIntegral'"), R.id.membership_common_integral, "field 'membershipCommonIntegral'");
    target.membershipResultIntegral = finder.castView(finder.findRequiredView(source, R.id.membership_result_integral, "field 'membershipResultIntegral'"), R.id.membership_result_integral, "field 'membershipResultIntegral'");
    target.membershipLevel = finder.castView(finder.findRequiredView(source, R.id.membership_level, "field 'membershipLevel'"), R.id.membership_level, "field 'membershipLevel'");
    target.bindingMembershipSeeEquity = finder.castView(finder.findRequiredView(source, R.id.binding_membership_see_equity, "field 'bindingMembershipSeeEquity'"), R.id.binding_membership_see_equity, "field 'bindingMembershipSeeEquity'");
    target.membershipActivation = finder.castView(finder.findRequiredView(source, R.id.membership_activation, "field 'membershipActivation'"), R.id.membership_activation, "field 'membershipActivation'");
    target.membershipItemAddLl = finder.castView(finder.findRequiredView(source, R.id.membership_item_add_ll, "field 'membershipItemAddLl'"), R.id.membership_item_add_ll, "field 'membershipItemAddLl'");
    target.membershipAddContent = finder.castView(finder.findRequiredView(source, R.id.membership_add_content, "field 'membershipAddContent'"), R.id.membership_add_content, "field 'membershipAddContent'");
    target.membershipAddHint = finder.castView(finder.findRequiredView(source, R.id.membership_add_hint, "field 'membershipAddHint'"), R.id.membership_add_hint, "field 'membershipAddHint'");
    // membershipBommView is declared as a plain View, so the found view is assigned directly, with
    // no castView step.
    target.membershipBommView = finder.findRequiredView(source, R.id.membership_bomm_view, "field 'membershipBommView'");
    target.membershipPcCardHint = finder.castView(finder.findRequiredView(source, R.id.membership_pc_card_hint, "field 'membershipPcCardHint'"), R.id.membership_pc_card_hint, "field 'membershipPcCardHint'");
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass binder can override it to supply an InnerUnbinder that
   * also clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound holder until unbind, and its target field also serves as the already-unbound
   * flag.
   */
  protected static class InnerUnbinder<T extends com.a5.mobile.adapter.BindingMembershipCardListAdapter.ViewHolderList> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws, so each binding must be unbound exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing releases the holder and arms the check above for any
      // later call.
      target = null;
    }

    /**
     * Nulls each field that bind assigned, releasing the view references. A field added to bind
     * needs a matching line here, or its view stays referenced after unbind.
     */
    protected void clearFields(T target) {
      target.membershipItemRl = null;
      target.membershipCardImg = null;
      target.membershipCardImgBg = null;
      target.membershipCurrentTv = null;
      target.membershipCommonlyUsedCard = null;
      target.membershipCommonIntegral = null;
      target.membershipResultIntegral = null;
      target.membershipLevel = null;
      target.bindingMembershipSeeEquity = null;
      target.membershipActivation = null;
      target.membershipItemAddLl = null;
      target.membershipAddContent = null;
      target.membershipAddHint = null;
      target.membershipBommView = null;
      target.membershipPcCardHint = null;
    }
  }
}
