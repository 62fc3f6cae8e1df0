/*
 * Gson model that reads only the integer "result" key of a response; a missing key leaves it 0.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

public class ResultBean {
    @SerializedName("result")
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
