/*
 * A signal with no fields, whose constructor does no work.
 */
package com.a5.mobile.data.event;

/**
 * 获取运营模式配置finish
 */

public class GetOperationConfigFinish {
  public GetOperationConfigFinish() {
  }
}
