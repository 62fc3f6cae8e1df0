/*
 * Holds one carrier's code and name; UserOrderCenter.getReturnExpressCompanies parses its reply
 * into a List of this type, and the code is what updateReturnLogistics sends back as
 * wl_company_code.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

public class ReturnGoodsExpressResponse implements Serializable {
    /**
     * 物流标志
     */
    private String wl_company_code;

    /**
     * 物流名称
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
