/*
 * Serializable pair of a URI and a string-to-string parameter map, both kept as given in public
 * fields.
 */
package com.a5.mobile.lib.network.datamodellib;

import java.io.Serializable;
import java.util.Map;

public class DataBean2 implements Serializable {
    public Map<String, String> param;
    public String uri;

    public DataBean2(String uri, Map<String, String> param) {
        this.uri = uri;
        this.param = param;
    }
}
