/*
 * Runs the right (end) drawer as a product filter with brand and category checkbox groups and a
 * price range. setBrandData rebuilds both groups from a ClassifyBrandResponse and hides any
 * section that has no entries. Each checkbox click posts a BrandCategroyChanegEvent on the event
 * bus straight away with the joined ids and both prices. The OK button posts again only when a
 * price has been typed, then closes the drawer. Reset clears every input and posts an event with
 * no arguments. Prices are sent as the typed whole number times 100.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.data.event.BrandCategroyChanegEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.utils.OpUtils;

import java.util.ArrayList;
import java.util.List;

public class SlidingRightMenuView implements View.OnClickListener, CheckBoxGroupView.ItemClickListener {
    private Context context;
    private DrawerLayout drawerLayout;

    // 品牌相关
    private TextView brandTitle;
    private ViewGroup brandContent;
    private CheckBoxGroupView brandGroup;

    // 商品类别
    private TextView categoryTitle;
    private ViewGroup categoryContent;
    private CheckBoxGroupView categoryGroup;

    private EditText fromPrice;
    private EditText toPrice;

    /**
     * Stays null until setBrandData is called; hasBrandData reports whether that has happened.
     */
    private ClassifyBrandResponse brandResponse;

    public SlidingRightMenuView(Context context, DrawerLayout drawerLayout) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        initViews();
    }

    private void initViews() {
        brandTitle = (TextView) drawerLayout.findViewById(R.id.brand_title);
        brandContent = (ViewGroup) drawerLayout.findViewById(R.id.brand_content);
        categoryTitle = (TextView) drawerLayout.findViewById(R.id.category_title);
        categoryContent = (ViewGroup) drawerLayout
                .findViewById(R.id.categroy_content);
        fromPrice = (EditText) drawerLayout.findViewById(R.id.from_price);
        toPrice = (EditText) drawerLayout.findViewById(R.id.to_price);
        drawerLayout.findViewById(R.id.reset_btn).setOnClickListener(this);
        drawerLayout.findViewById(R.id.ok_btn).setOnClickListener(this);
        // Until setBrandData runs, reset and hasFilter work on these empty groups, which are never
        // added to the layout. setBrandData replaces them.
        brandGroup = new CheckBoxGroupView<String>(context);
        categoryGroup = new CheckBoxGroupView<String>(context);
    }

    /**
     * 设置品牌的数据
     *
     * @param response
     * @param brandId   可以为空
     * @param categroys 可以为空
     */
    public void setBrandData(ClassifyBrandResponse response, List<String> brandId, List<String> categroys) {
        // The response is stored for hasBrandData; each section shows its choices, with the ids
        // passed in ticked, and is hidden when the response has none.
        this.brandResponse = response;
        // The response is used directly here, so it must not be null.
        brandGroup = fillGroup(brandContent, response.getBrand_list(), brandId);
        categoryGroup = fillGroup(categoryContent, response.getCategory_list(), categroys);
        setViewsVisible(Utils.isListNotEmpty(response.getBrand_list()), brandTitle, brandContent);
        setViewsVisible(Utils.isListNotEmpty(response.getCategory_list()), categoryTitle, categoryContent);
    }

    private <T> CheckBoxGroupView<T> fillGroup(ViewGroup content, ArrayList<T> items, List<String> selected) {
        // Each call builds a new group, and removeAllViews below drops the previous one, so the
        // container never holds more than one group.
        CheckBoxGroupView<T> group = new CheckBoxGroupView<T>(context);
        group.setData(items, selected);
        group.setItemClickListener(this);
        group.populate();
        content.removeAllViews();
        content.addView(group);
        return group;
    }

    private void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void openMenu() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    public boolean isMenuOpen() {
        return drawerLayout.isDrawerOpen(Gravity.END);
    }

    private String getFromPriceText() {
        return fromPrice.getText().toString().trim();
    }

    private String getToPriceText() {
        return toPrice.getText().toString().trim();
    }

    public boolean hasBrandData() {
        return Utils.isNotNull(brandResponse);
    }

    /**
     * True if any checkbox is ticked or either price field has text after trimming.
     */
    public boolean hasFilter() {
        return (Utils.isNotNull(categoryGroup)
                && Utils.isListNotEmpty(categoryGroup.getSelectedList()))
                || (Utils.isNotNull(brandGroup)
                && Utils.isListNotEmpty(brandGroup.getSelectedList()))
                || !Utils.isEmpty(getFromPriceText())
                || !Utils.isEmpty(getToPriceText());
    }

    /**
     * 重置数据
     */
    public void reset() {
        this.brandGroup.clearSelection();
        this.categoryGroup.clearSelection();
        this.fromPrice.setText("");
        this.toPrice.setText("");
        // The event with no arguments tells listeners the filter has been cleared.
        Bus.getEventBus().post(new BrandCategroyChanegEvent());

    }

    /**
     * 提交筛选
     */
    private void submitFilter() {
        String categoryid = OpUtils.joinCategoryIds(categoryGroup
                .getSelectedList());
        String brandid = OpUtils.joinBrandIds(brandGroup
                .getSelectedList());

        // The typed amount is multiplied by 100, for example "25" becomes "2500".
        String fromprice = String.valueOf(Utils.parseIntOrZero(getFromPriceText()) * 100);
        String toprice = String.valueOf(Utils.parseIntOrZero(getToPriceText()) * 100);
        Bus.getEventBus().post(
                new BrandCategroyChanegEvent(categoryid, brandid, fromprice,
                        toprice));
    }

    /**
     * Each checkbox click submits the whole filter at once, using the current price fields as
     * well.
     */
    @Override
    public void onItemClick() {
        // 点击就要立即加载商品
        submitFilter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_btn:
                reset();
                break;
            case R.id.ok_btn:
                // Checkbox changes were already submitted on click, so OK only submits again when
                // a price has been entered, and always closes the drawer.
                if (Utils.isNotEmpty(getFromPriceText()) || Utils.isNotEmpty(getToPriceText())) {
                    // 填充了价格，手动提交提交
                    submitFilter();
                }
                closeMenu();
                break;

        }
    }

    /**
     * Either group is released only if it is not null.
     */
    public void clearCheckBoxes() {
        if (Utils.isNotNull(brandGroup)) {
            brandGroup.release();
        }
        if (Utils.isNotNull(categoryGroup)) {
            categoryGroup.release();
        }
    }
}
