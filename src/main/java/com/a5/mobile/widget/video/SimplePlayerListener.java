package com.a5.mobile.widget.video;

import android.view.View;

/**
 * Empty callbacks, so subclasses override only the ones they need.
 */
public class SimplePlayerListener implements WSVideoPlayerView.OnVideoPlayerListener {

    @Override
    public void onPlayRequested(View videoPlayer, String source) {
    }

    @Override
    public void onPauseRequested(View videoPlayer, String source) {
    }
}
