/*
 * Models one entry of the "component" array in the group index response: a valueType string beside
 * a list of commodity beans, a list of value items and a single value bean, each with a plain
 * getter and setter.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;
import java.util.List;

public class ComponentListBean implements Serializable {

    private List<ValueCommodityBean> itemList;
    private String valueType;
    private List<ValueItemBean> valueList;
    private ValueBean value;

    public List<ValueCommodityBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ValueCommodityBean> itemList) {
        this.itemList = itemList;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public List<ValueItemBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<ValueItemBean> valueList) {
        this.valueList = valueList;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

}
