package com.a5.mobile.lib.network.datamodellib.cart.bean;

import java.io.Serializable;

/**
 * Description :购物车 基础Bean
 */
public class CartBaseBean implements Serializable {

}
