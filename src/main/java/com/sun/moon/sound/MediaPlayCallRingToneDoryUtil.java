/*
 * Plays a call ringtone through one MediaPlayer held in a static field, reached through a lazily
 * created instance from getInstance(). The player is built from the first raw resource passed in
 * and reused on every later play until destroyDory() releases it and clears the field. Only after
 * that does a new resource id take effect.
 */
package com.sun.moon.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 播放通话铃声
 */

public class MediaPlayCallRingToneDoryUtil {

    /**
     * Static, so it is shared by every caller regardless of which instance they hold. It is null
     * before first play and after destroyDory.
     */
    public static MediaPlayer mMediaPlayer;//音频播放器

    public static MediaPlayCallRingToneDoryUtil mediaPlayCallRingToneDoryUtil;

    public static MediaPlayCallRingToneDoryUtil getInstance() {

        if (mediaPlayCallRingToneDoryUtil == null) {
            mediaPlayCallRingToneDoryUtil = new MediaPlayCallRingToneDoryUtil();
        }

        return mediaPlayCallRingToneDoryUtil;
    }

    /**
     * Does nothing when a player already exists, so a different resId is ignored until destroyDory
     * runs.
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
     * @param raw     raw中的资源文件
     * @param isLoop  是否循环播放
     */
    public void playSoundDory(Context context, int raw, boolean isLoop) {


        // The first call creates the player from raw. Later calls ignore raw and replay the loaded
        // sound.
        if (mMediaPlayer == null) {
            initSoundDory(context, raw);
        }

        mMediaPlayer.setLooping(isLoop);//设置循环

        try {
            // Pausing before seekTo(0) and start() makes a second play call restart the sound from
            // the beginning instead of continuing.
            if (mMediaPlayer.isPlaying()) {//暂停
                mMediaPlayer.pause();
            }
        } catch (IllegalStateException exception) {

            // If the player is in a state where isPlaying is rejected, the method returns without
            // playing.
            return;
        }
        mMediaPlayer.seekTo(0);
        mMediaPlayer.start();
    }


    /**
     * Only pauses, keeping the player and its resource. The next play call seeks back to 0, so the
     * tone restarts.
     */
    public void stopSoundDory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }


    /**
     * Releases the player's resources and clears the field, so the next play call builds a fresh
     * player from whatever raw id it receives.
     */
    public void destroyDory() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
