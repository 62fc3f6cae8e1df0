package com.a5.mobile.lib.network.datamodellib.goods;

import java.io.Serializable;

/**
 * A special action of an item: type 1 asks first in an alert, any other type opens target_url
 * at once.
 */
public class GoodsSpecialAction implements Serializable {
    private int type;
    private String target_url;
    private String alert_title;
    private String alert_content;
    private String alert_btn_ok;
    private String alert_btn_cancel;

    public int getType() {
        return type;
    }

    public String getTarget_url() {
        return target_url;
    }

    public String getAlert_title() {
        return alert_title;
    }

    public String getAlert_content() {
        return alert_content;
    }

    public String getAlert_btn_ok() {
        return alert_btn_ok;
    }

    public String getAlert_btn_cancel() {
        return alert_btn_cancel;
    }
}
