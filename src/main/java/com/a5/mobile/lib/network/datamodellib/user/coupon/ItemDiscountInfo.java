/*
 * Discount outcome for one coupon check, carried inside CouponAvailableResponse; its fields are
 * public and most also have accessors.
 */
package com.a5.mobile.lib.network.datamodellib.user.coupon;

import java.io.Serializable;

public class ItemDiscountInfo implements Serializable {

    public long discount_amount;// 当商品满足设置的消费满减条件时，在已有折扣基础上，用该值扣减商品价格
    public long consume;//消费满减门槛
    public int is_available;//优惠是否可用
    /**
     * The class gives free_postage no meaning, and saved_postage has no accessor.
     */
    public int free_postage;
    public long saved_postage; // 免运费省多少 (分 为单位

    public long getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(long discount_amount) {
        this.discount_amount = discount_amount;
    }

    public long getConsume() {
        return consume;
    }

    public void setConsume(long consume) {
        this.consume = consume;
    }

    public int getFree_postage() {
        return free_postage;
    }

    public void setFree_postage(int free_postage) {
        this.free_postage = free_postage;
    }

    /**
     * Returns true only when is_available is exactly 1, so 0, 2 or any other value reads as
     * unavailable; is_available has no plain getter.
     */
    public boolean peekAvailable(){
        return is_available == 1;
    }
}
