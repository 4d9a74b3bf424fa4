/*
 * Mirrors the call ringtone helper with its own separate static MediaPlayer, so this class and the
 * other helper can each hold a different sound at once. The first raw resource passed to
 * playSoundDory or initSoundDory is reused on every play until destroyDory() releases and clears
 * the player. stopSoundDory() only pauses, and the next play call restarts the sound from its
 * start.
 */
package com.sun.moon.sound;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayCallRingToneLiveDoryUtil {

    /**
     * Independent of the other helper's player; it is null before first use and after destroyDory.
     */
    public static MediaPlayer mMediaPlayer;//音频播放器

    public static MediaPlayCallRingToneLiveDoryUtil mediaPlayCallRingToneDoryUtil;

    public static MediaPlayCallRingToneLiveDoryUtil getInstance() {

        if (mediaPlayCallRingToneDoryUtil == null) {
            mediaPlayCallRingToneDoryUtil =new MediaPlayCallRingToneLiveDoryUtil ();
        }

        return mediaPlayCallRingToneDoryUtil;
    }

    /**
     * Only creates a player when none exists, so a later resId is ignored.
     */
    public void initSoundDory(Context context, int resId) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(context, resId);
        }
    }

    /**
     * 播放音频文件
     *
     * @param context
     * @param raw 项目raw资源
     * @param isLoop    是否循环播放
     */
    public void playSoundDory(Context context, int raw, boolean isLoop) {

        if (mMediaPlayer == null) {
            initSoundDory(context,raw);
        }

        // Looping is set on every call, so the latest isLoop wins even for a reused player.
        mMediaPlayer.setLooping(isLoop);

        // Pausing an active playback first makes the seekTo(0) and start() below restart the tone
        // from the beginning.
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException exception) {
            // The stack trace is printed, and this call plays nothing.
            exception.printStackTrace();
            return;
        }

        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
    }
    public void stopSoundDory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    /**
     * The order stop, reset, release ends playback before freeing resources. Clearing the field
     * lets the next play create a new player.
     */
    public void destroyDory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }
}
