/*
 * Gson-mapped banner block whose "tms_data_list" array is read as a list of TMSImageBean, while
 * the trace, target and content-id fields come from TMSBaseBean.
 */
package com.a5.mobile.lib.network.datamodellib.tms.tmsdata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TMSImageBannerBean extends TMSBaseBean implements Serializable {

    /**
     * 轮播图数据
     */
    @SerializedName(value = "tms_data_list")
    private List<TMSImageBean> imageList;

    public List<TMSImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<TMSImageBean> imageList) {
        this.imageList = imageList;
    }
}
