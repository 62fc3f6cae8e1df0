/*
 * Binds the seven view fields of a ProductCreamCommentAdapter.ListHolder to the views with
 * matching ids in the source, and returns an unbinder that clears them again. bind finds each
 * required view, casts the typed ones and stores them on the holder. The unbinder keeps the holder
 * until its single unbind call.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class ProductCreamCommentAdapter$ListHolder$$ViewBinder<T extends ProductCreamCommentAdapter.ListHolder>
  implements ViewBinder<T> {
  /**
   * Each lookup fails when its id is missing, and the quoted field name appears in that failure.
   * root and imageRoot are plain View fields and need no cast. The other five are cast to their
   * declared types.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_cream_comment_item, "field 'root'");
    target.root = view;
    view = finder.findRequiredView(source, R.id.rl_image_root, "field 'imageRoot'");
    target.imageRoot = view;
    view = finder.findRequiredView(source, R.id.iv_cream_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_cream_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.tv_nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.tv_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.iv_cream_img, "field 'creamImage'");
    target.creamImage = finder.castView(view, R.id.iv_cream_img, "field 'creamImage'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'imageNum'");
    target.imageNum = finder.castView(view, R.id.tv_img_num, "field 'imageNum'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductCreamCommentAdapter.ListHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because target is nulled after the first clear.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.root = null;
      target.imageRoot = null;
      target.avatar = null;
      target.nickname = null;
      target.comment = null;
      target.creamImage = null;
      target.imageNum = null;
    }
  }
}
