/*
 * vlayout LayoutHelper that places a fixed set of items at absolute positions within one block.
 * Each item's TMSRectInfo gives x, y, width and height as percentages of the content width.
 * layoutViews fetches the children and measures each with its scaled rect. It takes the block
 * height from the lowest child bottom, then positions the children relative to the block rect from
 * calculateRect. A width or height flagged as auto-expand is left to the child's own layout
 * params.
 */
package com.a5.mobile.adapter.tms.layouts;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a5.mobile.lib.network.datamodellib.tms.TMSRectInfo;
import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.AbstractFullFillLayoutHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 绝对布局的LayoutHelper，按内容宽度的百分比放置每个子View
 */
public class AbsoluteLayoutHelper extends AbstractFullFillLayoutHelper {

    /**
     * a buffer object to receive sub elements
     */
    private View[] childViews;

    /**
     * Per-child params computed in the measure pass and reused by the layout pass.
     */
    private VirtualLayoutManager.LayoutParams[] childParams;

    private List<TMSRectInfo> rectInfos = new ArrayList<>();

    /**
     * Reused output rect filled by calculateRect with the block's bounds.
     */
    private Rect rect = new Rect();

    /**
     * 构造函数
     * 坐标与宽高均以内容宽度的百分比（0-100）表示
     * @param rects
     */
    public AbsoluteLayoutHelper(List<TMSRectInfo> rects) {
        super();
        // The rects are copied into this helper's own list, and the item count is fixed to their
        // number at construction.
        rectInfos.addAll(rects);
        setItemCount(rects.size());
    }

    @Override
    public void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
        if(isOutOfRange(layoutState.getCurrentPosition())){
            return;
        }
        // reallocate the buffers when the item count changes
        if(childViews == null || childViews.length != getItemCount()){
            childViews = new View[getItemCount()];
            childParams = new VirtualLayoutManager.LayoutParams[getItemCount()];
        }
        // Converts percent to pixels: with a content width of 1080 px the ratio is 10.8, so x = 25
        // gives a 270 px left margin. y uses the same width-based ratio, not the height.
        float ratio = helper.getContentWidth() / 100.000f;
        //拿到所有的子View
        int layoutCount = getAllChildren(childViews, recycler, layoutState, result, helper);

        int totalHeight = 0;
        //计算childs的高度
        for(int i = 0 ; i < layoutCount ; i++) {
            TMSRectInfo item = rectInfos.get(i);
            // Starts from a copy of the child's own params, so an auto-expanded side keeps the
            // child's width or height value.
            VirtualLayoutManager.LayoutParams lp = new VirtualLayoutManager.LayoutParams(childViews[i].getLayoutParams());
            lp.leftMargin = (int) (item.getX() * ratio);
            lp.topMargin = (int) (item.getY() * ratio);

            if(!item.isWidthAutoExpand() ){
                double packTemp = item.getWidth()*ratio;
                // Any fraction rounds up: width 33.3 at ratio 10.8 is 359.64 px and becomes 360.
                if((packTemp - (int)packTemp) > 0){
                    lp.width = (int)packTemp + 1;
                }else {
                    lp.width =  (int)packTemp;
                }
            }

            if(!item.isHeightAutoExpand() ){
                double packTemp = (item.getHeight()*ratio);
                if((packTemp - (int)packTemp) > 0){
                    lp.height = (int)packTemp + 1;
                }else {
                    lp.height =  (int)packTemp;
                }
            }

            // An auto-expanded side with a negative (match or wrap) param is measured UNSPECIFIED,
            // so the child picks its size; every other side is EXACTLY.
            helper.measureChild(childViews[i], View.MeasureSpec.makeMeasureSpec(
                    lp.width,
                    item.isWidthAutoExpand()&&lp.width<0?View.MeasureSpec.UNSPECIFIED:View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                            lp.height,
                            item.isHeightAutoExpand()&&lp.height<0?View.MeasureSpec.UNSPECIFIED:View.MeasureSpec.EXACTLY));

            // The block height is the lowest child bottom, so overlapping items do not add up.
            totalHeight = Math.max(lp.topMargin + childViews[i].getMeasuredHeight() + lp.bottomMargin, totalHeight);

            childParams[i] = lp;
        }

        //计算rect
        calculateRect(totalHeight, rect, layoutState, helper);
        // layout the children
        for(int i = 0 ; i < layoutCount ; i++) {
            VirtualLayoutManager.LayoutParams lp = childParams[i];

            View child = childViews[i];
            int _left = rect.left+lp.leftMargin;
            int _top = rect.top+lp.topMargin;
            int _right = rect.left+lp.leftMargin+childViews[i].getMeasuredWidth();
            int _bottom = rect.top+lp.topMargin+childViews[i].getMeasuredHeight();
            layoutChild(child,_left,_top,_right,_bottom,helper);
        }

        // Only the children actually fetched in this pass are reported to the result.
        handleStateOnResult(result, Arrays.copyOfRange(childViews, 0, layoutCount));

        result.mConsumed = totalHeight;
        // Clears the buffer so it holds no views after layout.
        Arrays.fill(childViews, null);
    }
}
