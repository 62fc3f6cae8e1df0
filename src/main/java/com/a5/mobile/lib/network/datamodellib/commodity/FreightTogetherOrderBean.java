package com.a5.mobile.lib.network.datamodellib.commodity;

import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;

import java.io.Serializable;
import java.util.List;

/**
 * Goods to top up an order to free freight, with the price groups they can be filtered by.
 */
public class FreightTogetherOrderBean implements Serializable {
    private List<PriceGroupBean> price_group_list;
    private List<ClassifyProductItem> item_list;

    public List<PriceGroupBean> getPrice_group_list() {
        return price_group_list;
    }

    public List<ClassifyProductItem> getItem_list() {
        return item_list;
    }

    /**
     * A price range; select_tag 1 marks the chosen one.
     */
    public static class PriceGroupBean implements Serializable {
        private int id;
        private String content;
        private int select_tag;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getSelect_tag() {
            return select_tag;
        }
    }
}
