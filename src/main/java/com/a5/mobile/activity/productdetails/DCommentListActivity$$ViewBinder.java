/*
 * Binds the views and click handlers of the comment list screen with ButterKnife, extending the
 * base activity binder. bind calls the parent first, then looks up each required view by id and
 * casts it into the matching activity field, and a lookup fails if the view is absent. The login
 * and send buttons get click listeners that forward to the activity's onClick. The unbinder keeps
 * both buttons so resetFields can detach those listeners when the fields are cleared.
 */
package com.a5.mobile.activity.productdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.WSImageView;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class DCommentListActivity$$ViewBinder<T extends DCommentListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent builds the unbinder through createUnbinder below, so the cast to this class's
    // InnerUnbinder holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view = finder.findRequiredView(source, R.id.commodity_disting_comment_rv, "field 'commodityDistingCommentRv'");
    target.commodityDistingCommentRv = finder.castView(view, R.id.commodity_disting_comment_rv, "field 'commodityDistingCommentRv'");
    view = finder.findRequiredView(source, R.id.disting_commodity_comment_login_btn, "field 'distingCommodityCommentLoginBtn' and method 'onClick'");
    target.distingCommodityCommentLoginBtn = finder.castView(view, R.id.disting_commodity_comment_login_btn, "field 'distingCommodityCommentLoginBtn'");
    // Kept on the unbinder so its listener can be removed later, after the target field is nulled.
    unbinder.loginButton = view;
    // DebouncingOnClickListener drops clicks that follow too closely. Both buttons go to
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These five views are bound without a listener, in one find-and-cast step each.
    target.notCommentDataLinImg = finder.castView(finder.findRequiredView(source, R.id.not_comment_data_lin_img, "field 'notCommentDataLinImg'"), R.id.not_comment_data_lin_img, "field 'notCommentDataLinImg'");
    target.notCommentDataLinEt = finder.castView(finder.findRequiredView(source, R.id.not_comment_data_lin_et, "field 'notCommentDataLinEt'"), R.id.not_comment_data_lin_et, "field 'notCommentDataLinEt'");
    target.commodityEvalDetBommView = finder.castView(finder.findRequiredView(source, R.id.commodity_eval_det_bomm_view, "field 'commodityEvalDetBommView'"), R.id.commodity_eval_det_bomm_view, "field 'commodityEvalDetBommView'");
    target.distingCommodityRl = finder.castView(finder.findRequiredView(source, R.id.disting_commodity_rl, "field 'distingCommodityRl'"), R.id.disting_commodity_rl, "field 'distingCommodityRl'");
    target.distingCommentEmptyRl = finder.castView(finder.findRequiredView(source, R.id.disting_comment_empty_rl, "field 'distingCommentEmptyRl'"), R.id.disting_comment_empty_rl, "field 'distingCommentEmptyRl'");
    target.commentListRl = finder.castView(finder.findRequiredView(source, R.id.comment_list_rl, "field 'commentListRl'"), R.id.comment_list_rl, "field 'commentListRl'");
    // The send button is bound only for its click handler; it has no activity field, so the
    // unbinder reference is the only way back to it.
    view = finder.findRequiredView(source, R.id.disting_comment_send, "method 'onClick'");
    unbinder.sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DCommentListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Views whose click listeners must be cleared on unbind; they are set in bind, so resetFields
     * relies on bind having run first.
     */
    View loginButton;
    View sendButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void resetFields(T target) {
      super.resetFields(target);
      target.commodityDistingCommentRv = null;
      // Removing the listener breaks the link from the view back to the activity through the
      // anonymous listener.
      loginButton.setOnClickListener(null);
      target.distingCommodityCommentLoginBtn = null;
      target.notCommentDataLinImg = null;
      target.notCommentDataLinEt = null;
      target.commodityEvalDetBommView = null;
      target.distingCommodityRl = null;
      target.distingCommentEmptyRl = null;
      target.commentListRl = null;
      sendButton.setOnClickListener(null);
    }
  }
}
