// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoManager): the default, shared video manager.
// Plain stand-in (no media engine): releaseAllVideos stops the player that plays for it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener player = INSTANCE.getListener();
        INSTANCE.releaseMediaPlayer();
        if (player != null) {
            player.onCompletion();
        }
    }
}
