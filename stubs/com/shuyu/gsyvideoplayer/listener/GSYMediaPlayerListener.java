// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener): what a video manager tells
// the player view it plays for; onCompletion means the manager released it.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onCompletion();
}
