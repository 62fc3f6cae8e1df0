/*
 * Holds the H5 page links for the privacy policy and the service agreement as constants, and the
 * private constructor prevents instances.
 */
package com.a5.mobile.base;

/**
 * H5链接引导管理
 */

public class Urls {
    private Urls(){}

    // 隐私协议
    public final static String PRIVACY_POLICY_URL = "https://h5.shop.example/topic/privacypolicy";
    // 用户协议
    public final static String SERVICE_AGREEMENT_URL = "https://h5.shop.example/serviceAgreement";
}
