/*
 * Plays a short one-shot effect through a SoundPool owned by a holder-class singleton, created
 * when getInstance() is first used. The constructor builds the pool. loadSoundDory() must run
 * before playSoundDory(), because play uses the id from the most recent load. Playback volume
 * follows the device's music stream level.
 */
package com.sun.moon.sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPlayerLuckyGiftWinDory {

    public SoundPool mSoundPool;
    /**
     * Holds the id of the last loaded sound only. Each load replaces it, and it stays 0 until a
     * load happens.
     */
    public int mSoundId = 0;

    public static SoundPlayerLuckyGiftWinDory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final SoundPlayerLuckyGiftWinDory INSTANCE = new SoundPlayerLuckyGiftWinDory();
    }

    /**
     * Building the pool in the constructor means the singleton is usable as soon as getInstance
     * returns it.
     */
    public SoundPlayerLuckyGiftWinDory() {
        initDorySound();
    }

    /**
     * 首先需要创建SoundPool
     */
    public void initDorySound() {

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                // javadoc 中给的例子中设置的 USAGE_GAME 游戏
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // With at most five streams, a sixth overlapping play makes the pool drop one of the
        // existing streams.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                // 同时播放的流的最大数目 5条
                .setMaxStreams(5)
                .build();
    }

    public boolean soundInitSuccess() {
        return mSoundPool != null;
    }

    /**
     * 使用 SoundPool 来加载音频文件
     */
    public void loadSoundDory(Context context, int resid) {
        //在实际应用中, 加载大型音频资源会很花时间
        //这部分工作应该在单独的线程中进行而不是在当前的线程中
        mSoundId = mSoundPool.load(context, resid, 1);
    }

    /**
     * autoPause pauses every active stream of this pool. A later playSoundDory starts a new stream
     * rather than resuming the paused one.
     */
    public void stopSoundDory() {

        if (mSoundPool == null) {
            return;
        }

        mSoundPool.autoPause();
    }

    /**
     * 执行播放操作
     */
    public void playSoundDory(Activity activity) {


        if (mSoundPool == null) {
            return;
        }

        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        float current = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // This scales to the 0.0 to 1.0 range SoundPool expects. For example, a level of 6 out of
        // a maximum of 15 gives 0.4 on both channels, and a muted stream gives 0, which is silent.
        float volume = current / max;
        //loop 0为不循环, -1为无限循环. 其他值, 依据播放次数计算得出, 比如 3 为播放 1 + 3 次音 效.
        //速率 0.5 ~ 2.0 (翻倍), 其中 1.0 为原速播放
        mSoundPool.play(mSoundId, volume, //左音量
                volume, //右音量
                1, //优先级
                0, //不循环播放
                1); //原速播放
    }
}
