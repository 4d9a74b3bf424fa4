/*
 * Listener contract that receives a gift SVG string to play, then a completion call.
 */
package com.sun.moon.dataDory.inter;

public interface IGiftPlayDoryListener {
    void playGiftAnimatorCall(String giftSvg);
    void playGiftComplete();
}
