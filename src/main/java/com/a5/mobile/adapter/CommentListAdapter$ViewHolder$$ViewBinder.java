/*
 * Binds the four views of a comment row (avatar, user name, content and time) into the fields of a
 * CommentListAdapter.ViewHolder and returns an Unbinder that nulls them again. bind looks up each
 * view by resource id in the source and casts it to the field's type. The Unbinder holds the
 * target until unbind runs once.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

@SuppressWarnings("unchecked")
public class CommentListAdapter$ViewHolder$$ViewBinder<T extends CommentListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView and castView put the quoted field text into the error they raise when the
    // id is missing or the view has another type, so a layout without one of these ids fails at
    // bind time.
    target.member_img = (WSImageView) finder.castView((View) finder.findRequiredView(source, R.id.member_img, "field 'member_img'"), R.id.member_img, "field 'member_img'");
    target.user_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv'"), R.id.user_name_tv, "field 'user_name_tv'");
    target.content_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'"), R.id.content_tv, "field 'content_tv'");
    target.time_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'"), R.id.time_tv, "field 'time_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommentListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.member_img = null;
      target.user_name_tv = null;
      target.content_tv = null;
      target.time_tv = null;
    }
  }
}
