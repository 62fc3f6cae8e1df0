/*
 * Serializable pair of OperationResponse values whose field names match the GRZX1_2018 and
 * GRZX2_2018 codes. Java serialization of a non-null field also requires OperationResponse to be
 * Serializable.
 */
package com.a5.mobile.lib.network.datamodellib.operation;

import java.io.Serializable;

public class LocPersonalData implements Serializable {
    private OperationResponse grzx1_2018;

    public OperationResponse getGrzx1_2018() {
        return grzx1_2018;
    }

    public void setGrzx1_2018(OperationResponse grzx1_2018) {
        this.grzx1_2018 = grzx1_2018;
    }

    private OperationResponse grzx2_2018;

    public OperationResponse getGrzx2_2018() {
        return grzx2_2018;
    }

    public void setGrzx2_2018(OperationResponse grzx2_2018) {
        this.grzx2_2018 = grzx2_2018;
    }
}
