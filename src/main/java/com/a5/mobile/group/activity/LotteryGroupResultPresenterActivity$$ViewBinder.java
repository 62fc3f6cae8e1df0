/*
 * Binds the result page's views and click handlers onto the activity. bind looks up each required
 * view by resource id in source, casts it to the field's declared type and stores it on the
 * target. It also attaches debounced click listeners to the share button, the detail toggle and
 * the rule text, and every one of them forwards to the target's onClick. Those three clickable
 * views are kept on the InnerUnbinder that super.bind obtains through createUnbinder, so
 * resetFields can later clear the target's fields and detach the listeners. bind needs the layout
 * already inflated, because findRequiredView throws when an id is absent instead of leaving the
 * field null.
 */
package com.a5.mobile.group.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.lib.base.ui.widget.FixGridLayout;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class LotteryGroupResultPresenterActivity$$ViewBinder<T extends LotteryGroupResultPresenterActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * super.bind binds the base activity's views first and returns the unbinder made by
   * createUnbinder; the cast to InnerUnbinder holds only because this class overrides
   * createUnbinder. Each quoted string names the field or method solely for the error raised when
   * a view is missing or of the wrong type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.refreshRl = (WSRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_rl, "field 'refreshRl'"), R.id.refresh_rl, "field 'refreshRl'");
    target.goodsImg = (WSImageView) finder.castView(finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'"), R.id.goods_img, "field 'goodsImg'");
    target.goodsNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.goods_name_tv, "field 'goodsNameTv'"), R.id.goods_name_tv, "field 'goodsNameTv'");
    target.priceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'"), R.id.price_tv, "field 'priceTv'");
    target.originalPriceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'"), R.id.original_price_tv, "field 'originalPriceTv'");
    // grouping_img is declared as a plain View on the activity, so it is stored without a castView
    // step.
    target.grouping_img = finder.findRequiredView(source, R.id.grouping_img, "field 'grouping_img'");
    target.countTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.count_tv, "field 'countTv'"), R.id.count_tv, "field 'countTv'");
    View view;
    // The share button is both a bound field and a click target, so the view is fetched once into
    // a local, cast for the field, and saved on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = (Button) finder.castView(view, R.id.share_btn, "field 'shareBtn'");
    unbinder.shareButtonView = view;
    // A click that arrives before the previous click's reset has run on the main thread is
    // ignored, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lotteryGroupCollageRlCenter = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_collage_rl_center, "field 'lotteryGroupCollageRlCenter'"), R.id.lottery_group_collage_rl_center, "field 'lotteryGroupCollageRlCenter'");
    target.lgrDifferNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.lgr_differ_number_tv, "field 'lgrDifferNumberTv'"), R.id.lgr_differ_number_tv, "field 'lgrDifferNumberTv'");
    target.lotteryGroupRvLeft = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.lottery_group_rv_left, "field 'lotteryGroupRvLeft'"), R.id.lottery_group_rv_left, "field 'lotteryGroupRvLeft'");
    target.lotteryGroupExpansionLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_expansion_ll, "field 'lotteryGroupExpansionLl'"), R.id.lottery_group_expansion_ll, "field 'lotteryGroupExpansionLl'");
    target.lotteryGroupSuccessRlCenter = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_success_rl_center, "field 'lotteryGroupSuccessRlCenter'"), R.id.lottery_group_success_rl_center, "field 'lotteryGroupSuccessRlCenter'");
    target.lotteryGroupCongratulationsTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.lottery_group_congratulations_tv, "field 'lotteryGroupCongratulationsTv'"), R.id.lottery_group_congratulations_tv, "field 'lotteryGroupCongratulationsTv'");
    target.lotteryGroupStateTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.lottery_group_state_tv, "field 'lotteryGroupStateTv'"), R.id.lottery_group_state_tv, "field 'lotteryGroupStateTv'");
    target.lotteryGroupFg = (FixGridLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_fg, "field 'lotteryGroupFg'"), R.id.lottery_group_fg, "field 'lotteryGroupFg'");
    // Same pattern as the share button: the detail toggle is kept as a field, given a listener,
    // and remembered on the unbinder.
    view = finder.findRequiredView(source, R.id.lottery_group_detail_btn, "field 'lotteryGroupDetailBtn' and method 'onClick'");
    target.lotteryGroupDetailBtn = (TextView) finder.castView(view, R.id.lottery_group_detail_btn, "field 'lotteryGroupDetailBtn'");
    unbinder.detailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lotteryGroupDetailLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_detail_ll, "field 'lotteryGroupDetailLl'"), R.id.lottery_group_detail_ll, "field 'lotteryGroupDetailLl'");
    target.lotteryGroupRvCenter = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.lottery_group_rv_center, "field 'lotteryGroupRvCenter'"), R.id.lottery_group_rv_center, "field 'lotteryGroupRvCenter'");
    target.groupM = (ImageView) finder.castView(finder.findRequiredView(source, R.id.group_m, "field 'groupM'"), R.id.group_m, "field 'groupM'");
    target.operationPositionRv = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.operation_position_rv, "field 'operationPositionRv'"), R.id.operation_position_rv, "field 'operationPositionRv'");
    target.lotteryGroupSecond = (EditText) finder.castView(finder.findRequiredView(source, R.id.lottery_group_second, "field 'lotteryGroupSecond'"), R.id.lottery_group_second, "field 'lotteryGroupSecond'");
    target.lotteryGroupBranch = (EditText) finder.castView(finder.findRequiredView(source, R.id.lottery_group_branch, "field 'lotteryGroupBranch'"), R.id.lottery_group_branch, "field 'lotteryGroupBranch'");
    target.lotteryGroupTime = (EditText) finder.castView(finder.findRequiredView(source, R.id.lottery_group_time, "field 'lotteryGroupTime'"), R.id.lottery_group_time, "field 'lotteryGroupTime'");
    target.lotteryGroupArr = (ImageView) finder.castView(finder.findRequiredView(source, R.id.lottery_group_arr, "field 'lotteryGroupArr'"), R.id.lottery_group_arr, "field 'lotteryGroupArr'");
    // The field groupLoadingRl is paired with the id lottery_group_def_rl, so the two names
    // differ; renaming either side must keep this pairing.
    target.groupLoadingRl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.lottery_group_def_rl, "field 'groupLoadingRl'"), R.id.lottery_group_def_rl, "field 'groupLoadingRl'");
    // The rule text has no field on the activity; only its click is bound, and the unbinder is the
    // only holder of the view.
    unbinder.ruleButtonView = finder.findRequiredView(source, R.id.lottery_group_activity_rule_tv, "method 'onClick'");
    unbinder.ruleButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder to undo the binding, which runs resetFields.
    return unbinder;
  }

  /**
   * Called from super.bind; returning this subclass is what lets bind store the three clickable
   * views on it.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Adds the three views that received listeners in bind, so resetFields can detach those
   * listeners and the views stop referencing the activity.
   */
  protected static class InnerUnbinder<T extends LotteryGroupResultPresenterActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View shareButtonView;

    View detailButtonView;

    View ruleButtonView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Undoes bind in the same field order. After the base fields are reset, every field bind set
     * on the activity is nulled, and each stored clickable view gets a null listener. The stored
     * views are used without a null check, so this must follow a bind that ran to its end.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.refreshRl = null;
      target.goodsImg = null;
      target.goodsNameTv = null;
      target.priceTv = null;
      target.originalPriceTv = null;
      target.grouping_img = null;
      target.countTv = null;
      shareButtonView.setOnClickListener(null);
      target.shareBtn = null;
      target.lotteryGroupCollageRlCenter = null;
      target.lgrDifferNumberTv = null;
      target.lotteryGroupRvLeft = null;
      target.lotteryGroupExpansionLl = null;
      target.lotteryGroupSuccessRlCenter = null;
      target.lotteryGroupCongratulationsTv = null;
      target.lotteryGroupStateTv = null;
      target.lotteryGroupFg = null;
      detailButtonView.setOnClickListener(null);
      target.lotteryGroupDetailBtn = null;
      target.lotteryGroupDetailLl = null;
      target.lotteryGroupRvCenter = null;
      target.groupM = null;
      target.operationPositionRv = null;
      target.lotteryGroupSecond = null;
      target.lotteryGroupBranch = null;
      target.lotteryGroupTime = null;
      target.lotteryGroupArr = null;
      target.groupLoadingRl = null;
      ruleButtonView.setOnClickListener(null);
    }
  }
}
