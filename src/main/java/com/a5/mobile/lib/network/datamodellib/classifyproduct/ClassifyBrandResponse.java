/*
 * Filter choices for a product list: a category list and a brand list, each entry an id with its
 * display name, held in two nested Serializable classes. Nothing here sets the fields, so either
 * list is null until filled.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The filter choices of a product list: its categories and brands.
 */
public class ClassifyBrandResponse implements Serializable {
    private ArrayList<ClasssifyItem> category_list;
    private ArrayList<BrandItem> brand_list;

    public ArrayList<ClasssifyItem> getCategory_list() {
        return category_list;
    }

    public ArrayList<BrandItem> getBrand_list() {
        return brand_list;
    }

    /**
     * The nested classes are static and Serializable so the whole response serializes without
     * dragging an outer instance along.
     */
    public static class ClasssifyItem implements Serializable {
        private String category_id;
        private String category_name;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }
    }

    public static class BrandItem implements Serializable {
        private String brand_id;
        private String brand_name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }
    }
}
