package com.brilelia.uikit.component.gif;

/**
 * GIF解码回调接口
 */
public interface GifAction {
    // 每解码完一帧以及解码结束时回调, 解码结束时frameIndex为-1
    void onFrameDecoded(boolean isSuccess, int frameIndex);
}
