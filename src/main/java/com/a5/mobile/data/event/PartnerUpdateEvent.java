/*
 * Carries no data, and construction has no side effects.
 */
package com.a5.mobile.data.event;

/**
 * 编辑合作商修改界面
 */

public class PartnerUpdateEvent {
    public PartnerUpdateEvent()
    {
    }
}
