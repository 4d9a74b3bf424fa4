/*
 * Sets up MultiVideoPlayerDoryView players for three uses: a card in a waterfall feed, a
 * standalone video that reports its state, and a popup dialog that plays one video and then closes
 * itself. Each path sets the play tag and position, which together form the player's manager key,
 * and installs a GSY callback. Each then calls setMultiVideoConfigDory to load, configure, start
 * and mute the player. removeMultiVideoPlayer releases every manager whose play tag equals a url
 * and runs on errors and dismissals. The shared getInstance object holds the callback for the
 * standalone path, and closeDialog discards that object.
 */
package com.sun.chat.dory.viewsdory.video;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.dialogdory.CustomDoryDialog;
import com.sun.chat.dory.dialogdory.VideoMuteDoryDialog;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GSYVideoDoryUtils {
    public static GSYVideoDoryUtils utils;
    /**
     * The callbacks installed in loadingVideoUrlCallDory read this field when each event fires. A
     * later call to that method therefore redirects events from earlier players to the new
     * callback.
     */
    public VideoStatueDoryCallBack videoStatueCallBack;

    public static GSYVideoDoryUtils getInstance() {
        if (utils == null) {
            utils = new GSYVideoDoryUtils();
        }
        return utils;
    }

    /**
     * Codes sent by the code shown: 2 when prepared, 1 on completion, and on error 3 for feed
     * cards or 0 for standalone videos.
     */
    public interface VideoStatueDoryCallBack {
        void onVideoStatue(int type);
    }

    /**
     * 播放自定义瀑布流多视频
     */
    public void setMultiVideoUrlCardDory(MultiVideoPlayerDoryView gsyVideoPlayer, int playPosition, String url
            , VideoStatueDoryCallBack videoStatueCallBack) {
        // GSYVideoType settings are static, so this render type applies to every player set up
        // after it, not only to this card.
        GSYVideoType.setRenderType(0);
        gsyVideoPlayer.setPlayTag(url);
        // getKey uses the position, so adding the number from getRandomNumber changes which
        // manager key this card gets.
        gsyVideoPlayer.setPlayPosition(playPosition + CommonDoryUtil.getRandomNumber(100));
        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // Uses the passed callback rather than the shared field, so feed cards never
                // replace the standalone callback.
                videoStatueCallBack.onVideoStatue(2);
                MultiVideoCustomManager.getCustomManager(gsyVideoPlayer.getKey()).setNeedMute(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                videoStatueCallBack.onVideoStatue(1);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                removeMultiVideoPlayer(url);
                videoStatueCallBack.onVideoStatue(3);
            }
        });
        setMultiVideoConfigDory(gsyVideoPlayer, url, false);
    }

    /**
     * 播放单独视频
     *
     * @param url 视频
     */
    public void loadingVideoUrlCallDory(MultiVideoPlayerDoryView detailPlayer, String url, boolean needVoice, VideoStatueDoryCallBack callBack) {
        this.videoStatueCallBack = callBack;
        detailPlayer.setPlayTag(url);
        GSYVideoType.setRenderType(2);
        detailPlayer.setPlayPosition(100 + CommonDoryUtil.getRandomNumber(100));
        detailPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                if (videoStatueCallBack != null) {
                    videoStatueCallBack.onVideoStatue(0);
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                if (videoStatueCallBack != null) {
                    videoStatueCallBack.onVideoStatue(2);
                }
                // Applies the mute choice again once the video is prepared: needVoice true
                // unmutes, and false mutes.
                MultiVideoCustomManager.getCustomManager(detailPlayer.getKey()).setNeedMute(!needVoice);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (videoStatueCallBack != null) {
                    videoStatueCallBack.onVideoStatue(1);
                    // After completion is reported the field is cleared, so later events from any
                    // player on this path report nothing until loadingVideoUrlCallDory sets a new
                    // callback.
                    videoStatueCallBack = null;
                }
            }
        });
        setMultiVideoConfigDory(detailPlayer, url, needVoice);
    }

    /**
     * 跳转页面视频弹窗
     */
    public void videoPlayDialogDory(Activity activity, String url, String userId) {
        CustomDoryDialog dialog = new CustomDoryDialog(activity, R.layout.ka, R.style.gs, false, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.gt);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        AppDoryUtils.dialogSecureDory(dialog);
        View diaView = dialog.getDialogView();
        MultiVideoPlayerDoryView videoPlayer = diaView.findViewById(R.id.aft);
        CardView video_card = diaView.findViewById(R.id.afv);
        GSYVideoType.setRenderType(0);
        ViewGroup.LayoutParams layoutParams = video_card.getLayoutParams();
        // Example: a card width of 600 gives a height of 900.
        layoutParams.height = getVideoHeight(layoutParams.width);
        video_card.setLayoutParams(layoutParams);
        View tv_mute = diaView.findViewById(R.id.t4);
        View tv_dismiss = diaView.findViewById(R.id.ss);
        ImageView ic_more_action = diaView.findViewById(R.id.wf);
        FrameLayout loading_layout = diaView.findViewById(R.id.on);
        diaView.findViewById(R.id.afg).setOnClickListener(v -> {
        });
        ic_more_action.setOnClickListener(v -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(activity, userId, 0));
        tv_dismiss.setOnClickListener(v -> closeDialog(activity, dialog));
        tv_mute.setOnClickListener(v -> {
            if (JudeDoryUtils.enableClick()) {
                new VideoMuteDoryDialog().showMuteDoryHint(activity);
            }
        });
        // The cast requires the activity to be a LifecycleOwner. The observer is tied to that
        // lifecycle, and any post of this event closes the dialog.
        LiveEventBus.get("dory_release_video").observe((LifecycleOwner) activity, data -> closeDialog(activity, dialog));
        // Every dismissal, whether from the close button, the event or completion, releases the
        // managers for this url.
        dialog.setOnDismissListener(dialog1 -> removeMultiVideoPlayer(url));
        playVideoDory(activity, url, dialog, videoPlayer, loading_layout);
        CommonDoryUtil.showDialogDory(activity, dialog);
    }

    /**
     * 关闭弹窗
     */
    public void closeDialog(Activity activity, Dialog dialog) {
        if (dialog == null) {
            return;
        }
        if (JudeDoryUtils.isActivityRunning(activity)) {
            try {
                if (dialog.isShowing()) {
                    dialog.cancel();
                    dialog.dismiss();
                }
                // Drops the shared instance, so the next getInstance call builds a fresh one with
                // no callback. This happens even if the dialog was not showing, and any exception
                // in this block is ignored.
                utils = null;
            } catch (Exception ignored) {
            }
        }
    }

    public final void playVideoDory(Activity activity, String url, CustomDoryDialog dialog, MultiVideoPlayerDoryView videoPlayer, FrameLayout loading_layout) {
        videoPlayer.setPlayTag(url);
        // A fixed position gives this player the key "MultiVideoDory10090" followed by the url.
        videoPlayer.setPlayPosition(10090);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Skips the superclass call. The dialog is closed, its dismiss listener releases
                // this url, and the url is then released again directly.
                closeDialog(activity, dialog);
                removeMultiVideoPlayer(url);
            }
        });
        setMultiVideoConfigDory(videoPlayer, url, false);
    }

    public final void setMultiVideoConfigDory(MultiVideoPlayerDoryView diaTxtVideo, String url, boolean needVoice) {
        // setUp runs only when the current player is not already playing, so a playing player
        // keeps its source and only has its settings reapplied.
        if (!diaTxtVideo.getCurrentPlayer().isInPlayingState()) {
            diaTxtVideo.setUp(url, true, "");
        }
        GSYVideoType.setShowType(4);
        diaTxtVideo.getTitleTextView().setVisibility(View.GONE);
        diaTxtVideo.getBackButton().setVisibility(View.GONE);
        diaTxtVideo.setRotateViewAuto(true);
        diaTxtVideo.setLockLand(true);
        diaTxtVideo.setReleaseWhenLossAudio(false);
        diaTxtVideo.setShowFullAnimation(true);
        diaTxtVideo.setIsTouchWiget(false);
        diaTxtVideo.setNeedLockFull(true);
        // Playback starts before the mute flag is set. The flag goes to the manager for the
        // player's current key, so the tag and position must be set before this method runs.
        diaTxtVideo.startPlayLogic();
        diaTxtVideo.setDismissControlTime(2);
        MultiVideoCustomManager.getCustomManager(diaTxtVideo.getKey()).setNeedMute(!needVoice);
    }

    public final int getVideoHeight(int screenWidth) {
        // The cast truncates toward zero: a width of 375 gives 562.
        return (int) (screenWidth * 1.5);
    }

    public void removeMultiVideoPlayer(String url) {
        Map<String, MultiVideoCustomManager> multiVideoCustomManager = MultiVideoCustomManager.instance();
        List<String> removeKeys = new ArrayList<>();
        // Keys are collected first and removed after the loop, because the standard Java maps do
        // not allow entries to be removed while their entrySet is being iterated.
        for (Map.Entry<String, MultiVideoCustomManager> entry : multiVideoCustomManager.entrySet()) {
            if (entry.getValue().getPlayTag().equals(url)) {
                MultiVideoCustomManager.releaseAllVideos(entry.getKey());
                removeKeys.add(entry.getKey());
            }
        }
        if (removeKeys.size() > 0) {
            for (String key : removeKeys) {
                multiVideoCustomManager.remove(key);
            }
        }
    }
}
