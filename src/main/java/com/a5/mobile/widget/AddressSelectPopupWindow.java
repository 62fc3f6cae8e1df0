/*
 * Shows a popup with three linked wheels for picking a province, a city in it and an area in that
 * city, and reports the pick to a listener. The constructor seeds the cities and areas fields from
 * the first province and its first city. It then inflates and binds the layout, sizes the window
 * and fills the wheels. Wheel change listeners keep those two fields in step with the current
 * province and city. The complete button indexes into them with each wheel's current position, so
 * they must hold the lists the city and area wheels show.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;
import com.a5.mobile.common.wheel.widget.OnWheelChangedListener;
import com.a5.mobile.common.wheel.widget.WheelView;
import com.a5.mobile.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import com.a5.mobile.lib.base.util.CollectionUtils;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Area;
import com.a5.mobile.lib.network.datamodellib.user.consignee.City;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Province;

import java.util.List;

/**
 * 地址选择器
 */
public class AddressSelectPopupWindow extends PopupWindow {

    @BindView(R.id.btn_close)
    Button mCloseView;
    @BindView(R.id.btn_complete)
    Button mCompleteView;
    @BindView(R.id.address_province)
    WheelView mProvinceView;
    @BindView(R.id.address_city)
    WheelView mCityView;
    @BindView(R.id.address_area)
    WheelView mAreaView;

    private View contentView;
    private Context context;
    private onAddressSelectListener listener;

    private List<Province> provinces;
    /**
     * The city list of the shown province and the area list of the shown city; the wheel change
     * listeners replace both.
     */
    private List<City> cities;
    private List<Area> areas;

    public AddressSelectPopupWindow(Context context,
                                    List<Province> provinces,
                                    onAddressSelectListener listener) {

        this.context = context;
        this.listener = listener;

        this.provinces = provinces;
        // Needs at least one province with at least one city, since List.get(0) throws
        // IndexOutOfBoundsException on an empty list.
        this.cities = this.provinces.get(0).getChildrens();
        this.areas = this.cities.get(0).getChildrens();

        initView();

    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.address_select_layout, null);
        // Binding must happen before initWheels, which dereferences the wheel fields.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        //获取屏幕的宽和高
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // The window spans the full screen width and 30 percent of its height, truncated to an
        // int: a 1920-pixel-tall screen gives 576 pixels.
        int height = (int) (dm.heightPixels * 0.3);

        //设置弹出窗体的宽和高
        this.setWidth(width);
        this.setHeight(height);

        //设置弹出窗体的透明背景
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        //设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A touch outside the window dismisses it and is consumed; every other touch is passed on
        // to the content.
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        initWheels();
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete)
    public void onClickComplete() {

        // The wheel position is used directly as a list index, which relies on cities matching the
        // city wheel's adapter.
        Province province = provinces.get(mProvinceView.getCurrentItem());
        City city = cities.get(mCityView.getCurrentItem());

        dismiss();

        // The new objects get only name, id and code, so the listener receives copies rather than
        // the entries held in provinces.
        Province obProvince = new Province();
        obProvince.setName(province.getName());
        obProvince.setId(province.getId());
        obProvince.setCode(province.getCode());

        City obCity = new City();
        obCity.setName(city.getName());
        obCity.setId(city.getId());
        obCity.setCode(city.getCode());

        // When the chosen city has no areas, the listener receives null for the area.
        if (mAreaView != null && !CollectionUtils.isEmpty(areas)) {
            Area area = areas.get(mAreaView.getCurrentItem());

            Area obArea = new Area();
            obArea.setName(area.getName());
            obArea.setId(area.getId());
            obArea.setCode(area.getCode());

            listener.onAddressSelected(obProvince, obCity, obArea);

        } else {
            listener.onAddressSelected(obProvince, obCity, null);
        }

    }

    private void initWheels() {

        mProvinceView.setVisibleItems(3);
        mCityView.setVisibleItems(3);
        mAreaView.setVisibleItems(3);

        // Changing province reloads cities from the new province and areas from that province's
        // first city, then returns both lower wheels to row 0. For example, moving to province 2
        // shows its cities, with city 0 and city 0's areas selected.
        mProvinceView.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                cities = provinces.get(newValue).getChildrens();
                areas = cities.get(0).getChildrens();

                mCityView.setViewAdapter(new CityAdapter(context, cities));
                mAreaView.setViewAdapter(new AreaAdapter(context, areas));

                mCityView.setCurrentItem(0);
                mAreaView.setCurrentItem(0);
            }
        });

        // Changing city reloads only the areas and resets the area wheel to its first row.
        mCityView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                areas = cities.get(newValue).getChildrens();
                mAreaView.setViewAdapter(new AreaAdapter(context, areas));
                mAreaView.setCurrentItem(0);
            }
        });

        // Adapters are set after the listeners and come from the same first province and first
        // city used in the constructor, so the initial cities and areas fields already match the
        // wheels.
        mProvinceView.setViewAdapter(new ProvinceAdapter(context, provinces));
        mCityView.setViewAdapter(new CityAdapter(context, provinces.get(0).getChildrens()));
        mAreaView.setViewAdapter(new AreaAdapter(context, provinces.get(0).getChildrens().get(0).getChildrens()));

    }

    /**
     * Receives the finished selection; area is null when the chosen city has no areas.
     */
    public interface onAddressSelectListener {
        void onAddressSelected(Province province, City city, Area area);
    }

    /**
     * Shows province names; getItemsCount gives 0 when CollectionUtils.isEmpty reports the list
     * empty, and getItemText indexes the list directly.
     */
    private static class ProvinceAdapter extends AbstractWheelTextAdapter {

        private List<Province> provinces;

        protected ProvinceAdapter(Context context, List<Province> provinces) {
            super(context);
            this.provinces = provinces;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return provinces.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(provinces) ? 0 : provinces.size();
        }
    }

    /**
     * Same pattern as ProvinceAdapter, for city names.
     */
    private static class CityAdapter extends AbstractWheelTextAdapter {

        private List<City> cities;

        protected CityAdapter(Context context, List<City> cities) {
            super(context);
            this.cities = cities;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return cities.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(cities) ? 0 : cities.size();
        }
    }

    /**
     * Same pattern for area names; a new instance is built each time the province or city changes.
     */
    private static class AreaAdapter extends AbstractWheelTextAdapter {
        private List<Area> areas;

        protected AreaAdapter(Context context, List<Area> areas) {
            super(context);
            this.areas = areas;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return areas.get(index).getName();
        }

        @Override
        public int getItemsCount() {
            return CollectionUtils.isEmpty(areas) ? 0 : areas.size();
        }
    }
}
