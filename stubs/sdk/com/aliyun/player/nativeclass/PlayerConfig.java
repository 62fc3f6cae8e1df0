// Stand-in for the Aliyun player SDK's PlayerConfig.
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    public boolean mClearFrameWhenStop;
}
