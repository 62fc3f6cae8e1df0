package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.io.Serializable;

/**
 * 结算页相关网络接口响应基础模型
 */

@SuppressWarnings("unused")
public class SettlementBaseBean implements Serializable{
}
