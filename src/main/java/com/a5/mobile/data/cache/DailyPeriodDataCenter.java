/*
 * Limits how often a keyed dialog may be shown per calendar day, using a map from key to show
 * count saved in preferences. resetDayPeriodData stores an empty map when the saved date differs
 * from today. Counts therefore restart only when it is called on a new day.
 */
package com.a5.mobile.data.cache;

import android.text.TextUtils;
import android.util.Log;

import com.a5.mobile.lib.base.util.DateUtils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.HashMap;

/**
 * 一天内的数据
 */
public class DailyPeriodDataCenter {

    private static final String TAG = "DailyPeriodDataCenter";

    private DailyPeriodDataCenter() {

    }

    /**
     * 重置每天的
     */
    public static void resetDayPeriodData(){
        try {
            //获取当前系统时间
            String systemDate = DateUtils.formatTime("yyyy-MM-dd", System.currentTimeMillis());
            //获取本地存储的一个标志日期date
            String spDate = PreferencesUtils.getString("global_data_date", "");

            // Any difference clears the counts and saves today's date, and that includes the case
            // where no date was stored yet.
            if (!TextUtils.isEmpty(systemDate)){
                if (!systemDate.equals(spDate)){
                    //如果不相等。清空数据
                    HashMap<String, Integer> dayDataMap = new HashMap<>();
                    PreferencesUtils.putObject("day_period_reset_data_type", dayDataMap);
                    //重置当天日期
                    PreferencesUtils.putString("global_data_date", systemDate);
                }
            }
        } catch (Exception e){
            Log.e(TAG, "resetDayPeriodData ex");
        }
    }

    /**
     * 判断是否展示弹框
     * @return
     */
    public static boolean matchDialogShowTimes(String keySP, int maxShowTimes){
        HashMap<String, Integer> dayDataMap = null;
        try {
            // A read or cast failure leaves the map null, which is treated as having no counts
            // yet; the next counted show then overwrites the stored map.
            dayDataMap = (HashMap<String, Integer>) PreferencesUtils.getObject("day_period_reset_data_type");
        }catch (Exception e){
            Log.e(TAG, "matchDialogShowTimes data format exp");
        }

        int currentShowTimes = 0;
        if (dayDataMap == null){
            dayDataMap = new HashMap<>();
        }else{
            if (dayDataMap.containsKey(keySP)){
                currentShowTimes = dayDataMap.get(keySP);
            }
        }
        Log.i(TAG, "matchDialogShowTimes keySP " + keySP);
        Log.i(TAG, "matchDialogShowTimes current " + currentShowTimes);
        Log.i(TAG, "matchDialogShowTimes maxShowTimes " + maxShowTimes);
        // Example with maxShowTimes 2: counts 0 and 1 each return true and store 1, then 2; at
        // count 2 it returns false. A limit of zero or less returns true and records nothing.
        if (maxShowTimes <= 0){
            //未限制展示次数，直接展示
            Log.i(TAG, "matchDialogShowTimes maxShowTimes <= 0");
            return true;
        }else{
            //校验是否超出展示次数
            if (currentShowTimes >= maxShowTimes){
                Log.i(TAG, "matchDialogShowTimes currentShowTimes >= maxShowTimes");
                return false;
            }else{
                // An empty key is allowed to show but is not counted, so it is never limited.
                if (!TextUtils.isEmpty(keySP)){
                    Log.i(TAG, "matchDialogShowTimes currentShowTimes += 1");
                    currentShowTimes ++;
                    dayDataMap.put(keySP, currentShowTimes);
                    PreferencesUtils.putObject("day_period_reset_data_type", dayDataMap);
                }
                return true;
            }
        }
    }
}
