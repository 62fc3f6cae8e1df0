package com.a5.mobile.lib.network.datamodellib.upload;

import com.lorrevo.network.annotations.Domains;

/**
 * 上传相关的引用
 */
public class UploadUrl {

    /**
     * 获取上传图片鉴权信息
     */
    @Domains(path = "/sts/auth")
    public static final String stsAuthUrl = null;
}
