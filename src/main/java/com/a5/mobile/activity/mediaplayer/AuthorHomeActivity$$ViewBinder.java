/*
 * Binds the author page's header views and video grid to the activity's public fields, on top of
 * the base activity binder, and clears them again on unbind. bind runs the base binding first,
 * then looks up each view by id. The InnerUnbinder here extends the base one, so a reset nulls the
 * base fields and then these seven.
 */
package com.a5.mobile.activity.mediaplayer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.a5.mobile.widget.WSImageView;

public class AuthorHomeActivity$$ViewBinder<T extends AuthorHomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the base bind builds its unbinder through createUnbinder, which this
    // class overrides to return the subclass type.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // back stays a plain View, so it needs no cast. Each description string names the field in the
    // error raised when the id is missing from the layout.
    target.back = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.member_img = finder.castView(finder.findRequiredView(source, R.id.member_img, "field 'member_img'"), R.id.member_img, "field 'member_img'");
    target.member_name = finder.castView(finder.findRequiredView(source, R.id.member_name, "field 'member_name'"), R.id.member_name, "field 'member_name'");
    target.follow_btn = finder.castView(finder.findRequiredView(source, R.id.follow_btn, "field 'follow_btn'"), R.id.follow_btn, "field 'follow_btn'");
    target.like_count_tv = finder.castView(finder.findRequiredView(source, R.id.like_count_tv, "field 'like_count_tv'"), R.id.like_count_tv, "field 'like_count_tv'");
    target.fans_count_tv = finder.castView(finder.findRequiredView(source, R.id.fans_count_tv, "field 'fans_count_tv'"), R.id.fans_count_tv, "field 'fans_count_tv'");
    target.recyclerview = finder.castView(finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AuthorHomeActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void resetFields(T target) {
      // Base fields are cleared before this class's own, matching the order used in bind.
      super.resetFields(target);

      target.back = null;
      target.member_img = null;
      target.member_name = null;
      target.follow_btn = null;
      target.like_count_tv = null;
      target.fans_count_tv = null;
      target.recyclerview = null;
    }
  }
}
