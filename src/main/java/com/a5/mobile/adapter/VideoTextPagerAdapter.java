/*
 * Backs a ViewPager with one page per string, showing each string in the page's second text view
 * and hiding the first. All pages are inflated up front in the constructor and kept in a list, and
 * instantiateItem and destroyItem only add and remove those same views in the container.
 */
package com.a5.mobile.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a5.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class VideoTextPagerAdapter extends PagerAdapter {

    private List<View> views=null;

    /**
     * 为每条文字生成一个页面，只显示第二个文本框
     * @param activity
     */
    public VideoTextPagerAdapter(Activity activity,String[] listVideoText){
        views=new ArrayList<View>();
        int len = listVideoText.length;
        for (int index = 0; index < len; index++) {
            // Inflated without a parent because instantiateItem attaches the page to the container
            // later.
            View view = LayoutInflater.from(activity).inflate(R.layout.video_play_text_list_item, null);
            TextView textView = view.findViewById(R.id.view_play_text);
            TextView textView2 = view.findViewById(R.id.view_play_text_two);
            textView2.setText(listVideoText[index]);
            textView.setVisibility(View.GONE);
            views.add(view);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return arg0==arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed on notifyDataSetChanged, so all pages are
        // rebuilt.
        return POSITION_NONE;
    }
}
