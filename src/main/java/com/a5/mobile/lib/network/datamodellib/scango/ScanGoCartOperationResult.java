/*
 * Carries the boolean that updateCart's reply reports under the JSON key result; when the key is
 * absent it stays false.
 */
package com.a5.mobile.lib.network.datamodellib.scango;

import com.google.gson.annotations.SerializedName;

public class ScanGoCartOperationResult  {

    @SerializedName(value = "result")
    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
