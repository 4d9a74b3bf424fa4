/*
 * Plays a queue of gift animation files one after another on an AnimView that the caller supplies.
 * filePathList is the queue, and its head is the file currently playing. When a file completes or
 * fails, the head is removed and the next file starts. Once the queue is empty, the activity,
 * which must implement IGiftPlayDoryListener, is notified through playGiftComplete. addGiftFileUrl
 * only enqueues a file, while showLiveRoomGiftView also binds the view and starts playback.
 */
package com.sun.chat.dory.viewsdory.gift;

import android.app.Activity;

import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.inter.IGiftPlayDoryListener;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VapAnimLiveDoryDialog implements IAnimListener {
    public List<String> filePathList = new ArrayList<>();
    public AnimView animView;
    public Activity activity;
    public IGiftPlayDoryListener iGiftPlayDoryListener;
    public static VapAnimLiveDoryDialog vapAnimLiveDoryDialog;

    public static VapAnimLiveDoryDialog getInstance() {
        if (vapAnimLiveDoryDialog == null) {
            vapAnimLiveDoryDialog = new VapAnimLiveDoryDialog();
        }
        return vapAnimLiveDoryDialog;
    }

    @Override
    public boolean onVideoConfigReady(AnimConfig animConfig) {
        return true;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoRender(int frameIndex, AnimConfig config) {
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(() -> {
            // Posted to the UI thread so that queue changes and the next startPlay run there.
            // Example: with [a, b], finishing a leaves [b] and plays b, and finishing b leaves []
            // and reports completion. An empty queue, as after stopPlayGiftDory, does nothing.
            if (filePathList.size() > 0) {
                filePathList.remove(0);
                if (CommonDoryUtil.isEmpty(filePathList)) {
                    if (iGiftPlayDoryListener != null) {
                        iGiftPlayDoryListener.playGiftComplete();
                    }
                } else {
                    playGift(filePathList.get(0));
                }
            }
        });
    }

    @Override
    public void onVideoDestroy() {
    }

    @Override
    public void onFailed(int errorType, String errorMsg) {
        // Handled exactly like completion, so a failing file is skipped and never stalls the
        // queue.
        activity.runOnUiThread(() -> {
            if (filePathList.size() > 0) {
                filePathList.remove(0);
                if (CommonDoryUtil.isEmpty(filePathList)) {
                    if (iGiftPlayDoryListener != null) {
                        iGiftPlayDoryListener.playGiftComplete();
                    }
                } else {
                    playGift(filePathList.get(0));
                }
            }
        });
    }

    public void addGiftFileUrl(String url) {
        filePathList.add(url);
    }

    public void showLiveRoomGiftView(Activity activity, AnimView animView, String url) {
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements IGiftPlayDoryListener.
        this.iGiftPlayDoryListener = (IGiftPlayDoryListener) activity;
        this.animView = animView;
        addGiftFileUrl(url);
        this.animView.supportMask(true, true);
        this.animView.setScaleType(ScaleType.CENTER_CROP);
        this.animView.setAnimListener(this);
        playGift(url);
    }

    public final void playGift(String url) {
        animView.startPlay(new File(url));
    }

    /**
     * 斷開動畫播放
     */
    public void stopPlayGiftDory() {
        if (animView != null) {
            // Because the listener is detached before stopPlay, no later callback from this view
            // reaches the queue. The queue is cleared only if a view was ever bound.
            animView.setAnimListener(null);
            animView.stopPlay();
            filePathList.clear();
        }
    }
}
