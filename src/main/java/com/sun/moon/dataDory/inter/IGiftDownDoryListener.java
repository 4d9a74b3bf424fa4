/*
 * Listener contract that reports a position, a URL string and an int flag.
 */
package com.sun.moon.dataDory.inter;

public interface IGiftDownDoryListener {
    void downSvgCallBack(int position, String url, int flag);
}
