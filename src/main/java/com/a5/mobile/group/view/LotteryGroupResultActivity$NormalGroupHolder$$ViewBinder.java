/*
 * Connects the view fields of a NormalGroupHolder to the views of the normal group layout, and
 * clears them again on unbind. bind looks up twenty-two required ids in source through the Finder.
 * Most are cast to the field's declared type, such as TextView, Button, LinearLayout, FrameLayout,
 * WSImageView or WSRefreshLayout. Three (mStoreFrame, mAladdinFrame and middleAladdinV) are stored
 * as plain View with no cast. The returned InnerUnbinder keeps the target until unbind. unbind
 * nulls every one of those fields and then drops the target, so a second unbind throws. The order
 * of lookups follows the field order of the holder. A missing id stops binding at that id, and the
 * unbinder is not returned.
 */
package com.a5.mobile.group.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class LotteryGroupResultActivity$NormalGroupHolder$$ViewBinder<T extends LotteryGroupResultActivity.NormalGroupHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it can be returned once all lookups succeed; if any required view is
    // missing, findRequiredView fails and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls is a lookup followed by a cast; the quoted text names the field in the
    // failure message if the id is missing or its view has an unexpected type.
    view = finder.findRequiredView(source, R.id.result_goods_img, "field 'resultGoodsImg'");
    target.resultGoodsImg = finder.castView(view, R.id.result_goods_img, "field 'resultGoodsImg'");
    view = finder.findRequiredView(source, R.id.success_result_tv, "field 'successResultTv'");
    target.successResultTv = finder.castView(view, R.id.success_result_tv, "field 'successResultTv'");
    view = finder.findRequiredView(source, R.id.fail_result_tv, "field 'failResultTv'");
    target.failResultTv = finder.castView(view, R.id.fail_result_tv, "field 'failResultTv'");
    view = finder.findRequiredView(source, R.id.result_goods_name_tv, "field 'resultGoodsNameTv'");
    target.resultGoodsNameTv = finder.castView(view, R.id.result_goods_name_tv, "field 'resultGoodsNameTv'");
    view = finder.findRequiredView(source, R.id.result_ll, "field 'resultLl'");
    target.resultLl = finder.castView(view, R.id.result_ll, "field 'resultLl'");
    view = finder.findRequiredView(source, R.id.count_goods_name_tv, "field 'countGoodsNameTv'");
    target.countGoodsNameTv = finder.castView(view, R.id.count_goods_name_tv, "field 'countGoodsNameTv'");
    view = finder.findRequiredView(source, R.id.subtractor_tv, "field 'subtractorTv'");
    target.subtractorTv = finder.castView(view, R.id.subtractor_tv, "field 'subtractorTv'");
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
    view = finder.findRequiredView(source, R.id.count_status_frame, "field 'countStatusFrame'");
    target.countStatusFrame = finder.castView(view, R.id.count_status_frame, "field 'countStatusFrame'");
    // The store frame is only shown or hidden by the activity, so the field is declared as View
    // and the found view is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.group_store_frame, "field 'mStoreFrame'");
    target.mStoreFrame = view;
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.store_location_tv, "field 'storeLocationTv'");
    target.storeLocationTv = finder.castView(view, R.id.store_location_tv, "field 'storeLocationTv'");
    // mAladdinFrame and middleAladdinV are also plain View fields: the activity only toggles their
    // visibility or background, so no cast is needed.
    view = finder.findRequiredView(source, R.id.aladdin_frame, "field 'mAladdinFrame'");
    target.mAladdinFrame = view;
    view = finder.findRequiredView(source, R.id.middle_aladdin_v, "field 'middleAladdinV'");
    target.middleAladdinV = view;
    view = finder.findRequiredView(source, R.id.group_result_text_1_tv, "field 'groupResultText1Tv'");
    target.groupResultText1Tv = finder.castView(view, R.id.group_result_text_1_tv, "field 'groupResultText1Tv'");
    view = finder.findRequiredView(source, R.id.group_result_text_2_tv, "field 'groupResultText2Tv'");
    target.groupResultText2Tv = finder.castView(view, R.id.group_result_text_2_tv, "field 'groupResultText2Tv'");
    view = finder.findRequiredView(source, R.id.to_group_home_btn, "field 'toGroupHomeBtn'");
    target.toGroupHomeBtn = finder.castView(view, R.id.to_group_home_btn, "field 'toGroupHomeBtn'");
    view = finder.findRequiredView(source, R.id.to_group_invite_or_check_btn, "field 'toGroupInviteOrCheckBtn'");
    target.toGroupInviteOrCheckBtn = finder.castView(view, R.id.to_group_invite_or_check_btn, "field 'toGroupInviteOrCheckBtn'");
    // The empty-member container is bound while still inside the layout; the activity may later
    // detach it when clearing member rows and add it back, and the field keeps the reference
    // across that.
    view = finder.findRequiredView(source, R.id.empty_member_ll, "field 'emptyMemberLl'");
    target.emptyMemberLl = finder.castView(view, R.id.empty_member_ll, "field 'emptyMemberLl'");
    // Uses the same id as the lottery holder's refresh layout; the two holders are bound to
    // different inflated layouts, so the shared id does not clash.
    view = finder.findRequiredView(source, R.id.refresh_rl, "field 'refreshRl'");
    target.refreshRl = finder.castView(view, R.id.refresh_rl, "field 'refreshRl'");
    // This image is the single banner target; showBannerImages loads into it and resizes it
    // together with the refresh layout's bottom margin.
    view = finder.findRequiredView(source, R.id.aladin_img, "field 'aladinImg'");
    target.aladinImg = finder.castView(view, R.id.aladin_img, "field 'aladinImg'");
    view = finder.findRequiredView(source, R.id.invite_friends_btn, "field 'mInviteFriendBtn'");
    target.mInviteFriendBtn = finder.castView(view, R.id.invite_friends_btn, "field 'mInviteFriendBtn'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply an InnerUnbinder subclass with its own clearViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target from bind until unbind; it keeps only the holder reference and clears the
   * holder's fields, never the views themselves.
   */
  protected static class InnerUnbinder<T extends LotteryGroupResultActivity.NormalGroupHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling unbind twice fails loudly here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields assigned in bind, in the same order; any field added to bind must
     * be cleared here too, or the holder would keep the old views.
     */
    protected void clearViews(T target) {
      target.resultGoodsImg = null;
      target.successResultTv = null;
      target.failResultTv = null;
      target.resultGoodsNameTv = null;
      target.resultLl = null;
      target.countGoodsNameTv = null;
      target.subtractorTv = null;
      target.countDownTv = null;
      target.countStatusFrame = null;
      target.mStoreFrame = null;
      target.storeNameTv = null;
      target.storeLocationTv = null;
      target.mAladdinFrame = null;
      target.middleAladdinV = null;
      target.groupResultText1Tv = null;
      target.groupResultText2Tv = null;
      target.toGroupHomeBtn = null;
      target.toGroupInviteOrCheckBtn = null;
      target.emptyMemberLl = null;
      target.refreshRl = null;
      target.aladinImg = null;
      target.mInviteFriendBtn = null;
    }
  }
}
