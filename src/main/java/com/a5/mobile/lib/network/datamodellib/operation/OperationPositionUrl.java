/*
 * Annotated paths for the single-code and batch endpoints, registered by OperationPositionCenter's
 * static block.
 */
package com.a5.mobile.lib.network.datamodellib.operation;

import com.lorrevo.network.annotations.Domains;

public class OperationPositionUrl {
    @Domains(path = "/aladdin/get_data")
    public static final String getDataUrl = null;//根据code获取底层返回得数据
    @Domains(path = "/aladdin/get_batch_data")
    public static final String getBatchDataUrl = null;

}
