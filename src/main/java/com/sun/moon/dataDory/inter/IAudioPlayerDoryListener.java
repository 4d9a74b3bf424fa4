/*
 * Listener contract for audio playback events keyed by Uri, with progress and duration, plus an
 * isPlay query.
 */
package com.sun.moon.dataDory.inter;

import android.net.Uri;

public interface IAudioPlayerDoryListener {
    void onStart(Uri uri);
    void onStop(Uri uri);
    void onProgress(Uri uri, int progress, int duration);
    void onComplete(Uri uri);
    void onError();
    boolean isPlay();
}
