/*
 * A Serializable day entry holding a day label and a list of TimePeriodsBean slots. Each slot has
 * start and end strings, a description and a choose flag, all set and read through plain
 * accessors.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 闪送的一天及其可选的时间段
 */
public class FlashDeliveryDayBean implements Serializable {

    private String day;
    /**
     * This is null until set, and the getter hands out the live list, so flipping choose on its
     * elements changes this bean.
     */
    private ArrayList<TimePeriodsBean> time_periods;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<TimePeriodsBean> getTime_periods() {
        return time_periods;
    }

    public void setTime_periods(ArrayList<TimePeriodsBean> time_periods) {
        this.time_periods = time_periods;
    }

    /**
     * 一个送达时间段（start_at, end_at），choose 为当前选中的。
     */
    public static class TimePeriodsBean implements Serializable {
        /**
         * Times are kept as strings, with no parsing and no check that start_at comes before
         * end_at.
         */
        private String start_at;
        private String end_at;
        private String description;
        /**
         * Nothing here limits choose to one slot, so setting it on several periods leaves all of
         * them true.
         */
        private boolean choose;

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
