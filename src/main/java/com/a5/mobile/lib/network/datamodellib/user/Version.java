/*
 * Holds the update check reply that PersonalCenter.checkAppVersion reads into: two update flags, a
 * version name and code, a download address, a description and a data field. All are Strings,
 * including is_update, is_force_update and version_code, so callers compare or parse text rather
 * than booleans or numbers.
 */
package com.a5.mobile.lib.network.datamodellib.user;

import java.io.Serializable;

public class Version implements Serializable {

    /**
     * Every field here is an object reference, so any key the reply omits leaves its field null.
     */
    private String is_update;
    private String version;
    private String is_force_update;
    private String version_code;
    private String app_url;
    private String desc;

    private String data;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIs_update() {
        return is_update;
    }

    public void setIs_update(String is_update) {
        this.is_update = is_update;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
