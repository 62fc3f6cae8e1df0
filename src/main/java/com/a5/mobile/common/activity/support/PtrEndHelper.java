/*
 * Creates the header and footer ends for one PtrFrameLayout up front and lets the caller choose
 * which to install: an empty or WSHeaderEnd header, and an empty or no-more footer. Each use
 * method sets the view and registers it as a UI handler, and the WS variants also get a reference
 * back to the layout. release detaches the header and footer and clears those references.
 */
package com.a5.mobile.common.activity.support;

import com.a5.mobile.widget.refresh.PtrFrameLayout;
import com.a5.mobile.widget.refresh.PtrUIHandler;
import com.a5.mobile.widget.refresh.end.EmptyEnd;
import com.a5.mobile.widget.refresh.end.WSHeaderEnd;
import com.a5.mobile.widget.refresh.end.WSNoMoreEnd;

public class PtrEndHelper {
    private EmptyEnd emptyHeader;
    private WSHeaderEnd headerEnd;

    private EmptyEnd emptyFooter;
    private WSNoMoreEnd noMoreFooter;

    private PtrFrameLayout frameLayout;

    public PtrEndHelper(PtrFrameLayout frameLayout) {
        this.frameLayout = frameLayout;

        // All four ends are built at once from the layout's context, so switching between them
        // creates no new views.
        headerEnd = new WSHeaderEnd(frameLayout.getContext());
        emptyHeader = new EmptyEnd(frameLayout.getContext());

        noMoreFooter = new WSNoMoreEnd(frameLayout.getContext());
        emptyFooter = new EmptyEnd(frameLayout.getContext());
    }

    /**
     * 使用Empty的header
     */
    public void useEmptyHeader() {
        frameLayout.setHeaderView(emptyHeader);
        // Switching to another end adds its handler without removing the previous end's handler
        // here.
        frameLayout.addPtrUIHandler((PtrUIHandler) emptyHeader);
    }

    /**
     * 使用WSHeaderEnd作为header
     */
    public void useHeader() {
        frameLayout.setHeaderView(headerEnd);
        frameLayout.addPtrUIHandler((PtrUIHandler) headerEnd);
        headerEnd.setPtrFrameLayout(frameLayout);
    }

    /**
     * 使用Empty的footer
     */
    public void useEmptyFooter() {
        frameLayout.setFooterView(emptyFooter);
        frameLayout.addPtrUIHandler((PtrUIHandler) emptyFooter);
    }

    /**
     * 使用没有更多数据的footer
     */
    public void useNoMoreFooter() {
        frameLayout.setFooterView(noMoreFooter);
        frameLayout.addPtrUIHandler((PtrUIHandler) noMoreFooter);
        noMoreFooter.setPtrFrameLayout(frameLayout);
    }

    /**
     * 设置footer是否显示没有更多数据
     * @param noMore                true时表示没有更多数据
     */
    public void setNoMore(boolean noMore) {
        // Acts on the no-more footer whether or not useNoMoreFooter has installed it.
        if (noMoreFooter != null) {
            noMoreFooter.setNoMore(noMore);
        }
    }

    /**
     * 释放header和footer与PtrFrameLayout的关联
     */
    public void release() {
        // Only the two WS ends hold a reference to the layout, so only they are cleared; the empty
        // ends never got one.
        frameLayout.releaseHeader();
        frameLayout.releaseFooter();
        headerEnd.setPtrFrameLayout(null);
        noMoreFooter.setPtrFrameLayout(null);
    }
}
