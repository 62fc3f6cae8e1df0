/*
 * Tracks the selected city by name, along with a history of selected cities. The history is saved
 * to preferences as a map from city name to CityBean under one key and is loaded back lazily.
 */
package com.a5.mobile.data.cache;

import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.CityBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class FlashDeliverCitySelectCache {
    private static final String CITY_SELECT = "city_select";
    private static volatile FlashDeliverCitySelectCache mInstance = null;
    private String currSelectCity = null;
    private Map<String, CityBean> cityBeanMap = null;

    public static FlashDeliverCitySelectCache getInstance() {
        if (mInstance == null) {
            synchronized (FlashDeliverCitySelectCache.class) {
                if (mInstance == null) {
                    mInstance = new FlashDeliverCitySelectCache();
                }
            }
        }
        return mInstance;
    }

    public String getCurrSelectCity() {
        return currSelectCity;
    }

    /**
     * Sets the name only; unlike the CityBean overload, it adds nothing to the history.
     */
    public void setCurrSelectCity(String currSelectCity) {
        this.currSelectCity = currSelectCity;
    }

    public void setCurrSelectCity(CityBean cityBean){
        this.currSelectCity = cityBean.getCity_name();
        dataPreseHistory(cityBean);
    }

    /**
     * 保存历史
     */
    private void dataPreseHistory(CityBean cityBean){
        if (cityBeanMap == null || cityBeanMap.size() <= 0){
            getCityBeanList();
        }
        if (cityBeanMap == null){
            cityBeanMap = new HashMap<>();
        }
        // When the map already holds more than 8 entries, one key is dropped first: whichever
        // comes first in the HashMap's iteration order. The map therefore holds at most 9 entries
        // after the put. Choosing the same city again replaces its entry.
        if (cityBeanMap.size() > 8){
            Object obj = cityBeanMap.keySet().iterator().next();
            cityBeanMap.remove(obj);
        }
        cityBeanMap.put(currSelectCity, cityBean);
        PreferencesUtils.putObject(CITY_SELECT, cityBeanMap);
    }

    public Map<String, CityBean> getCityBeanList(){
        if (cityBeanMap == null || cityBeanMap.size() <= 0){
            // Reloads from preferences whenever the cached map is null or empty, so the result is
            // null if nothing was ever saved.
            cityBeanMap = (Map<String, CityBean>) PreferencesUtils.getObject(CITY_SELECT);
        }
        return cityBeanMap;
    }

}
