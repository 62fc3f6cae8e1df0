package com.a5.mobile.lib.network.datamodellib.share;

/**
 * @Description 生成小程序业务ID接口的返回数据 (ShareCenter.shareWeapp); its callers read no field of it
 */
public class ShareWeappResponse {
}
