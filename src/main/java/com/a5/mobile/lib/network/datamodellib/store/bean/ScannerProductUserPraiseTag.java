/*
 * Holds one praise tag, an id, a name and a count, from a scanned product's user_favor list, keyed
 * by the field names.
 */
package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;

@UnProguard
public class ScannerProductUserPraiseTag implements Serializable {

    /**
     * tag_num is text, so a count must be parsed before any arithmetic; Gson also accepts a bare
     * JSON number here and keeps its digits as a string.
     */
    private String tag_num;

    private String tag_name;

    private String tag_id;

    public void setTag_num(String tag_num) {
        this.tag_num = tag_num;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_num() {
        return tag_num;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_id() {
        return tag_id;
    }

}
