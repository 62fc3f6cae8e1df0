/*
 * Shows a half-screen popup in which the user picks a province, city and area on three linked
 * wheels, then picks a store near that address on a second page, and hands all four choices to a
 * listener. The constructor seeds cities and areas from the first province and its first city;
 * initViews binds the views, sizes the window and fills the wheels. Wheel change listeners keep
 * the cities and areas fields in step with the province and city wheels. onClickNext,
 * onClickComplete and the address text all index those fields again. Next fetches stores for the
 * current choice; Previous returns to the address wheels.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.OnWheelChangedListener;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.NearestStoreResponse;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;

import java.util.ArrayList;
import java.util.List;

public class StoreAddressSelectPopupWindow extends PopupWindow {

    /**
     * provinces is given by the caller, while cities and areas track the children of the current
     * province and city and are replaced by the wheel listeners.
     */
    private List<Province> provinces;
    private List<City> cities;
    private List<Area> areas;
    /**
     * requestNearestStores replaces this with an empty list before each request and then with the
     * response data; while it has no elements, onClickComplete passes a null store.
     */
    private List<NearestStoreResponse.NearestStore> stores = new ArrayList<>();
    private Context context;
    private View contentView;
    @BindView(R.id.btn_close)
    Button mCloseView;
    @BindView(R.id.btn_complete)
    Button mCompleteView;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.address_province)
    WheelView mProvinceView;
    @BindView(R.id.address_city)
    WheelView mCityView;
    @BindView(R.id.store_list)
    WheelView mStoreView;
    @BindView(R.id.address_area)
    WheelView mAreaView;
    /**
     * Empty-state view, shown in place of the store wheel when the store result is not a
     * NearestStoreResponse.
     */
    @BindView(R.id.no_data_tv)
    View no_data_tv;
    @BindView(R.id.selected_address_tv)
    TextView mAddressSelectedTV;
    /**
     * Receives the final choice from onClickComplete, which calls it without a null check.
     */
    private onAddressSelectListener listener;

    /**
     * Seeds cities and areas from index 0 because every wheel starts at item 0; provinces must be
     * non-empty and its first province must have at least one city, or get(0) throws.
     */
    public StoreAddressSelectPopupWindow(Context context, List<Province> provinces, onAddressSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.provinces = provinces;
        this.cities = this.provinces.get(0).getChildrens();
        this.areas = cities.get(0).getChildrens();
        // Must run after the fields are set, because setupWheels reads provinces.
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent, because the popup window supplies its own container once
        // setContentView is called.
        contentView = LayoutInflater.from(context).inflate(R.layout.store_address_select_layout, null);
        // Binding first fills the @BindView fields that setViewsVisibility and setupWheels use.
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        int w = dm.widthPixels;
        // The popup spans the full screen width and half its height; for example, a 1080x1920
        // display gives a 1080x960 popup.
        int h = (int) (dm.heightPixels * 0.5);

        this.setWidth(w);
        this.setHeight(h);
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Touches outside the window dismiss the popup and are consumed; all other touches return
        // false and are handled normally.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // The popup opens on the address page, with the store wheel hidden.
        setViewsVisibility(true);
        setupWheels();
    }

    @OnClick(R.id.btn_previous)
    public void onClickPrevious() {
        setViewsVisibility(true);
        updateAddressText(false);
    }

    @OnClick(R.id.btn_next)
    public void onClickNext() {
        setViewsVisibility(false);
        updateAddressText(true);
        requestNearestStores();
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete)
    public void onClickComplete() {
        this.dismiss();
        Province province = provinces.get(mProvinceView.getCurrentItem());
        City city = cities.get(mCityView.getCurrentItem());
        Area area = null;
        if (mAreaView != null && Utils.hasElements(areas)) {
            area = areas.get(mAreaView.getCurrentItem());
        }
        NearestStoreResponse.NearestStore store = null;
        if (Utils.hasElements(stores)) {
            store = stores.get(mStoreView.getCurrentItem());
        }
        listener.onAddressSelected(province, city, area, store);
    }

    /**
     * true shows the address page (province, city and area wheels with Next and Close); false
     * shows the store page (store wheel with Complete and Previous). Both hide the empty-state
     * view, which the store callback may show again.
     */
    private void setViewsVisibility(boolean isFirst) {
        if (isFirst) {
            mBtnPrevious.setVisibility(View.GONE);
            mCompleteView.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.VISIBLE);
            mCloseView.setVisibility(View.VISIBLE);
            mStoreView.setVisibility(View.GONE);
            mProvinceView.setVisibility(View.VISIBLE);
            mCityView.setVisibility(View.VISIBLE);
            mAreaView.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.GONE);
        } else {
            mBtnNext.setVisibility(View.GONE);
            mCloseView.setVisibility(View.GONE);
            mCompleteView.setVisibility(View.VISIBLE);
            mBtnPrevious.setVisibility(View.VISIBLE);
            mProvinceView.setVisibility(View.GONE);
            mCityView.setVisibility(View.GONE);
            mAreaView.setVisibility(View.GONE);
            mStoreView.setVisibility(View.VISIBLE);
            no_data_tv.setVisibility(View.GONE);
        }
    }

    private void setupWheels() {

        // Each wheel shows three rows.
        mProvinceView.setVisibleItems(3);
        mCityView.setVisibleItems(3);
        mAreaView.setVisibleItems(3);
        mStoreView.setVisibleItems(3);

        // add listeners
        mProvinceView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A province change swaps in that province's cities and its first city's areas,
                // rebuilds both adapters and resets both wheels to 0. For example, moving from a
                // province with 10 cities at index 7 to one with 3 cities restarts the city wheel
                // at 0 instead of an index past the end. Each province needs at least one city
                // here.
                cities = provinces.get(newValue).getChildrens();
                areas = cities.get(0).getChildrens();
                mCityView.setViewAdapter(new CityAdapter(context, cities));
                mAreaView.setViewAdapter(new AreaAdapter(context, areas));
                mCityView.setCurrentItem(0);
                mAreaView.setCurrentItem(0);
            }
        });

        mCityView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A city change refreshes only the area wheel; the province and city lists stay as
                // they are.
                areas = cities.get(newValue).getChildrens();
                mAreaView.setViewAdapter(new AreaAdapter(context, areas));
                mAreaView.setCurrentItem(0);
            }
        });

        // The initial adapters use the first province and its first city, matching the cities and
        // areas fields set in the constructor.
        mProvinceView.setViewAdapter(new ProvinceAdapter(context, provinces));
        mCityView.setViewAdapter(new CityAdapter(context, provinces.get(0).getChildrens()));
        mAreaView.setViewAdapter(new AreaAdapter(context, provinces.get(0).getChildrens().get(0).getChildrens()));
    }

    /**
     * Reads the current selection from the wheels and the cities and areas fields, empties the
     * store wheel, then asks SettlementCenter for pickup stores through the callback.
     */
    private void requestNearestStores() {

        Province selectedProvince = provinces.get(mProvinceView.getCurrentItem());
        City selectedCity = cities.get(mCityView.getCurrentItem());
        Area selectedArea = null;
        // selectedArea stays null when the areas list has no elements or the chosen entry is null,
        // and null is then sent as the area code.
        if (Utils.hasElements(areas) && Utils.isNotNull(areas.get(mAreaView.getCurrentItem()))) {
            selectedArea = areas.get(mAreaView.getCurrentItem());
        }
        // Emptying the wheel before the request keeps the previous store list off screen while
        // this one is in flight.
        stores = new ArrayList<>();
        mStoreView.setViewAdapter(new StoreAdapter(context, stores));
        // The country code is fixed to CN.
        SettlementCenter.loadPickupAreas("CN",
                selectedProvince.getCode(),
                selectedCity.getCode(),
                Utils.isNotNull(selectedArea) ? selectedArea.getCode() : null,
                null, new HttpEngine.CallBack() {
                    @Override
                    public void onSuccess(String tag, BaseBean responseBean, Object result) {
                        // Any result that is not a NearestStoreResponse shows the empty-state
                        // view. Errors and exceptions leave the store wheel empty, as it is
                        // cleared before the request.
                        if (Utils.isNotNull(result) && result instanceof NearestStoreResponse) {
                            NearestStoreResponse homePageResponse = (NearestStoreResponse) result;
                            if (Utils.hasElements(stores)) {
                                stores.clear();
                            }
                            // stores becomes the response's own list, and the wheel restarts at 0
                            // so that onClickComplete reads an index inside it.
                            stores = homePageResponse.getData();
                            mStoreView.setViewAdapter(new StoreAdapter(context, stores));
                            mStoreView.setCurrentItem(0);
                            mStoreView.setVisibility(View.VISIBLE);
                            no_data_tv.setVisibility(View.GONE);
                        } else {
                            mStoreView.setVisibility(View.GONE);
                            no_data_tv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String tag, BaseBean bean) {

                    }

                    @Override
                    public void onException(String tag, Exception exception) {

                    }
                });
    }

    /**
     * true writes the province, city and area names joined with no separator, for example
     * Guangdong, Shenzhen and Nanshan give GuangdongShenzhenNanshan; the area adds nothing when
     * the areas list has no elements. false restores the tips string.
     */
    private void updateAddressText(boolean isSubmitSelected) {
        if (isSubmitSelected) {
            String selectedProvince = provinces.get(mProvinceView.getCurrentItem()).getName();
            String selectedCity = cities.get(mCityView.getCurrentItem()).getName();
            String selectedArea = Utils.hasElements(areas) ? areas.get(mAreaView.getCurrentItem()).getName() : "";

            mAddressSelectedTV.setText(selectedProvince + selectedCity + selectedArea);
        } else {
            mAddressSelectedTV.setText(context.getString(R.string.settlement_selected_address_tips));
        }
    }

    /**
     * Called once per Complete tap; area and nearestStore may be null.
     */
    public interface onAddressSelectListener {
        void onAddressSelected(Province province, City city, Area area, NearestStoreResponse.NearestStore nearestStore);
    }

    /**
     * Province adapter
     */
    private static class ProvinceAdapter extends AbstractWheelTextAdapter {
        // Provinces
        private List<Province> items;

        /**
         * Constructor
         */
        protected ProvinceAdapter(Context context, List<Province> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            // Returns zero whenever CollectionUtils.isEmpty holds, so size is never read in that
            // case.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // index comes from the wheel and must be below getItemsCount.
            return items.get(index).getName();
        }

    }

    /**
     * City adapter
     */
    private static class CityAdapter extends AbstractWheelTextAdapter {
        // cities
        private List<City> items;

        /**
         * Constructor
         */
        protected CityAdapter(Context context, List<City> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getName();
        }

    }

    /**
     * Area adapter
     */
    private static class AreaAdapter extends AbstractWheelTextAdapter {

        private List<Area> items;

        /**
         * Constructor
         */
        protected AreaAdapter(Context context, List<Area> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getName();
        }
    }

    /**
     * Follows the same pattern as the address adapters, but labels each row with the store's name.
     */
    private static class StoreAdapter extends AbstractWheelTextAdapter {

        private List<NearestStoreResponse.NearestStore> items;

        /**
         * Constructor
         */
        protected StoreAdapter(Context context, List<NearestStoreResponse.NearestStore> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            // Returns zero whenever CollectionUtils.isEmpty holds, for example while the fresh
            // list from requestNearestStores is still empty.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index).getStore_name();
        }
    }
}
