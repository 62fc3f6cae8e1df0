/*
 * Wraps the group index response; @SerializedName binds the JSON array "component" to
 * componentListBean, whose package-private field name differs from the key.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FormGroupRespons implements Serializable {

    @SerializedName("component")
    List<ComponentListBean> componentListBean;

    public List<ComponentListBean> getComponentListBean() {
        return componentListBean;
    }

    public void setComponentListBean(List<ComponentListBean> componentListBean) {
        this.componentListBean = componentListBean;
    }
}
