/*
 * Plays a single non-looping match-result effect through a SoundPool held by a holder-class
 * singleton. The pool is built in the constructor. loadSoundDory() sets the one sound id that
 * playSoundDory() later plays, and a later load replaces it. Volume is scaled to the current music
 * stream level.
 */
package com.sun.moon.sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPlayerMatchResultDory {

    public SoundPool mSoundPool;
    /**
     * Holds the last loaded sound's id, starting at 0 until loadSoundDory runs.
     */
    public int mSoundId = 0;

    public static SoundPlayerMatchResultDory getInstance() {
        return SoundPlayerMatchResultDory.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final SoundPlayerMatchResultDory INSTANCE = new SoundPlayerMatchResultDory();
    }

    public SoundPlayerMatchResultDory() {
        initDorySound();
    }

    public void initDorySound() {

        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
        // Allows up to five simultaneous streams; a new play past that replaces an existing
        // stream.
        mSoundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(5).build();
    }

    public boolean soundInitSuccess() {
        return mSoundPool != null;
    }

    public void loadSoundDory(Context context, int resid) {
        // Overwrites any earlier id, so only the newest loaded sound can be played. Loading
        // finishes asynchronously.
        mSoundId = mSoundPool.load(context, resid, 1);
    }

    public void stopSoundDory() {

        if (mSoundPool == null) {
            return;
        }

        // Pauses all streams of this pool. Nothing here resumes them, and the next play starts a
        // new stream.
        mSoundPool.autoPause();
    }

    public void playSoundDory(Activity activity) {


        if (mSoundPool == null) {
            return;
        }

        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, music volume 10 of 15 gives about 0.67.
        float volume = current / max;
        // The arguments are both channels at the scaled volume, priority 1, loop 0 for a single
        // playback, and rate 1 for normal speed.
        mSoundPool.play(mSoundId, volume, volume, 1, 0, 1);
    }
}
