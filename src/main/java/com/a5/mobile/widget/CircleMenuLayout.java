/*
 * Lays out a centre text view and, around it on a circle, one vertical icon-and-label item per
 * data entry at equal angles. The centre view is always child 0 and the items follow from child 1
 * in list order; onLayout relies on this when it places child i+1 in angle slot i. The layout is
 * square and sized from a 48dp unit, and each child is measured to at most two units.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;

import java.util.List;

/**
 * Circular menu: the operation items (image and text each) sit evenly on a circle around a centre
 * button. A tap on an item reports its position in the list given to setMenuItemIconsAndTexts, a tap
 * on the centre reports onCenterClick.
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int pos);

        void onCenterClick(View view);
    }

    private OnMenuItemClickListener onMenuItemClickListener;
    private final TextView centerView;
    private final int itemSize;

    public CircleMenuLayout(Context context) {
        this(context, null);
    }

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels. It is the icon size and the centre's minimum size, and the square side
        // (5 units) and the child limit (2 units) are derived from it.
        itemSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        centerView = new TextView(context);
        centerView.setText(R.string.widget_close);
        centerView.setGravity(Gravity.CENTER);
        centerView.setMinimumWidth(itemSize);
        centerView.setMinimumHeight(itemSize);
        centerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onCenterClick(v);
                }
            }
        });
        addView(centerView);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /** Replaces the items around the centre button, one per entry, in list order. */
    public void setMenuItemIconsAndTexts(List<OperationResponse.ItemData> datas) {
        // Re-adding the centre right after clearing keeps it at index 0 ahead of the items. Each
        // item reports its list index, which is one less than its child index.
        removeAllViews();
        addView(centerView);
        for (int i = 0; i < datas.size(); i++) {
            final int pos = i;
            OperationResponse.ItemData data = datas.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            WSImageView icon = new WSImageView(getContext());
            icon.setImageURI(data.getImage_url());
            item.addView(icon, new LinearLayout.LayoutParams(itemSize, itemSize));
            TextView text = new TextView(getContext());
            text.setText(data.getText());
            item.addView(text);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onItemClick(v, pos);
                    }
                }
            });
            addView(item);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST two units lets each child be smaller than 96dp in either direction, but never
        // larger.
        int childSpec = MeasureSpec.makeMeasureSpec(itemSize * 2, MeasureSpec.AT_MOST);
        measureChildren(childSpec, childSpec);
        // Asks for 5 units each way. resolveSize respects the parent's limits, and the smaller
        // side wins, so the layout is always square.
        int size = Math.min(resolveSize(itemSize * 5, widthMeasureSpec), resolveSize(itemSize * 5, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // One centre value serves for both x and y, in the view's own coordinates, because the
        // measured size is square.
        int center = (r - l) / 2;
        layoutAt(centerView, center, center);
        // Child 0 is the centre view, so count is the number of items.
        int count = getChildCount() - 1;
        // Items are kept one unit in from the edge. For example, a 720px layout with 144px units
        // has its centre at 360 and a radius of 216.
        int radius = center - itemSize;
        for (int i = 0; i < count; i++) {
            // The first item sits at the top; the others follow clockwise at equal angles.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            // With 4 items the angles are -90°, 0°, 90° and 180°, which place items at top, right,
            // bottom and left, because screen y grows downward.
            layoutAt(getChildAt(i + 1), center + (int) (radius * Math.cos(angle)), center + (int) (radius * Math.sin(angle)));
        }
    }

    /**
     * Centres the child, at its measured size, on (x, y). Right and bottom are computed from left
     * and top, so odd sizes keep their exact width.
     */
    private static void layoutAt(View child, int x, int y) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        child.layout(x - w / 2, y - h / 2, x - w / 2 + w, y - h / 2 + h);
    }
}
