/*
 * Wires MyDynamicActivity's views with ButterKnife after the base binder has bound the inherited
 * ones. bind() assigns two required TextViews to the activity's fields. It then attaches debounced
 * click listeners to three views, and each listener forwards to target.onClick. The InnerUnbinder
 * from createUnbinder keeps those three views so that resetFields can detach their listeners.
 * resetFields also nulls the text fields, which means bind must have run before any unbind.
 */
package com.a5.mobile.activity.personalcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class MyDynamicActivity$$ViewBinder<T extends MyDynamicActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if super.bind returns the object built by createUnbinder below; any
    // other type throws ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // View binding for field 'mCommentMessageCountTv'.
    target.mCommentMessageCountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.mc_my_likes_comment_count_tv, "field 'mCommentMessageCountTv'"), R.id.mc_my_likes_comment_count_tv, "field 'mCommentMessageCountTv'");
    // View binding for field 'myCommentNumberTv'.
    target.myCommentNumberTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.my_comment_number_tv, "field 'myCommentNumberTv'"), R.id.my_comment_number_tv, "field 'myCommentNumberTv'");
    // The view is kept on the unbinder rather than the activity because resetFields needs it to
    // clear the listener; findRequiredView fails if the id is absent from the layout.
    unbinder.buyGoodsView = finder.findRequiredView(source, R.id.message_center_buy_goods, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeated taps before calling doClick, so a double
    // tap does not run onClick twice.
    unbinder.buyGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same onClick receives all three clicks and must tell them apart by view id.
    unbinder.myCommentView = finder.findRequiredView(source, R.id.message_center_my_comment, "method 'onClick'");
    unbinder.myCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.likesCommentView = finder.findRequiredView(source, R.id.message_center_my_likes_comment, "method 'onClick'");
    unbinder.likesCommentView.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends MyDynamicActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    View buyGoodsView;

    View myCommentView;

    View likesCommentView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base reset runs first, then this class's fields; the views held here are the ones bound
     * in bind, so calling this without a prior bind would dereference null.
     */
    @Override protected void resetFields(T target) {
      super.resetFields(target);

      target.mCommentMessageCountTv = null;
      target.myCommentNumberTv = null;

      buyGoodsView.setOnClickListener(null);
      myCommentView.setOnClickListener(null);
      likesCommentView.setOnClickListener(null);
    }
  }
}
