// Stand-in for VAP (com.tencent.qgame.animplayer.AnimConfig, io.github.tencent:vap): the configuration of the
// animation being played, handed to the IAnimListener. Plain stand-in: the file is not decoded, so it holds nothing.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
