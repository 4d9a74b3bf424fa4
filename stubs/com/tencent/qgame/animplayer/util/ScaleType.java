// Stand-in for VAP (com.tencent.qgame.animplayer.util.ScaleType): how the animation fills the view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    CENTER_CROP
}
