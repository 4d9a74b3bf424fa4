/*
 * Plays one voice clip at a time through a single shared MediaPlayer and reports playback to a
 * listener. startPlay first stops any current clip, which reports onStop to that clip's listener,
 * and then prepares the new Uri asynchronously. When preparation finishes, playback starts and a
 * once-per-second progress task is posted on the main looper. Completion, error and stop all go
 * through releasePlayer, which cancels the progress task and clears the player, Uri and listener
 * together.
 */
package com.sun.chat.dory.commiondory;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sun.moon.dataDory.inter.IAudioPlayerDoryListener;

/**
 * 聊天语音消息播放，同一时间只播放一条
 */
public class AudioPlayerMgrDory {

    private static final AudioPlayerMgrDory INSTANCE = new AudioPlayerMgrDory();

    private Handler handler;
    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayerDoryListener playListener;

    //每秒回调一次进度（总时长，当前位置），监听返回不再播放时停止回调
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Rescheduling stops once the player is gone or the listener reports that it no longer
            // plays.
            if (mediaPlayer == null || playListener == null || !playListener.isPlay()) {
                return;
            }
            playListener.onProgress(playingUri, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, 1000);
        }
    };

    public static AudioPlayerMgrDory getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayerDoryListener listener) {
        stopPlay();
        handler = new Handler(Looper.getMainLooper());
        playingUri = uri;
        playListener = listener;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            // Callbacks from a player that a newer startPlay has replaced are ignored, so an old
            // clip cannot start or end the new one.
            if (mp != mediaPlayer) {
                return;
            }
            mp.start();
            listener.onStart(uri);
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            releasePlayer();
            listener.onComplete(uri);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                releasePlayer();
                listener.onError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (Exception e) {
            // A failed setDataSource releases the player at once and reports an error, not a stop.
            releasePlayer();
            listener.onError();
        }
    }

    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        // The Uri and listener are captured before releasePlayer clears them, so onStop still
        // receives the clip that was stopped.
        Uri uri = playingUri;
        IAudioPlayerDoryListener listener = playListener;
        releasePlayer();
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    private void releasePlayer() {
        if (handler != null) {
            handler.removeCallbacks(progressTask);
        }
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as Idle or Error; it is ignored
                // so that release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playingUri = null;
        playListener = null;
    }
}
