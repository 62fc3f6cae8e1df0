package com.a5.mobile.lib.network.datamodellib.store.bean;

import com.lorrevo.network.annotations.UnProguard;

/**
 * 门店列表接口 "activity" 数组中的一项；页面目前不读取它的内容。
 */
@UnProguard
public class StoreActivityItem {
}
