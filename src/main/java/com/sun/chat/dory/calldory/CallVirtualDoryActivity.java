/*
 * Plays an anchor's recorded video as if it were a video call, reusing the call screen layout with
 * the local preview, camera, mute and gift controls hidden. onCreate reads the anchor details from
 * the intent, fills the header, fetches the follow state and starts playback. The player's
 * callback starts the seconds timer when it reports type 2 and ends the call for any other type.
 * endVirtualCallDory is the end path for hang-up, back and playback end, and isCallEndDory guards
 * it so it runs once. It stops the timer, removes the player, sends the call-status and reply
 * messages, and opens the end screen with the anchor details and the duration.
 */
package com.sun.chat.dory.calldory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.BlackAddDoryUtils;
import com.sun.chat.dory.databinding.ActivityOnlineCallDoryBinding;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.video.GSYVideoDoryUtils;
import com.sun.chat.dory.viewsdory.video.MultiVideoPlayerDoryView;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.sun.moon.utilsDory.timer.TimerTaskDoryHelper;

/**
 * 虚拟视频通话：播放主播录制的视频，结束后进入虚拟通话结束页
 */
public class CallVirtualDoryActivity extends BaseDoryActivity implements TimerTaskDoryHelper.OnTimerListener {

    public ActivityOnlineCallDoryBinding callVirtualBinding;
    public String resUrl;
    /**
     * Anchor id read from the uId extra, defaulting to 0; it is converted to a string wherever the
     * network or messaging helpers need it.
     */
    public long callId;
    public String anchorName;
    public String anchorAvatar;
    public TimerTaskDoryHelper timerTaskDoryHelper;
    public int callSecond = 0;
    /**
     * Set on the first end; it turns later end triggers into no-ops and tells onDestroy that the
     * player has already been removed.
     */
    public boolean isCallEndDory = false;

    public static void launchVirtualDory(Activity activity, String resUrl, long callId, String nickName, String avatar,
                                         String reply1, String reply2, String sid, String msgId) {
        Intent intent = new Intent(activity, CallVirtualDoryActivity.class);
        intent.putExtra("resUrl", resUrl);
        intent.putExtra("uId", callId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("replyItem1", reply1);
        intent.putExtra("replyItem2", reply2);
        intent.putExtra("sid", sid);
        intent.putExtra("msgId", msgId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        forbidCloseScreenDory();
        callVirtualBinding = (ActivityOnlineCallDoryBinding) mViewBinding;
        resUrl = getIntent().getStringExtra("resUrl");
        callId = getIntent().getLongExtra("uId", 0);
        anchorName = getIntent().getStringExtra("nickName");
        anchorAvatar = getIntent().getStringExtra("avatar");
        initViewDory();
        initListenerDory();
        CallNetDoryUtils.getInstance().getFollowStateDory(String.valueOf(callId), this::setFollowStateDory);
        playVirtualVideoDory();
    }

    private void initViewDory() {
        callVirtualBinding.tvNameCall.setText(anchorName);
        GlideDoryUtils.loadImageDory(this, callVirtualBinding.ivUserCall, anchorAvatar);
        callVirtualBinding.tvTimeCall.setText(AppDoryUtils.getDurationDory(0));
        // 虚拟通话无本地画面、麦克风、礼物
        callVirtualBinding.dlCall.setVisibility(View.GONE);
        callVirtualBinding.ivCamera.setVisibility(View.GONE);
        callVirtualBinding.ivMuteCallDory.setVisibility(View.GONE);
        callVirtualBinding.ivGiftCall.setVisibility(View.GONE);
    }

    private void initListenerDory() {
        callVirtualBinding.ivHangUpCall.setOnClickListener(v -> endVirtualCallDory());
        callVirtualBinding.llFollow.setOnClickListener(v -> CallNetDoryUtils.getInstance().setAttentionDory(String.valueOf(callId), 0, this::setFollowStateDory));
        callVirtualBinding.ivReport.setOnClickListener(v -> BlackAddDoryUtils.getInstance().showReportAnchorBottomSheet(this, String.valueOf(callId), 1));
    }

    public final void setFollowStateDory(boolean follow) {
        callVirtualBinding.llFollow.setVisibility(follow ? View.GONE : View.VISIBLE);
    }

    /**
     * 播放虚拟通话视频，准备好开始计时，播放完成或失败结束通话
     */
    public final void playVirtualVideoDory() {
        MultiVideoPlayerDoryView videoPlayer = new MultiVideoPlayerDoryView(this);
        callVirtualBinding.flWindowVirtual.addView(videoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GSYVideoDoryUtils.getInstance().loadingVideoUrlCallDory(videoPlayer, resUrl, true, type -> {
            if (type == 2) {
                startTimerDory();
            } else {
                endVirtualCallDory();
            }
        });
    }

    public final void startTimerDory() {
        // Prevents a second timer when the callback repeats, and any timer start after the call
        // has ended.
        if (timerTaskDoryHelper != null || isCallEndDory) {
            return;
        }
        timerTaskDoryHelper = new TimerTaskDoryHelper();
        timerTaskDoryHelper.setOnTimerListener(this).startTiming();
    }

    @Override
    public void onSchedule(int second) {
        // Only the displayed duration changes here; unlike the live call, no minute charge is
        // made.
        callSecond = second;
        callVirtualBinding.tvTimeCall.setText(AppDoryUtils.getDurationDory(second));
    }

    public final void endVirtualCallDory() {
        if (isCallEndDory) {
            return;
        }
        isCallEndDory = true;
        if (timerTaskDoryHelper != null) {
            timerTaskDoryHelper.onTimerCancel();
        }
        // The player is looked up by the video address it was loaded with.
        GSYVideoDoryUtils.getInstance().removeMultiVideoPlayer(resUrl);
        RongYunClientDoryUtils.getInstance(this).sendRemoteVideoMsg(String.valueOf(callId), anchorName, anchorAvatar,
                VideoCallStatusDoryMessage.Status.CIT_PICK_UP.getStatus(), String.valueOf(callSecond), true);
        answeredMsgDory();

        // The stored anchor record is used when one exists; otherwise an entity is built from the
        // intent values, with 0 as the last argument.
        AnchorDoryEntity anchorEntity = ObjectBoxDory.queryAnchorDory(callId);
        if (anchorEntity == null) {
            anchorEntity = new AnchorDoryEntity(anchorName, callId, anchorAvatar, 0);
        }
        Intent intent = new Intent(this, CallVirtualOverDoryActivity.class);
        intent.putExtra("anchor", JsonDoryUtil.parseBeanToJson(anchorEntity));
        intent.putExtra("callDuration", AppDoryUtils.getDurationDory(callSecond));
        startActivity(intent);
        // Finishing after starting the end screen keeps this call screen out of the back stack.
        finish();
    }

    /**
     * 接听后回复：延时插入主播消息，并上报消息已回复
     */
    public final void answeredMsgDory() {
        String reply1 = getIntent().getStringExtra("replyItem1");
        if (!TextUtils.isEmpty(reply1)) {
            // The cast applies to the whole sum, giving an integer from 15 to 34 that is then
            // multiplied by 1000; for example, a random value of 0.5 gives 25 and a delay of 25000
            // ms.
            int delay = (int) (Math.random() * 20 + 15) * 1000;
            RongYunClientDoryUtils.getInstance(this).sendDelayedMsg(String.valueOf(callId), anchorName,
                    TextUtils.isEmpty(anchorAvatar) ? "null" : anchorAvatar, reply1, delay);
        }
        String msgId = getIntent().getStringExtra("msgId");
        // The reply is reported only when a message id came in the intent.
        if (!TextUtils.isEmpty(msgId)) {
            NetRequestDoryUtils.getInstance().answeredMsgDory(getIntent().getStringExtra("sid"), msgId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends the call immediately and moves to the end screen.
        endVirtualCallDory();
    }

    @Override
    public void onDestroy() {
        if (timerTaskDoryHelper != null) {
            timerTaskDoryHelper.onTimerCancel();
        }
        // If the screen goes away without ending the call, the player is still removed here; after
        // an end it has already been removed.
        if (!isCallEndDory) {
            GSYVideoDoryUtils.getInstance().removeMultiVideoPlayer(resUrl);
        }
        super.onDestroy();
    }
}
