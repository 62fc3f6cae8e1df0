/*
 * Wraps the caller's adapter in an inner adapter. When there is more than one page, that adapter
 * puts a copy of the last page at inner position 0 and a copy of the first at count+1, so real
 * page r sits at inner r+1. Positions in calls and listener events are translated between the two
 * through toReal and toInner. When scrolling settles on a copy, jumpFromCopy moves without
 * animation to the real page it copies, which lets swiping go on without end. With zero or one
 * page no copies are added and positions pass through unchanged.
 */
package com.brilelia.uikit.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager whose pages go round: after the last page comes the first, before the first the
 * last. Its adapter, current item and page listener speak of the real pages; inside, the pages
 * are wrapped with a copy of the last page before the first and of the first after the last.
 */
public class LoopViewPager extends ViewPager {

    private PagerAdapter realAdapter;
    private LoopAdapter loopAdapter;
    private OnPageChangeListener outerListener;
    /**
     * Outside listeners are kept here rather than in ViewPager, because addOnPageChangeListener is
     * overridden; only innerListener is registered with the pager itself, and it passes real
     * positions on.
     */
    private final List<OnPageChangeListener> outerListeners = new ArrayList<>();
    /**
     * Last real page reported to onPageSelected; it is −1 until an adapter is set.
     */
    private int lastRealPosition = -1;

    private final OnPageChangeListener innerListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outerListener != null && realAdapter != null) {
                outerListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
            }
            if (realAdapter != null) {
                for (int i = 0; i < outerListeners.size(); i++) {
                    outerListeners.get(i).onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            int real = toReal(position);
            // A copy and the page it copies map to the same real index, so the silent jump from a
            // copy can fire a second selection of the same page; this check forwards it only once.
            if (real != lastRealPosition) {
                lastRealPosition = real;
                if (outerListener != null) {
                    outerListener.onPageSelected(real);
                }
                for (int i = 0; i < outerListeners.size(); i++) {
                    outerListeners.get(i).onPageSelected(real);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump happens before the idle state is forwarded, so listeners already see the
            // pager on the real page.
            if (state == SCROLL_STATE_IDLE) {
                jumpFromCopy();
            }
            if (outerListener != null) {
                outerListener.onPageScrollStateChanged(state);
            }
            for (int i = 0; i < outerListeners.size(); i++) {
                outerListeners.get(i).onPageScrollStateChanged(state);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called through super so that the ViewPager itself calls innerListener; the overridden
        // add would only put it into outerListeners.
        super.addOnPageChangeListener(innerListener);
    }

    private int realCount() {
        return realAdapter == null ? 0 : realAdapter.getCount();
    }

    private boolean looping() {
        return realCount() > 1;
    }

    /** the real page shown at an inner position */
    int toReal(int inner) {
        int count = realCount();
        if (!looping()) {
            return inner;
        }
        // Java's remainder keeps the sign, hence the correction. With count 3: inner 0 gives −1 →
        // 2 (last page), inner 4 gives 3 % 3 = 0 (first page), inner 2 gives 1.
        int real = (inner - 1) % count;
        return real < 0 ? real + count : real;
    }

    private int toInner(int real) {
        return looping() ? real + 1 : real;
    }

    /** on a copy page, moves at once to the real page it copies */
    private void jumpFromCopy() {
        if (!looping()) {
            return;
        }
        // Reads the inner position through super, since the overridden getCurrentItem returns the
        // real one.
        int inner = super.getCurrentItem();
        // With count 3: copy inner 0 jumps to inner 3 (real page 2), and copy inner 4 jumps to
        // inner 1 (real page 0).
        if (inner == 0) {
            super.setCurrentItem(realCount(), false);
        } else if (inner == realCount() + 1) {
            super.setCurrentItem(1, false);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // release unregisters from the current realAdapter field, so it must run before that field
        // is replaced.
        if (loopAdapter != null) {
            loopAdapter.release();
        }
        realAdapter = adapter;
        // The LoopAdapter constructor registers itself on realAdapter, which is why realAdapter is
        // assigned first.
        loopAdapter = adapter == null ? null : new LoopAdapter();
        lastRealPosition = -1;
        super.setAdapter(loopAdapter);
        if (adapter != null) {
            // Starts on real page 0, which is inner 1 when looping, not on the copy at inner 0.
            super.setCurrentItem(toInner(0), false);
            // Records page 0 as the selected page, so a later selection of page 0 is only
            // forwarded after another page has been selected.
            lastRealPosition = 0;
        }
    }

    /** The adapter given to {@link #setAdapter}, with the real page count */
    @Override
    public PagerAdapter getAdapter() {
        return realAdapter;
    }

    @Override
    public int getCurrentItem() {
        return realAdapter == null ? 0 : toReal(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (realAdapter == null) {
            return;
        }
        // Always targets the real page's own slot, so going from the last page to page 0 scrolls
        // back across all pages; scrollToItem takes the short way.
        super.setCurrentItem(toInner(item), smoothScroll);
    }

    /**
     * Turns to the real page item the short way round: from the last page, page 0 comes next,
     * from the first page the last one comes before.
     */
    public void scrollToItem(int item, boolean smoothScroll) {
        int count = realCount();
        if (count == 0) {
            return;
        }
        int current = getCurrentItem();
        // With count 3, current 2 and item 0, the pager moves forward to inner 4 (the copy of page
        // 0), and the jump on idle then lands on inner 1.
        if (looping() && current == count - 1 && item == 0) {
            super.setCurrentItem(count + 1, smoothScroll);
        } else if (looping() && current == 0 && item == count - 1) {
            super.setCurrentItem(0, smoothScroll);
        } else {
            super.setCurrentItem(toInner(item), smoothScroll);
        }
        // A move without animation lands at once, possibly on a copy, so the jump is made here
        // directly rather than waiting for the idle state.
        if (!smoothScroll) {
            jumpFromCopy();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Kept apart from the added listeners, and called before them for every event.
        outerListener = listener;
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        outerListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        outerListeners.remove(listener);
    }

    /**
     * Reports the padded count and maps every position through the outer toReal before handing
     * each call to realAdapter; it reads the outer fields, so its answers follow the current real
     * adapter.
     */
    private class LoopAdapter extends PagerAdapter {

        private final DataSetObserver realObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Passes the real adapter's changes on, so the pager recounts its pages, copies
                // included.
                notifyDataSetChanged();
            }
        };

        LoopAdapter() {
            realAdapter.registerDataSetObserver(realObserver);
        }

        private void release() {
            realAdapter.unregisterDataSetObserver(realObserver);
        }

        @Override
        public int getCount() {
            // Count 3 gives 5 inner pages; count 1 gives 1.
            return looping() ? realCount() + 2 : realCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A copy and its real page map to the same real position, so realAdapter may be asked
            // to instantiate the same position twice while both are loaded; with count 2, inner 0
            // and inner 2 are both real page 1.
            return realAdapter.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return realAdapter.getPageTitle(toReal(position));
        }
    }
}
