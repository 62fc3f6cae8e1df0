/*
 * Serializable pair of a URI and a parameter map whose values can be any object, kept in public
 * fields.
 */
package com.a5.mobile.lib.network.datamodellib;

import java.io.Serializable;
import java.util.Map;

public class DataBean implements Serializable {
    public Map<String, Object> param;
    public String uri;

    public DataBean(String uri, Map<String, Object> param) {
        this.uri = uri;
        this.param = param;
    }
}
