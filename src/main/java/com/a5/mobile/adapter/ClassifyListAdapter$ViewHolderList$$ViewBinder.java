/*
 * Binds ButterKnife views for ClassifyListAdapter.ViewHolderList. bind looks up the image, name
 * and row container by id, casts each view to its field's type and assigns the field. It returns
 * an unbinder that holds the target, so the fields can later be set back to null.
 */
package com.a5.mobile.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.a5.mobile.R;
import com.a5.mobile.widget.WSImageView;

public class ClassifyListAdapter$ViewHolderList$$ViewBinder<T extends ClassifyListAdapter.ViewHolderList>
		implements ViewBinder<T>
{
	@Override
	public Unbinder bind(final Finder finder, final T target, final Object source)
	{
		// The unbinder is created first and keeps a reference to the target until unbind runs.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.item_business_iv, "field 'itemBusinessIv'");
		target.itemBusinessIv = finder.castView(view, R.id.item_business_iv, "field 'itemBusinessIv'");
		view = finder.findRequiredView(source, R.id.item_business_name, "field 'itemBusinessName'");
		target.itemBusinessName = finder.castView(view, R.id.item_business_name, "field 'itemBusinessName'");
		view = finder.findRequiredView(source, R.id.item_classify_commodity_rl, "field 'itemClassifyCommodityRl'");
		target.itemClassifyCommodityRl = finder.castView(view, R.id.item_classify_commodity_rl, "field 'itemClassifyCommodityRl'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target)
	{
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends ClassifyListAdapter.ViewHolderList> implements Unbinder
	{
		private T target;

		protected InnerUnbinder(T target)
		{
			this.target = target;
		}

		@Override
		public final void unbind()
		{
			// A second unbind throws, because the target has already been released.
			if (this.target == null)
			{
				throw new IllegalStateException("Bindings already cleared.");
			}
			clearBindings(this.target);
			// Dropping the reference makes each unbinder usable only once.
			this.target = null;
		}

		protected void clearBindings(T target)
		{
			target.itemBusinessIv = null;
			target.itemBusinessName = null;
			target.itemClassifyCommodityRl = null;
		}
	}
}
