/*
 * Looks up the indicator view and the pager view of PhotoDetailActivity in the bound source and
 * stores them in the activity's two fields, after the base binder has done its own binding. The
 * InnerUnbinder it returns later sets those same fields back to null, with the parent's fields
 * reset first.
 */
package com.a5.mobile.activity.beautylive;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.a5.mobile.R;
import com.a5.mobile.common.activity.BaseActivity$$ViewBinder;
import com.brilelia.uikit.component.IndicatorView;

@SuppressWarnings("unchecked")
public class PhotoDetailActivity$$ViewBinder<T extends PhotoDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Base binding runs before this class's two lookups, and the unbinder the base returns is
        // the one this method hands back.
        InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);

        // findRequiredView fails with the quoted description if the id is absent, and castView
        // checks the view's type; photo_iv fills the indicator here and photo_vp fills the pager
        // on the next line.
        target.mIndicatorV = ((IndicatorView)finder.castView((View)finder.findRequiredView(source, R.id.photo_iv, "field 'mIndicatorV'"), R.id.photo_iv, "field 'mIndicatorV'"));
        target.mContentV = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.photo_vp, "field 'mContentV'"), R.id.photo_vp, "field 'mContentV'"));

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(final T target) {

        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PhotoDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void resetFields(T target) {
            // Parent fields are reset before this class's own, in the same order that bind fills
            // them.
            super.resetFields(target);

            target.mIndicatorV = null;
            target.mContentV = null;
        }
    }
}
