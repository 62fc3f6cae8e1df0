/*
 * Serializable result of the red-point request, holding one flag that stays false until it is set.
 */
package com.a5.mobile.lib.network.datamodellib.startup;

import java.io.Serializable;

public class RedPoint implements Serializable{
    private boolean has_update;

    public boolean isHas_update() {
        return has_update;
    }

    public void setHas_update(boolean has_update) {
        this.has_update = has_update;
    }
}
