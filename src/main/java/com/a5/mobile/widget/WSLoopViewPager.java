/*
 * Makes a ViewPager seem to loop without end. Any non-empty adapter is wrapped in
 * RealPagerAdapter, which reports a very large page count and maps each virtual position back to a
 * real one by modulo. setAdapter then starts on a virtual page near the middle that maps to real
 * page 0, so there is room to swipe a long way in both directions. Page change listeners are held
 * by one internal listener, which is registered with the base class once and turns positions into
 * real ones before passing them on. The inherited current-item accessors work in virtual positions
 * and are deprecated. The loop and adapter variants convert between real and virtual positions,
 * and getAdapter returns the caller's adapter, not the wrapper.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class WSLoopViewPager extends ViewPager {

    /**
     * Created on the first add and set back to null by clearOnPageChangeListeners, so the next add
     * registers a fresh one with the base class.
     */
    private RealPageChangeListener pageChangeListener = null;

    public WSLoopViewPager(Context context) {
        super(context);
    }

    public WSLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Deprecated
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Deprecated
    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }

    @Deprecated
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    /**
     * Takes a real index and scrolls to the virtual page for it within the current cycle, with the
     * caller choosing whether to animate.
     */
    public void setLoopCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(this.toActualItem(item), smoothScroll);
    }

    /**
     * Keeps the target in the same cycle as the current page. Example with 3 real pages and
     * current virtual page 1073741821: (1073741821 + 3) % 3 is 1, so offset is 1073741820. A
     * request for item 2 gives 1073741822, and item 0 goes back one page rather than forward two.
     * Java's % can be negative for negative input, and the if below adds a cycle when the sum
     * drops below zero.
     */
    private int toActualItem(int item) {
        int currentItem = super.getCurrentItem();
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RealPagerAdapter) {
            RealPagerAdapter wrappedAdapter = (RealPagerAdapter) adapter;
            int count = wrappedAdapter.delegate.getCount();
            // currentItem + count cannot overflow, because the wrapped count leaves at least count
            // below Integer.MAX_VALUE.
            int offset = currentItem - ((currentItem + count) % count);
            item = offset + ((item + count) % count);
            if (item < 0) {
                item += count;
            }
            return item;
        } else {
            return item;
        }
    }

    public int toRealPosition(int position) {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof RealPagerAdapter ? ((RealPagerAdapter) adapter).toRealPosition(position) : position;
    }

    /**
     * Real index of the page now shown, for example 1073741821 with 3 pages gives 1. Without a
     * wrapper, the virtual position is returned unchanged.
     */
    public int getAdapterCurrentItem() {
        int currentItem = super.getCurrentItem();
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RealPagerAdapter) {
            RealPagerAdapter wrappedAdapter = (RealPagerAdapter) adapter;
            int count = wrappedAdapter.delegate.getCount();
            return (currentItem + count) % count;
        } else {
            return currentItem;
        }
    }

    /**
     * Same mapping as setLoopCurrentItem, but it uses the base setCurrentItem(int), which leaves
     * the choice of smooth scrolling to ViewPager.
     */
    public void setAdapterCurrentItem(int item) {
        int position = toActualItem(item);
        super.setCurrentItem(position);
    }

    /**
     * Hides the wrapper, so callers always see the adapter they passed in.
     */
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof RealPagerAdapter ? ((RealPagerAdapter) adapter).delegate : adapter;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Null or empty adapters are installed as given, with no looping. Every modulo in this
        // class divides by the delegate's count, so a wrapped adapter must not become empty later.
        if (adapter == null || adapter.getCount() == 0) {
            super.setAdapter(adapter);
        } else {
            RealPagerAdapter wrappedAdapter = new RealPagerAdapter(adapter);
            super.setAdapter(wrappedAdapter);
            // Starts at a multiple of the real count just below the middle. Example with 3 pages:
            // the wrapped count 2147483643 halves to 1073741821, which is 1 past a multiple of 3,
            // so the pager starts on 1073741820, which is real page 0.
            int position = wrappedAdapter.getCount() / 2;
            int offset = position % adapter.getCount();
            position -= offset;
            super.setCurrentItem(position, false);
        }
    }

    /**
     * Calls here add to the list instead of replacing an earlier listener.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (this.pageChangeListener == null) {
            this.pageChangeListener = new RealPageChangeListener();
            super.addOnPageChangeListener(pageChangeListener);
        }
        // The list allows duplicates. A listener added twice is called twice, and each remove
        // takes out one occurrence.
        this.pageChangeListener.listeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        // Only the fan-out list changes. The internal listener stays registered with the base
        // class.
        if (this.pageChangeListener != null) {
            this.pageChangeListener.listeners.remove(listener);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.listeners.clear();
        }
        // The base class's own list is emptied as well. Every add goes through the internal
        // listener, so that list holds at most that one listener.
        super.clearOnPageChangeListeners();
        this.pageChangeListener = null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
    }

    private class RealPageChangeListener implements OnPageChangeListener {

        private final ArrayList<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // positionOffset and pixel offsets pass through unchanged. Only the page index is
            // mapped to a real one.
            int realPosition = toRealPosition(position);
            for (OnPageChangeListener listener : this.listeners) {
                listener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = toRealPosition(position);
            for (OnPageChangeListener listener : this.listeners) {
                listener.onPageSelected(realPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            for (OnPageChangeListener listener : this.listeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * Forwards every PagerAdapter call to the caller's adapter, mapping each position through
     * toRealPosition. The delegate's count must stay above zero, because each mapping divides by
     * it.
     */
    private class RealPagerAdapter extends PagerAdapter {

        private final PagerAdapter delegate;

        public RealPagerAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public int getCount() {
            int count = delegate.getCount();
            return count == 0 || 1 == count ? count : Integer.MAX_VALUE - (Integer.MAX_VALUE % count) - count;
        }

        /**
         * Example: with 3 pages, virtual position 1073741822 maps to (1073741825) % 3, which is 2.
         */
        private int toRealPosition(int position) {
            int count = delegate.getCount();
            return (position + count) % count;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            delegate.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return delegate.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void startUpdate(ViewGroup container) {
            delegate.startUpdate(container);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            delegate.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public void startUpdate(View container) {
            delegate.startUpdate(container);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return delegate.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            delegate.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            delegate.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void finishUpdate(View container) {
            delegate.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable bundle, ClassLoader classLoader) {
            delegate.restoreState(bundle, classLoader);
        }

        @Override
        public int getItemPosition(Object object) {
            return delegate.getItemPosition(object);
        }

        /**
         * Observers given to the wrapper are registered on the delegate, so ViewPager hears the
         * delegate's data changes directly.
         */
        @Override
        public void notifyDataSetChanged() {
            delegate.notifyDataSetChanged();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            delegate.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return delegate.getPageWidth(toRealPosition(position));
        }
    }
}
