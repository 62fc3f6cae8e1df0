/*
 * Carries a type code and an item index. The one-argument constructor leaves index at 0, so index
 * is meaningful only for the types that pass one in.
 */
package com.a5.mobile.data.event;

/**
 * 收货地址变更：type 1 列表已改（新建、编辑、刷新），2 选中第 index 个，3 删除第 index 个。
 */
public class GoodsReceiptAddressEvent {

    private int type;
    private int index;

    public GoodsReceiptAddressEvent(int type) {
        this.type = type;
    }

    public GoodsReceiptAddressEvent(int type, int index) {
        this.type = type;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
