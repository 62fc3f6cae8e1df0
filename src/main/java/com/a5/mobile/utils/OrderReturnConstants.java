/*
 * Holds three integer return-state codes for after-sales orders.
 */
package com.a5.mobile.utils;

/**
 * 服务售后常量类
 */
public class OrderReturnConstants {

	public static final int RETURN_STATE_3 = 3;

	public static final int RETURN_STATE_4 = 4;


	public static final int RETURN_STATE_5 = 5;


}
