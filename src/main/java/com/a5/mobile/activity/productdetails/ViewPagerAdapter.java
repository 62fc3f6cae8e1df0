/*
 * A PagerAdapter serves a fixed list of views that were built earlier. Each page's key object is
 * the view itself. instantiateItem attaches the list entry to the container, and destroyItem
 * detaches it, so the same views are reused rather than rebuilt.
 */
package com.a5.mobile.activity.productdetails;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return addPage(container, position);
	}

	public ViewPagerAdapter(ArrayList<View> pageViews) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		// A null or empty list counts as zero pages.
		return pageViews != null && pageViews.size() > 0 ? pageViews.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View addPage(ViewGroup container, int position) {
		View pageView = pageViews.get(position);
		container.addView(pageView);
		return pageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
