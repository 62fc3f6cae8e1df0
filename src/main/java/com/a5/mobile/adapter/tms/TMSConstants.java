/*
 * Groups string identifiers into nested classes: adapter types, holder types, event types and
 * event parameter keys. Each is a public static final String, so callers refer to the field rather
 * than retyping the literal, and changing a value changes every place that uses the field.
 */
package com.a5.mobile.adapter.tms;

public class TMSConstants {

    public static class AdapterType {
        public static final String defaultType = "default";
        public static final String buyerContent2 = "buyer_content2";
        public static final String buyerContent1 = "buyer_content1";
    }

    /**
     * Holder type values are lowercase snake-case words, and unknown is a value of its own beside
     * the named layouts.
     */
    public static class HolderType {
        public static final String space = "space";
        public static final String text = "text";
        public static final String image = "image";
        public static final String imageText = "image_text";
        public static final String imageList = "image_list";
        public static final String banner = "banner";
        public static final String skuLarge = "sku_large";
        public static final String skuMiddle = "sku_middle";
        public static final String webview = "webview";
        public static final String topic = "topic";
        public static final String skuGroup = "sku_group";
        public static final String baList = "ba_list";
        public static final String unknown = "unknown";
        public static final String skuList = "sku_list";
        public static final String globalBuyer = "global_buyer";

    }

    /**
     * 事件类型
     */
    public static class EventType {
        /**
         * Event types are numeric codes kept as strings, so they are matched as text, not as
         * integers.
         */
        public static final String typeFour = "4";
        public static final String typeFive = "5";
    }

    /**
     * 各种参数
     */
    public static class EventParams {
        /**
         * The value of pIdOpId joins the p_id and op_id key names defined just below.
         */
        public static final String pIdOpId = "p_id_op_id";
        public static final String pId = "p_id";
        public static final String opId = "op_id";
        public static final String contentId = "content_id";
        public static final String targetId = "target_id";
    }
}
