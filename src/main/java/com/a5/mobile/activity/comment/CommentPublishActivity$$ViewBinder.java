/*
 * Wires CommentPublishActivity's annotated view fields and its publish button to the inflated
 * layout, then undoes that wiring on unbind. bind first lets the base binder handle the base class
 * fields, then looks up each view by id and casts it to the field type. The returned unbinder
 * keeps the button view so that resetFields can later detach its listener and null the same
 * fields.
 */
package com.a5.mobile.activity.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.LimitEditText;
import com.a5.mobile.widget.QCSRatingBar;
import com.a5.mobile.widget.WSImageView;

public class CommentPublishActivity$$ViewBinder<T extends com.a5.mobile.activity.comment.CommentPublishActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast holds because createUnbinder below returns an InnerUnbinder, which the base
        // bind is expected to use for the unbinder it returns.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout, so each of these ids must stay in activity_comment_publish.
        target.ivProduct = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'"), R.id.iv_product, "field 'ivProduct'");
        target.tvProduct = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'"), R.id.tv_product, "field 'tvProduct'");
        target.tvSku = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sku, "field 'tvSku'"), R.id.tv_sku, "field 'tvSku'");
        target.rbRate = (QCSRatingBar) finder.castView((View) finder.findRequiredView(source, R.id.rb_rate, "field 'rbRate'"), R.id.rb_rate, "field 'rbRate'");
        target.tvRateTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rate_tip, "field 'tvRateTip'"), R.id.tv_rate_tip, "field 'tvRateTip'");
        target.letComment = (LimitEditText) finder.castView((View) finder.findRequiredView(source, R.id.let_comment, "field 'letComment'"), R.id.let_comment, "field 'letComment'");
        target.rvPicture = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'"), R.id.rv_picture, "field 'rvPicture'");
        target.cbAnonymous = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_anonymous, "field 'cbAnonymous'"), R.id.cb_anonymous, "field 'cbAnonymous'");
        // The button is stored on the unbinder, not the activity, because it has no field of its
        // own and is needed again to clear its listener.
        unbinder.buttonView = (View) finder.findRequiredView(source, R.id.btn_comment, "method 'publishComment'");
        // DebouncingOnClickListener drops a click that arrives right after an earlier one, which
        // limits repeated publish attempts from fast taps.
        unbinder.buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publishComment();
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Supplies this class's unbinder so the base bind creates one that can also reset the
        // comment views.
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the state needed to undo this binder's work on top of what the base unbinder resets.
     */
    protected static class InnerUnbinder<T extends com.a5.mobile.activity.comment.CommentPublishActivity>extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        View buttonView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // Base fields are reset first, then this class's fields, mirroring the order in which
            // bind set them.
            super.resetFields(target);
            target.ivProduct = null;
            target.tvProduct = null;
            target.tvSku = null;
            target.rbRate = null;
            target.tvRateTip = null;
            target.letComment = null;
            target.rvPicture = null;
            target.cbAnonymous = null;
            // Removing the listener drops the anonymous listener's reference to the target
            // activity.
            buttonView.setOnClickListener(null);
        }
    }
}
