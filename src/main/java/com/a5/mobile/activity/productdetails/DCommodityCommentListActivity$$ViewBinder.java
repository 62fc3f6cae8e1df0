/*
 * Binds the comment screen's views to DCommodityCommentListActivity's fields with ButterKnife's
 * Finder, and wires four clickable views to the activity's single onClick. bind starts from the
 * base binder's unbinder, looks up each required view by resource id, casts it to the field's type
 * and stores it on the target. The clickable views are also kept on InnerUnbinder. At unbind,
 * InnerUnbinder.resetFields undoes this: it runs the base reset, then nulls each field and removes
 * each stored listener, so bind must have run first.
 */
package com.a5.mobile.activity.productdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.refresh.WSRefreshLayout;

public class DCommodityCommentListActivity$$ViewBinder<T extends DCommodityCommentListActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the unbinder from super.bind being the InnerUnbinder that
        // createUnbinder below returns; if it were anything else, this line would throw
        // ClassCastException.
        DCommodityCommentListActivity$$ViewBinder.InnerUnbinder<T> unbinder = (DCommodityCommentListActivity$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
        // View Binding Statements
        target.commodityEvalDetRv = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.commodity_eval_det_rv, "field 'commodityEvalDetRv'"), R.id.commodity_eval_det_rv, "field 'commodityEvalDetRv'");
        View view;
        // This view is both a field and a click target, so its description names both.
        view = (View) finder.findRequiredView(source, R.id.disting_commodity_comment_login_btn, "field 'distingCommodityCommentLoginBtn' and method 'onClick'");
        target.distingCommodityCommentLoginBtn = (Button) finder.castView(view, R.id.disting_commodity_comment_login_btn, "field 'distingCommodityCommentLoginBtn'");
        // Kept on the unbinder so resetFields can still remove the listener after the activity's
        // field has been nulled.
        unbinder.loginButtonView = view;
        // Repeated clicks in quick succession are dropped before onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners call the same onClick, which tells the views apart by their
                // id.
                target.onClick(clickedView);
            }
        });
        target.distingCommodityRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.disting_commodity_rl, "field 'distingCommodityRl'"), R.id.disting_commodity_rl, "field 'distingCommodityRl'");
        View view2;
        view2 = (View) finder.findRequiredView(source, R.id.commemt_product_like_bomm_img, "field 'commemtProductLikeBomm' and method 'onClick'");
        target.commemtProductLikeBomm = (ImageView) finder.castView(view2, R.id.commemt_product_like_bomm_img, "field 'commemtProductLikeBomm'");
        unbinder.likeButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.commentProductDetailsNumber = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.comment_product_details_number, "field 'commentProductDetailsNumber'"), R.id.comment_product_details_number, "field 'commentProductDetailsNumber'");
        target.commentProductDetailsCenter = (EditText) finder.castView((View) finder.findRequiredView(
                source, R.id.comment_product_details_center, "field 'commentProductDetailsCenter'"), R.id.comment_product_details_center, "field 'commentProductDetailsCenter'");
        target.commentProductRl = (WSRefreshLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.comment_product_rl, "field 'commentProductRl'"), R.id.comment_product_rl, "field 'commentProductRl'");

        // The share and send views have no activity field, so the unbinder's reference is the only
        // way to reach them again and clear their listeners.
        View view3;
        view3 = (View) finder.findRequiredView(source, R.id.commemt_product_share_img, "method 'onClick'");
        unbinder.shareButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view4;
        view4 = (View) finder.findRequiredView(source, R.id.comment_product_details_send, "method 'onClick'");
        unbinder.sendButtonView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Supplies the subclass unbinder that bind casts to and then fills with the click views.
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the views whose click listeners must be detached at unbind, on top of what the base
     * unbinder resets.
     */
    static protected class InnerUnbinder<T extends DCommodityCommentListActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View shareButtonView;
        View sendButtonView;
        View likeButtonView;
        View loginButtonView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        /**
         * Calls the base reset first, then nulls every bound field and clears the four listeners.
         * After this runs, the activity's view fields are null, which is why its delayed focus
         * task checks for null.
         */
        @Override
        protected void resetFields(T target) {
            super.resetFields(target);

            target.commodityEvalDetRv = null;
            loginButtonView.setOnClickListener(null);
            target.distingCommodityCommentLoginBtn = null;
            target.distingCommodityRl = null;
            likeButtonView.setOnClickListener(null);
            target.commemtProductLikeBomm = null;
            target.commentProductDetailsNumber = null;
            target.commentProductDetailsCenter = null;
            target.commentProductRl = null;
            shareButtonView.setOnClickListener(null);
            sendButtonView.setOnClickListener(null);

        }
    }
}
