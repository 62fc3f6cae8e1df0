// Stand-in for the Qiyu customer service SDK's ProductDetail: the product card sent to the service.
package com.qiyukf.unicorn.api;

/**
 * Every Builder setter drops its value, so build gives an empty card; the SDK keeps them.
 */
public class ProductDetail {

    public static class Builder {

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }

        public Builder setPicture(String picture) {
            return this;
        }

        public Builder setNote(String note) {
            return this;
        }

        public Builder setShow(int show) {
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            return this;
        }

        public Builder setSendByUser(boolean sendByUser) {
            return this;
        }

        public Builder setActionText(String actionText) {
            return this;
        }

        public Builder setActionTextColor(int color) {
            return this;
        }

        public Builder setUrl(String url) {
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail();
        }
    }
}
