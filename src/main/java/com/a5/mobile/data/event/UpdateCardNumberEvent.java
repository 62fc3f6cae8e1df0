/*
 * Holds no card number or other data, so only its type matters.
 */
package com.a5.mobile.data.event;

/**
 * 更新自营业务中的会员卡列表
 */

public class UpdateCardNumberEvent
{
    public UpdateCardNumberEvent()
    {
    }
}
