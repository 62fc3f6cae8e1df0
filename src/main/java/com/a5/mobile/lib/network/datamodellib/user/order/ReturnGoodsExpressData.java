/*
 * Pairs a logistics carrier's code with its display name.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

public class ReturnGoodsExpressData implements Serializable {
    /**
     * 物流公司编码
     */
    private String wl_company_code;
    /**
     * 物流公司名称
     */
    private String wl_company_name;

    public String getWl_company_code() {
        return wl_company_code;
    }

    public void setWl_company_code(String wl_company_code) {
        this.wl_company_code = wl_company_code;
    }

    public String getWl_company_name() {
        return wl_company_name;
    }

    public void setWl_company_name(String wl_company_name) {
        this.wl_company_name = wl_company_name;
    }
}
