/*
 * A signal-only type with an empty constructor and no fields.
 */
package com.a5.mobile.data.event;

/**
 * 商品视频播放
 */

public class ProductVideoPlayEvent {
    public ProductVideoPlayEvent() {

    }

}
