/*
 * Endpoint path table for ConsigneeCenter. Each static field carries a @Domains path and is
 * declared null, and ConsigneeCenter's static initializer passes this class to
 * NetworkHelper.registerDomains. Since the declarations themselves assign null, any usable value
 * can come only from that registration.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import com.lorrevo.network.annotations.Domains;

public class ConsigneeUrl {
    @Domains(path = "/user/consignee/add")
    public static final String addConsigneeUrl = null;
    @Domains(path = "/user/consignee/list")
    public static final String listConsigneeUrl = null;
    /**
     * This path sits under /delivery rather than /user, unlike every other path in this class.
     */
    @Domains(path = "/delivery/pca_region/list")
    public static final String regionListUrl = null;
    @Domains(path = "/user/consignee/update")
    public static final String updateConsigneeUrl = null;
    @Domains(path = "/user/consignee/map/add")
    public static final String addConsigneeMapUrl = null;
    @Domains(path = "/user/consignee/delete")
    public static final String deleteConsigneesUrl = null;
    @Domains(path = "/user/consignee/map/update")
    public static final String updateConsigneeMapUrl = null;
    @Domains(path = "/user/consignee/default/set")
    public static final String setDefaultConsigneeUrl = null;
    /**
     * The two lightning paths serve the ConsigneeCenter calls that also send map_type.
     */
    @Domains(path = "/user/lightning/consignee/update")
    public static final String updateLightningConsigneeUrl = null;
    @Domains(path = "/user/lightning/consignee/add")
    public static final String addLightningConsigneeUrl = null;
}
