/*
 * Lists endpoint paths as annotated String constants, one per request. Only the trial page names a
 * domain in its annotation; the others give a path alone. Code that reads a constant before it has
 * been filled gets null.
 */
package com.a5.mobile.lib.network.datamodellib.goods;

import com.lorrevo.network.annotations.Domains;

/**
 * 商品接口地址，值由 {@link Domains} 注解在运行时填充
 *
 */
public class GoodsUrl {

    /**
     * A null initializer is not a compile-time constant, so callers read the field at run time
     * instead of having a value inlined. A string literal here would be copied into callers at
     * compile time.
     */
    @Domains(path = "/item/ws/get")
    public static final String ITEM_WS_GET_PATH = null;

    @Domains(path = "/item/get")
    public static final String ITEM_GET_PATH = null;

    //商品详情
    @Domains(path = "/bubble/item/detail/v1")
    public static final String BUBBLE_ITEM_DETAIL_PATH = null;


    @Domains(path = "/item/coupons")
    public static final String ITEM_COUPONS_PATH = null;

    //添加商品到货提醒
    @Domains(path = "/user/item_subscribe/add")
    public static final String ITEM_SUBSCRIBE_ADD_PATH = null;

    //卡券激活
    @Domains(path = "/marketing/coupon/activatedByCode")
    public static final String COUPON_ACTIVATE_BY_CODE_PATH = null;

    //判断是否为会员
    @Domains(path = "/user/judge_is_member/get")
    public static final String JUDGE_MEMBER_GET_PATH = null;

    //商品底部推荐
    @Domains(path = "/aladdin/recommend")
    public static final String RECOMMEND_PATH = null;

    @Domains(domain = "asset", path = "/topic/page/trial.html")
    public static final String TRIAL_PAGE_PATH = null;
}
