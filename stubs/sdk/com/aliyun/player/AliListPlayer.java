// Stand-in for the Aliyun player SDK's AliListPlayer. No video decoder is rebuilt here: the player
// takes the app's list and commands, but no video is ever prepared or rendered, so its listeners
// are never called and the surface shows nothing.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public class AliListPlayer implements IPlayer {

    private PlayerConfig config = new PlayerConfig();

    AliListPlayer() {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    public void enableLog(boolean enable) {
    }

    public void setLoop(boolean loop) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setPreloadCount(int count) {
    }

    public void setDefinition(String definition) {
    }

    public void setScaleMode(ScaleMode mode) {
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
    }

    public void addUrl(String url, String uid) {
    }

    public void moveTo(String uid) {
    }

    public void moveToNext() {
    }

    public void moveToPrev() {
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void release() {
    }
}
