/*
 * Stores an int and two arrays as public final fields.
 */
package com.a5.mobile.data.event;

/**
 * EventBus to handle the permission default behaviors.
 *
 */

public class PermissionRequestResultEvent {
  public final int req;

  public final String[] permissions;

  public final int[] grantResults;

  public PermissionRequestResultEvent(int req, String[] permissions, int[] grantResults) {
    this.req = req;
    // The arrays are kept by reference, so their contents can still change even though the fields
    // are final.
    this.permissions = permissions;
    this.grantResults = grantResults;
  }
}
