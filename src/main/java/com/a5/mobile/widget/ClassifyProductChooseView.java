/*
 * Builds the filter header for a product list: a recommend tab, a promotion tab, a price-sort tab
 * with a direction arrow, and a separate filter button. A click on any of the four areas only
 * forwards to IClassifyProductChooseListener and never changes the highlight, so the owner must
 * call setSelection, and setFiltrateSelected for the filter button, to redraw. setSelection stores
 * the tab and the sort order, then refresh clears the three tabs before it highlights the chosen
 * one. The filter button keeps its own state, and tab changes do not touch it.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a5.mobile.R;

/**
 * 筛选布局View
 */

public class ClassifyProductChooseView implements View.OnClickListener {

    /**
     * These are the values for selectedTab that highlightSelectedTab matches on; any other value
     * leaves all three tabs in their normal look.
     */
    public static final int TAB_RECOMMEND = 0;//推荐
    public static final int TAB_PROMOTION =1; //促销
    public static final int TAB_PRICE_SORT =2; //价格

    private View headerView;

    private TextView recommendText;
    private TextView promotionText;
    private View priceSortLayout;
    private TextView priceSortText;
    private ImageView priceSortIcon;
    private View filtrateLayout;
    private TextView filtrateText;
    private ImageView filtrateIcon;
    /**
     * The colours are resolved once in initViews; the selected look also turns on fake-bold paint,
     * which resetTextViews turns off again.
     */
    private int selectedTextColor;
    private int selectedBackground;
    private int normalTextColor;
    private int normalBackground;
    private int selectedTab;
    /**
     * Only read while the price tab is selected: 2 shows the up arrow, and any other value shows
     * the down arrow.
     */
    private int sortOrder;

    private IClassifyProductChooseListener listener;
    private Context context;

    /**
     * The listener is called on every click without a null check, so it must be non-null if the
     * header can be clicked.
     */
    public ClassifyProductChooseView(Context context, IClassifyProductChooseListener listener) {
        this.listener = listener;
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the view is not attached anywhere; the caller adds
        // getHeaderView() to its own container.
        headerView = LayoutInflater.from(context).inflate(R.layout.include_product_list_header, null);

        recommendText = (TextView) headerView.findViewById(R.id.recommend_tv);
        promotionText = (TextView) headerView.findViewById(R.id.promotion_tv);
        priceSortLayout = headerView.findViewById(R.id.product_price_sort_layout);
        priceSortText = (TextView) headerView.findViewById(R.id.product_price_sort_tv);
        priceSortIcon = (ImageView) headerView.findViewById(R.id.product_price_sort_iv);
        filtrateLayout = headerView.findViewById(R.id.product_filtrate_layout);
        filtrateText = (TextView) headerView.findViewById(R.id.product_filtrate_tv);
        filtrateIcon = (ImageView) headerView.findViewById(R.id.product_filtrate_iv);

        selectedTextColor = ContextCompat.getColor(context,R.color.common_black);
        selectedBackground = ContextCompat.getColor(context,R.color.white);
        normalTextColor = ContextCompat.getColor(context,R.color.common_black);
        normalBackground = ContextCompat.getColor(context,R.color.white);

        // Registers this object for the two text tabs and the two layouts; onClick tells them
        // apart by view ID.
        setClickListeners(recommendText, promotionText, priceSortLayout, filtrateLayout);
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Both values are stored before refresh runs because highlightSelectedTab reads them from the
     * fields. For example, setSelection(2, TAB_PRICE_SORT) bolds the price text and shows the up
     * arrow, while setSelection(1, TAB_PRICE_SORT) shows the down arrow.
     */
    public void setSelection(int sortOrder, int selectedTab) {
        this.sortOrder = sortOrder;
        this.selectedTab = selectedTab;
        refresh();
    }

    private void refresh() {
        // The reset must come first so the previously selected tab loses its bold text and
        // background before the new tab is marked.
        resetTabs();
        highlightSelectedTab();
    }

    private void highlightSelectedTab() {
        switch (selectedTab) {
            case TAB_RECOMMEND:
                recommendText.setTextColor(selectedTextColor);
                recommendText.getPaint().setFakeBoldText(true);
                recommendText.setBackgroundColor(selectedBackground);
                break;
            case TAB_PROMOTION:
                promotionText.setTextColor(selectedTextColor);
                promotionText.getPaint().setFakeBoldText(true);
                promotionText.setBackgroundColor(selectedBackground);
                break;
            case TAB_PRICE_SORT:
                priceSortText.setTextColor(selectedTextColor);
                priceSortText.getPaint().setFakeBoldText(true);
                priceSortIcon.setImageResource(sortOrder == 2 ?
                    R.drawable.icon_price_arrows_up : R.drawable.icon_price_arrows_down);
                // For the price tab the background goes on the enclosing layout, not on the text,
                // which matches what resetBackgrounds clears.
                priceSortLayout.setBackgroundColor(selectedBackground);
                break;
        }
    }

    /**
     * Independent of setSelection: refresh never touches the filter views, so this state lasts
     * across tab changes until this method is called again.
     */
    public void setFiltrateSelected(boolean selected) {
        if (selected) {
            filtrateText.setTextColor(selectedTextColor);
            filtrateText.getPaint().setFakeBoldText(true);
            filtrateLayout.setBackgroundColor(selectedBackground);
            setIconResource(filtrateIcon, R.drawable.icon_filtrate_fcous);
        } else {
            filtrateText.setTextColor(normalTextColor);
            filtrateText.getPaint().setFakeBoldText(false);
            filtrateLayout.setBackgroundColor(normalBackground);
            setIconResource(filtrateIcon, R.drawable.icon_filtrate_fcous);
        }
        // postInvalidate requests a redraw; it is needed because setFakeBoldText changes the Paint
        // directly rather than going through a TextView setter.
        filtrateText.postInvalidate();
    }

    private void resetTabs() {
        // Each refresh first restores the neutral arrow, so the direction arrow appears only while
        // the price tab is selected.
        setIconResource(priceSortIcon, R.drawable.icon_price_arrows_normal);

        resetTextViews(recommendText, promotionText, priceSortText);
        resetBackgrounds(recommendText, promotionText ,priceSortLayout);
    }

    private void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    private void setIconResource(ImageView imageView, int resourceId) {
        imageView.setImageResource(resourceId);
    }

    private void resetTextViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(normalTextColor);
            textView.getPaint().setFakeBoldText(false);
            textView.postInvalidate();
        }
    }

    private void resetBackgrounds(View... views) {
        for (View view : views) {
            view.setBackgroundColor(normalBackground);
        }
    }

    @Override
    public void onClick(View v) {
        // Only notifies the listener; the selection visuals stay as they are until setSelection is
        // called.
        switch (v.getId()) {
            case R.id.recommend_tv:
                listener.onRecommendSelected();
                break;
            case R.id.promotion_tv:
                listener.onPromotionSelected();
                break;
            case R.id.product_price_sort_layout:
                listener.onPriceSortSelected();
                break;
            case R.id.product_filtrate_layout:
                listener.onFilterSelected();
                break;
        }
    }

    /**
     * Implemented by the owner of the header; each method matches one clickable area.
     */
    public interface IClassifyProductChooseListener {
        void onRecommendSelected();
        void onPromotionSelected();
        void onPriceSortSelected();
        void onFilterSelected();
    }
}
