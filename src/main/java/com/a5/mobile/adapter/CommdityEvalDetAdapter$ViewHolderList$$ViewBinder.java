/*
 * Binds the seven views of a comment row, CommdityEvalDetAdapter.ViewHolderList, by looking up
 * each id in the row layout, casting the view and storing it on the holder. The returned unbinder
 * sets the same fields back to null, and it can do so only once. The ids must exist in the comment
 * item layout, and the field names must match the holder's fields.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class CommdityEvalDetAdapter$ViewHolderList$$ViewBinder<T extends CommdityEvalDetAdapter.ViewHolderList> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // A missing id, or a view of another class, fails here with the quoted field name in the
    // message, so an edited comment layout must keep all seven ids.
    target.headerImg = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.header_img, "field 'headerImg'"), R.id.header_img, "field 'headerImg'");
    target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'"), R.id.name_tv, "field 'nameTv'");
    target.replyTipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_tips_tv, "field 'replyTipsTv'"), R.id.reply_tips_tv, "field 'replyTipsTv'");
    target.timeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'"), R.id.time_tv, "field 'timeTv'");
    target.contentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
    target.replyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reply_tv, "field 'replyTv'"), R.id.reply_tv, "field 'replyTv'");
    target.deleteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'"), R.id.delete_tv, "field 'deleteTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommdityEvalDetAdapter.ViewHolderList> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call already nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors the seven assignments in bind, in the same order.
     */
    protected void clearFields(T target) {
      target.headerImg = null;
      target.nameTv = null;
      target.replyTipsTv = null;
      target.timeTv = null;
      target.contentTv = null;
      target.replyTv = null;
      target.deleteTv = null;
    }
  }
}
