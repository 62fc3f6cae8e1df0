/*
 * ButterKnife view binding for the publish-article screen: bind looks up the screen's edit box,
 * counter, tag label and photo list in the given source and stores them on the activity, adding to
 * whatever the base binder binds. The returned unbinder later nulls those same fields through
 * resetFields.
 */
package com.a5.mobile.globalshopping;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;

public class GlobalBuyPublishArticleActivity$$ViewBinder<T extends GlobalBuyPublishArticleActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base binder runs first so its own fields are bound, and the unbinder it returns is
        // the one this class makes in createUnbinder, hence the cast.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        // Each view is looked up as required by id and cast to the field's type, with the field
        // name passed for error messages.
        target.mContentEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_content_description_edt, "field 'mContentEt'"), R.id.edit_content_description_edt, "field 'mContentEt'");
        target.mCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edit_content_tip_txv, "field 'mCountTv'"), R.id.edit_content_tip_txv, "field 'mCountTv'");
        target.mTagTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edit_content_tag, "field 'mTagTv'"), R.id.edit_content_tag, "field 'mTagTv'");
        target.mPhotoRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.edit_content_photos, "field 'mPhotoRv'"), R.id.edit_content_photos, "field 'mPhotoRv'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Overriding this lets the base bind produce an unbinder that also knows this screen's
        // four fields.
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GlobalBuyPublishArticleActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // The base fields are cleared first, then the four fields bound above.
            super.resetFields(target);

            target.mContentEt = null;
            target.mCountTv = null;
            target.mTagTv = null;
            target.mPhotoRv = null;
        }
    }
}
