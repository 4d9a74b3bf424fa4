// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge): a video manager as the player
// view sees it. Plain stand-in (no media engine): the manager remembers which player plays for it (listener) and
// under which tag/position, so that releasing the manager stops that player.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    String getPlayTag();

    void setPlayTag(String playTag);

    int getPlayPosition();

    void setPlayPosition(int playPosition);
}
