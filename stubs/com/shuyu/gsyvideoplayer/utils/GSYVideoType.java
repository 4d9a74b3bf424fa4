// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.utils.GSYVideoType): global render and show settings.
// Plain stand-in: there is no renderer, so there is nothing to set.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static void setRenderType(int type) {
    }

    public static void setShowType(int type) {
    }
}
