/*
 * Wires a voice message bubble so a click toggles playback through the AudioPlayerMgrDory
 * singleton. While audio plays, the length label counts down the remaining seconds. When playback
 * ends or stops, the label shows the total length again and the icon is reset. A one-element array
 * holds the playing flag, shared by the click handler and the player callbacks.
 */
package com.sun.chat.dory.commiondory;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.moon.dataDory.inter.IAudioPlayerDoryListener;

public class MessageVoiceDoryChatUtils {

    public static void setVoiceDoryOnClick(View line_money, final String proxyUrl, final Context context, final TextView tv_length, final ImageView voice_img_paly) {
        // An array is used because anonymous classes can only capture effectively final locals;
        // the callbacks flip isPlay[0] and the next click reads it.
        final boolean[] isPlay = {false};
        line_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(proxyUrl)) {
                    ToastUtils.show(R.string.ir);
                    return;
                }
                // With an empty URL the click only shows a toast and never touches the player.
                if (isPlay[0]) {
                    AudioPlayerMgrDory.getInstance().stopPlay();
                    isPlay[0] = false;
                    voice_img_paly.setImageResource(R.mipmap.kh);
                } else {
                    playDoryVoice(isPlay);
                }
            }

            private void playDoryVoice(boolean[] isPlay) {

                AudioPlayerMgrDory.getInstance().startPlay(context, Uri.parse(proxyUrl), new IAudioPlayerDoryListener() {
                    // Starting at 1 makes isPlay() report true before the first onProgress
                    // arrives; it drops to 0 once fewer than 1000 ms remain.
                    private int remainingTime = 1;
                    private int allTime = 0;

                    @Override //0不播了
                    public boolean isPlay() {
                        return remainingTime > 0;
                    }

                    @Override
                    public void onProgress(Uri sourceUri, int totalTime, int curentTime) {
                        // Times arrive in milliseconds and are cut to whole seconds. For example,
                        // totalTime 12500 and curentTime 4000 give allTime 12 and remainingTime
                        // 8500/1000 = 8.
                        allTime = totalTime / 1000;
                        remainingTime = (totalTime - curentTime) / 1000;
                        // The context passed to setVoiceDoryOnClick must be an Activity, or this
                        // cast throws; runOnUiThread is used because the label update happens on
                        // the UI thread.
                        Activity mActivity = (Activity) context;
                        mActivity.runOnUiThread(() -> tv_length.setText(CommonDoryUtil.getDurationDory(remainingTime) + "''"));
                    }

                    @Override
                    public void onComplete(Uri sourceUri) {
                        voice_img_paly.setImageResource(R.mipmap.kh);
                        // After completion or stop the flag is cleared, so the next click starts
                        // playback again instead of stopping it.
                        isPlay[0] = false;
                        Activity mActivity = (Activity) context;
                        mActivity.runOnUiThread(() -> tv_length.setText(CommonDoryUtil.getDurationDory(allTime) + "''"));
                    }

                    @Override
                    public void onStop(Uri sourceUri) {
                        voice_img_paly.setImageResource(R.mipmap.kh);
                        isPlay[0] = false;
                        Activity mActivity = (Activity) context;
                        mActivity.runOnUiThread(() -> tv_length.setText(CommonDoryUtil.getDurationDory(allTime) + "''"));
                    }

                    @Override
                    public void onError() {
                    }

                    // onStart is what sets the flag to true, so a click before this callback
                    // arrives still takes the play branch.
                    @Override
                    public void onStart(Uri sourceUri) {
                        isPlay[0] = true;
                        if (ConstantDory.isArDory()) {
                            LoadWebPDory.loadWebPImage(context, voice_img_paly, R.mipmap.kj);
                        } else {
                            LoadWebPDory.loadWebPImage(context, voice_img_paly, R.mipmap.ki);
                        }
                    }
                });
            }
        });
    }

}
