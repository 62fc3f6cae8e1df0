// Stand-in for the Tencent video player SDK's TXVodPlayer. No video decoder is rebuilt here: the
// player keeps its play/pause state as the app drives it, but no video loads, so it reports no
// events, a duration of 0 and a position of 0.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private boolean autoPlay = true;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setRenderMode(int mode) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String url) {
        playing = autoPlay;
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seek(int seconds) {
    }

    public void setMute(boolean mute) {
        // No sound is played here, so there is nothing to silence.
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return 0;
    }
}
