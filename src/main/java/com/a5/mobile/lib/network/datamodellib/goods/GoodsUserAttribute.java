package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;
import java.util.List;

/**
 * A group of buyer attributes of an item (for example age bands), each value a percentage.
 */
public class GoodsUserAttribute implements Serializable {
    private String name;
    private List<GoodsUserAttributeValue> value_list;

    public String getName() {
        return name;
    }

    public List<GoodsUserAttributeValue> getValue_list() {
        return value_list;
    }

    public static class GoodsUserAttributeValue implements Serializable {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
