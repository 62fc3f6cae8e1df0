/*
 * Serializable result of a product classification query: a category name, a total count, the
 * item_list of ClassifyProductItem entries, recommend_list words, original_word and use_word, and
 * the nested Resource and ECard holders. Accessors only store and return references, so a list
 * given to a setter is the very list its getter later returns.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.List;

public class ClassifyBean implements Serializable {

    private String category_name;


    /**
     * Primitive int, so a missing total reads as 0; it is stored apart from item_list, and nothing
     * here checks that the two agree.
     */
    private int total;
    private List<ClassifyProductItem> item_list;

    private Resource resource;
    private ECard e_card;
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public ECard getE_card() {
        return e_card;
    }

    public void setE_card(ECard e_card) {
        this.e_card = e_card;
    }

    private List<String> recommend_list;
    private String original_word;
    private String use_word;


    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }


    public void setTotal(int total) {
        this.total = total;
    }

    public void setItem_list(List<ClassifyProductItem> item_list) {
        this.item_list = item_list;
    }

    public int getTotal() {
        return total;
    }

    public List<ClassifyProductItem> getItem_list() {
        return item_list;
    }

    public List<String> getRecommend_list() {
        return recommend_list;
    }

    public void setRecommend_list(List<String> recommend_list) {
        this.recommend_list = recommend_list;
    }

    public String getOriginal_word() {
        return original_word;
    }

    public void setOriginal_word(String original_word) {
        this.original_word = original_word;
    }

    public String getUse_word() {
        return use_word;
    }

    public void setUse_word(String use_word) {
        this.use_word = use_word;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to its enclosing
     * ClassifyBean. Code outside must write bean.new Resource(), and Java serialization of a
     * Resource also writes that outer bean.
     */
    public class Resource implements Serializable {
        private int id=0;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public class ECard implements Serializable {
        private String resource_id;

        public String getResource_id() {
            return resource_id;
        }

        public void setResource_id(String resource_id) {
            this.resource_id = resource_id;
        }

    }

}
