/*
 * Groups a list of ClassifyProductItem entries with a count and a time string. count is stored
 * apart from item_list, so nothing keeps it equal to the list's size, and time stays a raw String
 * with no parsing.
 */
package com.a5.mobile.lib.network.datamodellib.goods.bean;

import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;

import java.io.Serializable;
import java.util.List;

public class GoodsSuggestionBean implements Serializable {

        private String time;
        private List<ClassifyProductItem> item_list;
        private int count;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ClassifyProductItem> getItem_list() {
            return item_list;
        }

        public void setItem_list(List<ClassifyProductItem> item_list) {
            this.item_list = item_list;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
}
