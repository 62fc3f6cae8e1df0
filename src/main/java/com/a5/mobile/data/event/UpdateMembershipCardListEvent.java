/*
 * A signal-only type with no fields and a constructor that does nothing.
 */
package com.a5.mobile.data.event;

public class UpdateMembershipCardListEvent {
    public UpdateMembershipCardListEvent() {

    }
}
