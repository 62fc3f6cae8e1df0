/*
 * Carries no data, so receivers can tell it apart only by its class.
 */
package com.a5.mobile.data.event;

public class AddressDeleteEvent {

}
