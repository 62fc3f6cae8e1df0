package com.a5.mobile;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Permission name strings for this package; each value is prefixed with the application id.
   */
  public static final class permission {
    /**
     * Permission required for JPush service to receive/send message.
     */
    public static final String JPUSH_MESSAGE_PERMISSION = "com.a5.mobile.permission.JPUSH_MESSAGE";

    /** Permission for mi push
     */
    public static final String MIPUSH_RECEIVE_PERMISSION = "com.a5.mobile.permission.MIPUSH_RECEIVE";
  }
}
