// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.GSYVideoBaseManager): the base of a video manager, which the
// app's MultiVideoCustomManager extends. Plain stand-in (no media engine): it remembers which player plays for it
// (listener) and under which tag/position, its mute flag, and releasing it stops nothing but forgets the player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public abstract class GSYVideoBaseManager implements GSYVideoViewBridge {

    protected Context context;
    protected boolean needMute;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -22;

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public GSYMediaPlayerListener getListener() {
        return listener;
    }

    public void releaseMediaPlayer() {
        listener = null;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
