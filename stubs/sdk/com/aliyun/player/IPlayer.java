// Stand-in for the Aliyun player SDK's IPlayer (com.aliyun.player, served by no registry).
package com.aliyun.player;

public interface IPlayer {

    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL
    }

    interface OnPreparedListener {

        void onPrepared();
    }

    interface OnRenderingStartListener {

        void onRenderingStart();
    }
}
