/*
 * Central place for launching screens: main, live rooms, outgoing calls, image viewer, anchor
 * profile, chat, call summary and shared-element transitions. Each method builds an Intent with
 * named extras for the target activity; the live-room and call launchers first require both Agora
 * RTM and RTC to be initialised, and otherwise show the gk toast and return. Instance methods are
 * reached through getInstance, a lazily created shared object, while the profile, call-end and
 * transition helpers are static.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.hjq.toast.ToastUtils;
import com.land.chat.dory.R;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.anchordory.ImageDoryActivity;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTCDoryInstanceUtils;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallOverDoryActivity;
import com.sun.chat.dory.calldory.CallerDoryActivity;
import com.sun.chat.dory.chatdory.ChitChatDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.live.LiveDoryActivity;
import com.sun.moon.dataDory.bean.AnchorwomanDoryBean;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;

import java.util.ArrayList;

/**
 * 页面启动控制类
 */
public class PageStartInstanceDory {

    public void startMainDory(Activity context) {
        Intent intent = new Intent(context, MainDoryActivity.class);
        // The calling activity is finished right after the start, so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        context.finish();
    }

    public static PageStartInstanceDory instance;

    public static PageStartInstanceDory getInstance() {
        // Created on first call and kept for the rest of the process.
        if (instance == null) {
            instance = new PageStartInstanceDory();
        }
        return instance;
    }

    public void startLiveRoomListDory(Activity context, LiveRoomListDoryBean data, int position,boolean isOpenGiftList, String source, int pageNO) {
        // Both the Agora RTM and RTC clients must report success; the empty branch is the
        // go-ahead, and the else path stops after the toast.
        if(AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess() && AgoraRTCDoryInstanceUtils.getInstance().rtcInitSuccess()){
        }else{
            ToastUtils.show(R.string.gk);
            return ;
        }
        Intent intent = new Intent(context, LiveDoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("region", source);
        bundle.putInt("pageNO", pageNO);
        bundle.putInt("position", position);
        bundle.putBoolean("isOpenGiftList", isOpenGiftList);
        // The room list goes in as a Serializable together with the tapped position, page number,
        // region and gift-list flag.
        bundle.putSerializable("liveRooms", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Short form: uses the user's region and page 1, and leaves isOpenGiftList unset.
     */
    public void startLiveRoomListDory(Activity context, LiveRoomListDoryBean data, int position) {
        if(AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess() && AgoraRTCDoryInstanceUtils.getInstance().rtcInitSuccess()){
        }else{
            ToastUtils.show(R.string.gk);
            return ;
        }
        Intent intent = new Intent(context, LiveDoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("region", ConstantDory.getUserRegion());
        bundle.putInt("pageNO", 1);
        bundle.putInt("position", position);
        bundle.putSerializable("liveRooms", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void launchCallPageDory(Context context, AnchorwomanDoryBean anchorwomanDoryBean) {
        // Defaults callType to 0.
        launchCallPageDory( context,  anchorwomanDoryBean,0);
    }

    public void launchCallPageDory(Context context, AnchorwomanDoryBean anchorwomanDoryBean, int startType) {
        // context must be an Activity, otherwise this cast throws ClassCastException before any
        // check runs.
        Activity activity = (Activity) context;
        if(AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess() && AgoraRTCDoryInstanceUtils.getInstance().rtcInitSuccess()){
        }else{
            ToastUtils.show(R.string.gk);
            return ;
        }
        // 打电话逻辑
        if (ApplicationDory.isDialingDory) { // 判断是不是处于拨号中
            // While a dial is already in progress the request is dropped silently, with no toast.
            return;
        }

        // The anchor's uid must be a decimal number, because Long.parseLong throws
        // NumberFormatException otherwise and the call screen is never opened.
        AnchorInfoDoryUtils.cacheUpAnchorInfoDory(
                Long.parseLong(anchorwomanDoryBean.getUid()),
                anchorwomanDoryBean.getNickName(),
                anchorwomanDoryBean.getAvatar(),
                anchorwomanDoryBean.getAge());
        Intent intent = new Intent(activity, CallerDoryActivity.class);
        intent.putExtra("data", anchorwomanDoryBean);
        intent.putExtra("callType", startType);
        activity.startActivity(intent);
    }


    /**
     * Opens the image viewer at index position within urlList; uid and isFinish are passed through
     * as extras.
     */
    public void startLargeImageDory(Context context, String uid, int position, ArrayList<String> strings, boolean isFinish) {
        Intent intent = new Intent(context, ImageDoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urlList", strings);
        bundle.putInt("index", position);
        bundle.putString("uid", uid);
        bundle.putBoolean("isFinish", isFinish);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void showAnchorwomanDory(Context context, View clickView, String uid, String nickName, int state, int age, int taskStatus, String avatar, int roomId, int muid) {
        Intent intent = new Intent(context, AnchorInfoDoryActivity.class);
        // Packs the fields into a new AnchorwomanDoryBean under the AnchorwomanInfoData extra.
        intent.putExtra("AnchorwomanInfoData", new AnchorwomanDoryBean(uid, nickName, state, age, taskStatus, avatar, roomId, muid));
        context.startActivity(intent);
    }

    public static void showAnchorwomanDory(Context context, View clickView, long uid, String nickName, int state, int age, int taskStatus, String avatar, int roomId, int muid) {
        Intent intent = new Intent(context, AnchorInfoDoryActivity.class);
        // Same as the String overload, with the numeric uid converted to text.
        intent.putExtra("AnchorwomanInfoData", new AnchorwomanDoryBean(String.valueOf(uid), nickName, state, age, taskStatus, avatar, roomId, muid));
        context.startActivity(intent);
    }

    public void showChatIntent(Context context, ChatMessageBeanDoryBean msgBean) {
        Intent toMessage = new Intent(context, ChitChatDoryActivity.class);
        toMessage.putExtra("msgBean", msgBean);
        context.startActivity(toMessage);
    }

    public static void showCallEndIntent(Activity activity, String anchorInfoCache, String postalCodeChargeNumInfoData, int startCode){
        Intent intent = new Intent(activity, CallOverDoryActivity.class);
        intent.putExtra("callEndInfo", anchorInfoCache);
        intent.putExtra("invitationInfo", postalCodeChargeNumInfoData);
        intent.putExtra("startCode", startCode);
        activity.startActivity(intent);
        // The call activity finishes after starting the summary screen, so back does not return to
        // the call.
        activity.finish();

    }

    public static void showSceneTransition(Activity activity, Intent intent, View clickView, String transitionName) {
        // The view gets the transition name before the options are built, so the shared-element
        // animation can pair it with the view of that name in the started activity.
        clickView.setTransitionName(transitionName);
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, clickView, transitionName);
        activity.startActivity(intent, activityOptionsCompat.toBundle());
    }
}
