/*
 * Implements both player callbacks by forwarding them to empty hook methods, so a subclass
 * overrides only the hooks it needs.
 */
package com.a5.mobile.widget.video;

import android.view.View;

public class SimplePlayerListener implements WSVideoPlayerView.OnVideoPlayerListener {

    @Override
    public void onVideoPlay(View view, String videoUrl) {
        onPlayRequested(view, videoUrl);
    }

    @Override
    public void onVideoPause(View view, String videoUrl) {
        onPauseRequested(view, videoUrl);
    }

    public void onPlayRequested(View videoPlayer, String source) {
    }

    public void onPauseRequested(View videoPlayer, String source) {
    }
}
