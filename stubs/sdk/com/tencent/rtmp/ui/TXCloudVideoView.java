// Stand-in for the Tencent video player SDK's TXCloudVideoView (com.tencent.rtmp, served by no
// registry). No video decoder is rebuilt here: the view shows nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(int mode) {
    }

    public void onDestroy() {
    }
}
