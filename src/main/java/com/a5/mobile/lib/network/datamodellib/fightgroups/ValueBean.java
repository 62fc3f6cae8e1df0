package com.a5.mobile.lib.network.datamodellib.fightgroups;

import java.io.Serializable;

/**
 * The single picture of an "image" component of the group-buy page, with the link it opens.
 */
public class ValueBean implements Serializable {

    private String image_url;
    private String target_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

}
