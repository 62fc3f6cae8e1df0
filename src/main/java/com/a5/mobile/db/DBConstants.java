/*
 * Holds the SQLite table and column names as string constants, grouped by table, so that schema
 * builders and queries spell them the same way.
 */
package com.a5.mobile.db;

/**
 * Define DB tables name and columns name
 */
public class DBConstants {

    /**
     * Push message
     */
    public static class PushInfo {

        public static final String tableName = "push_info";
        public static final String pushTime = "push_time";
        public static final String pushContent = "push_content";
    }

    /**
     * Quick ask label
     */
    public static class QuickAskLabel {
        public static final String tableName = "quick_ask_label";
        public static final String labelId = "label_id";
        public static final String labelName = "label_name";
        /**
         * Created with the declared type long, unlike the text columns beside it.
         */
        public static final String updateTime = "update_time";
    }
}
