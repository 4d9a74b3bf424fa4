/*
 * Runs a vertically paged list of live rooms where each snapped page becomes the active room and
 * the pages around it are idle shells. On every page change the previous room is torn down with
 * leaveLiveDory and initPageLiveData rebinds all page-scoped view fields to the new page. It then
 * chains an HTTP join request, a basic-data request, an Agora RTC join for video and an RTM
 * channel join for room messages. Incoming RTM messages are parsed in rtmChannelListener and
 * handled either on the spot or re-posted as LiveEventBus events, which the observers registered
 * in initListener turn into UI updates. Room ids, call-popup flags and a set of RxJava timers are
 * shared across these steps, and leaveLiveDory and finish clear the timers.
 */
package com.sun.chat.dory.live;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.permissionx.guolindev.PermissionX;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTCDoryInstanceUtils;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallOnLineDoryActivity;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.dialogdory.LiveHintDoryDialog;
import com.sun.chat.dory.dialogdory.LiveUserInfoDoryDialog;
import com.sun.chat.dory.level.LevelDoryUtils;
import com.sun.chat.dory.live.adapter.LiveRoomMessageDoryAdapter;
import com.sun.chat.dory.live.adapter.LiveVideoDoryAdapter;
import com.sun.chat.dory.live.gift.GiftSenderDoryView;
import com.sun.chat.dory.live.gift.LiveGiftTrajectoryDoryUtils;
import com.sun.chat.dory.live.gift.LuckyGiftGuideDoryDialog;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomLikesDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomLuckyGiftWinDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomMessageAnalysisDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomPkGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.live.pk.GiftDialogLivePkDoryUtils;
import com.sun.chat.dory.live.pk.LivePkDoryView;
import com.sun.chat.dory.live.pk.LivePkSelfDoryDialogUtils;
import com.sun.chat.dory.live.pk.PkEnterDialogDory;
import com.sun.chat.dory.live.pk.PkHelpDoryUtils;
import com.sun.chat.dory.networkdory.DecryptDoryCallBack;
import com.sun.chat.dory.networkdory.LiveNetRequestDoryUtils;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.popupWindow.PopLiveAudienceDory;
import com.sun.chat.dory.popupWindow.PopupLiveCalleeDory;
import com.sun.chat.dory.popupWindow.PopupLiveCallerDory;
import com.sun.chat.dory.popupWindow.PopupLiveVirtualCalleeDory;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.utilsdory.SoftKeyBoardDoryListener;
import com.sun.chat.dory.viewsdory.AlphaGradientDoryRecyclerView;
import com.sun.chat.dory.viewsdory.LoadWebPDory;
import com.sun.chat.dory.viewsdory.LuckyGiftWinDoryView;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.chat.dory.viewsdory.gift.VapAnimLiveDoryDialog;
import com.sun.moon.dataDory.bean.CallInvitationDoryBean;
import com.sun.moon.dataDory.bean.LiveOverInfoDoryBean;
import com.sun.moon.dataDory.bean.LivePkIngDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomInfoDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.LuckGiftGuideDoryViewParams;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.dataDory.inter.ICallOperationDory;
import com.sun.moon.dataDory.inter.IGiftPlayDoryListener;
import com.sun.moon.dataDory.inter.INetDoryCallBack;
import com.sun.moon.dataDory.inter.IOperationSuccessDory;
import com.sun.moon.dataDory.inter.IRtcDoryListener;
import com.sun.moon.utilsDory.DisplayMetricsDoryUtil;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.LogDoryUtils;
import com.sun.moon.utilsDory.StatusBarDoryUtil;
import com.tencent.qgame.animplayer.AnimView;
import com.zhy.http.okhttp.OkHttpUtils;

import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dory 直播间
 */
@SuppressLint("NotifyDataSetChanged")
public class LiveDoryActivity extends BaseDoryActivity implements ILiveDoryListener, IRtcDoryListener, IGiftPlayDoryListener {

    public ImageView ivBgAvatar;//背景图片,点击可以收起键盘
    public ConstraintLayout liveGiftPlayView;//送礼动画区
    public AnimView vapAnimView;//送礼动画播放
    public ConstraintLayout clEnterGiftPage;//进场送礼引导容器
    public LuckyGiftWinDoryView liveLuckyGiftWinView;//幸运礼物中奖轮播
    public ConstraintLayout clCallHint;//弹出来电提醒
    public ImageView ivAvatarCallHint;//来电人头像
    public ImageView ivAvatarFrameCallHint;//来电人头像框
    public ImageView ivDCallHint;//来电菱形
    public ConstraintLayout clLiveChat;//聊天布局
    public ConstraintLayout clInput;//输入布局
    public ImageView ivChatLive;//直播间禁言，同时控制聊天布局是否可点击
    public ImageView ivLiveExit;//退出直播间渐变色块
    public EditText etInput;
    public ImageView ivSendMessage;//发送消息
    public ConstraintLayout clInfo;//弹出键盘时隐藏屏幕上的布局
    public View clearScreen;//清屏层级布局用于清屏后只显示直播视图
    public FrameLayout flRootLive;//直播间布局
    public FrameLayout liveNextView;//历史直播切换到下一个时显示结束数据
    public RelativeLayout liveEnterParentPage;//进场动画容器
    public RelativeLayout liveEnterParentPageBottom;//进场动画容器-底部
    public ConstraintLayout clGiftHint;//礼物提示
    public ImageView ivLoading;//直播间加载动画
    public View vAnchor;//弹出键盘时隐藏
    public View vInterceptSlide;//进入直播间时拦截滑动
    public LivePkDoryView live_pk;

    public ViewGroup llLeaveHint;//主播离开提示
    public ImageView ivFollowPage;//顶部未关注用户关注按钮
    public FrameLayout liveDivergeViewContainerPage;//点赞发散容器
    public ImageView ivVideoCallPage;//发视频邀请
    public GiftSenderDoryView giftSenderDoryView;//发礼物动画和美化送礼按钮布局

    /**
     * Set from the join response. It stays 0 until the first successful join, so the send button
     * ignores input while it is 0.
     */
    public int mRoomId;//聊天室ID
    /**
     * Room type from the join response. It is passed to the leave, end-info and token-renewal
     * requests.
     */
    public int mRoomType = 0;//主播房间类型。
    public String mRoomToken;//房间token
    public String mLiveId;//直播id
    public String liveName;//直播间名字
    public String liveAvatar;//主播头像
    /**
     * Placeholder age used until basic data supplies the owner's real age.
     */
    public int liveAge = 26;//主播年龄
    /**
     * Uid of the anchor on the current page, taken from the adapter item in initPageLiveData. It
     * is also the OkHttp tag of the join and basic-data requests, so leaveLiveDory can cancel them
     * by this value.
     */
    public int liveAnchorUId;//主播直播间id
    public String netRegion;//默认区域数据
    /**
     * Receives three containers from the page in initPageLiveData and is cleared in leaveLiveDory.
     * Without that clear, each page visit would append three more containers.
     */
    public List<ViewGroup> liveGiftTrajectoryGroup = new ArrayList<>();//当前直播间礼物轨迹播放数据集容器
    /**
     * Read from the launch intent and consumed once after basic data loads. It is also reset on
     * every page change, so only the first room can open the gift list automatically.
     */
    public boolean isOpenGiftList;//引导进入直播间是否打开礼物列表
    /**
     * Guards loadMoreLiveRooms so that only one list request runs at a time. Both the success and
     * failure callbacks reset it.
     */
    public boolean loadingLiveData;//是否正在获取更多直播间数据

    public LiveVideoDoryAdapter liveVideoDoryAdapter;//直播室切片适配器
    public LiveRoomMessageDoryAdapter liveRoomMessageDoryAdapter;

    public AgoraRTCDoryInstanceUtils rtcInstanceUtils;
    public AgoraRTMDoryInstanceUtils rtmInstanceUtils;

    public LiveRoomBasicDoryBean.RoomOwnerInfoDTO mRoomOwnerInfo;
    public LiveRoomListDoryBean mLiveRooms;//直播间切片数据源
    public LiveRoomListDoryBean.LiveRoomsDTO roomsDTO;//直播间切片数据
    public LiveRoomBasicDoryBean basicDoryBean;//当前直播间所有数据

    public PagerSnapRecyclerLayoutManager pagerSnapRecyclerLayoutManager;
    public AlphaGradientDoryRecyclerView rlLiveMessageChild;

    public RecyclerView rlLiveVideo;//直播间切片

    /**
     * Adapter index of the active page. onPageSelected compares it with the new position to detect
     * a real change.
     */
    public int mPosition = 0;//子View索引.
    /**
     * Page number for the next list request. It advances only when a response adds at least one
     * room after blacklist filtering.
     */
    public int netPageNO = 1;//当前页
    public int netPageSize = 50;//请求数据大小
    /**
     * Starts at 1000 and is only recorded by onPageRelease.
     */
    public int mReleasePosition = 1000;//移出父容器索引.

    /**
     * The Boolean tag on this view tracks page state. It is null before any load, false once basic
     * data has loaded, and true once the end-of-live panel has been filled.
     */
    public View livePageView;//当前直播间page根View

    /**
     * Reused one-item recipient list that openGiftListDory refills before each gift dialog.
     */
    public List<LiveRoomUserInfoDoryBean> recvIds = new ArrayList<>();
    /**
     * Each of these disposables holds a one-shot or repeating timer for the active room.
     * leaveLiveDory and finish clear all seven, so no timer outlives its room.
     */
    public CompositeDisposable videoCallHintDisposable = new CompositeDisposable();//调起直播间来电提示定时Disposable
    public CompositeDisposable reportAnchorOfflineDisposable = new CompositeDisposable();//上报主播离线状态定时Disposable
    public CompositeDisposable virtualCalleeDisposable = new CompositeDisposable();//直播间虚拟来电倒计时，50秒后随机时间开始响铃
    public CompositeDisposable enterGiftDisposable = new CompositeDisposable();//进场倒计时送礼引导
    public CompositeDisposable showGiftListDisposable = new CompositeDisposable();//引导打开礼物列表Disposable
    public CompositeDisposable hideInterceptViewDisposable = new CompositeDisposable();//隐藏拦截View Disposable 3秒后隐藏
    public CompositeDisposable againJoinRtmDisposable = new CompositeDisposable();//多次RTM加入聊天室Disposable 关注主播 发送RTM消息时使用
    /**
     * Maintained by the soft-keyboard listener in initListener. Click and scroll handlers read it
     * to decide whether to hide the keyboard.
     */
    public boolean showSoftKeyBoard = false;//键盘是否显示

    /**
     * Together with isCallerIng below, this flag blocks the virtual call from being scheduled or
     * shown. cancelCallPopDory reads both flags to decide which popup to close.
     */
    public boolean isCalleeIng;//是否正在进行来电邀请
    public boolean isCallerIng;//是否正在播放拨打弹窗
    public boolean isVirtualCalleeIng;//是否正在播放虚拟来电邀请

    public LuckyGiftGuideDoryDialog luckyGiftGuideDoryDialog;


    //键盘控件
    public View.OnClickListener showKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (showSoftKeyBoard) {
                return;
            }
            vAnchor.setVisibility(View.GONE);
            clLiveChat.setVisibility(View.GONE);
            clInput.setVisibility(View.VISIBLE);
            clInput.postDelayed(() -> {
                clInput.requestFocus();
                AppDoryUtils.showKeyboardDory(etInput);
            }, 300);
        }
    };

    /**
     * Attached to the blurred background and the video container, so tapping the picture only
     * closes an open keyboard.
     */
    public View.OnClickListener hideKeyboardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (showSoftKeyBoard) {
                AppDoryUtils.hideInput(LiveDoryActivity.this);
            }
        }
    };

    /**
     * RTM listener for the active room's channel. It is joined in loadLiveDataDory and
     * againJoinRtmDory and left in leaveLiveDory.
     */
    public RtmChannelListener rtmChannelListener = new RtmChannelListener() {
        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember rtmChannelMember) {
            // The text payload is JSON carrying a numeric code, an optional sender and a data
            // string that some codes parse a second time.
            LiveRoomDoryBasicMessage basicMessage = JsonDoryUtil.parseJsonToBean(rtmMessage.getText(), LiveRoomDoryBasicMessage.class);
            LiveRoomUserInfoDoryBean sender = basicMessage.getSender();//获取消息发送者信息
            // A blacklisted sender's message is dropped unless it has code 1101. That exception
            // lets gift messages still reach the PK progress update further down.
            boolean isFiltration = false;
            if (sender != null) {//过滤黑名单用户的消息，礼物消息除外
                String uid = String.valueOf(sender.getUid());
                isFiltration = FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory(uid);
                if (isFiltration) {
                    if (basicMessage.getCode() != 1101) {
                        return;
                    }
                }
            }
            // Copied into an effectively final local so the UI-thread lambda can read it.
            boolean finalIsFiltration = isFiltration;
            // RTM callbacks do not arrive on the main thread, so all view work is posted to the UI
            // thread. Every exception thrown inside the switch is swallowed, so one bad message
            // cannot crash the room.
            runOnUiThread(() -> {
                try {
                    switch (basicMessage.getCode()) {
                        case 200://聊天文本
                            // The DORY_MESSAGE_TEXT_LIVE observer appends the message to the chat
                            // list.
                            LiveEventBus.get("DORY_MESSAGE_TEXT_LIVE").post(basicMessage);
                            break;
                        case 1101://收到礼物
                            // A blacklisted gift sender is not refreshed in the audience list, but
                            // the event is still posted. The receiving observer then updates PK
                            // progress before checking the blacklist again.
                            if (!finalIsFiltration) {
                                PopLiveAudienceDory.getInstance().upDateAudienceInfoDory(sender);
                            }
                            LiveEventBus.get("DORY_MESSAGE_GIFT_RECEIVED_LIVE").post(basicMessage);
                            break;
                        case 1301://进入直播间
                            // The sender is added to the audience popup and also posted for the
                            // entrance animation.
                            PopLiveAudienceDory.getInstance().addUserAudienceDory(sender);
                            LiveEventBus.get("DORY_MESSAGE_ENTER_LIVE").post(sender);
                            break;

                        case 1201://关注主播
                            LiveEventBus.get("DORY_MESSAGE_FOLLOW_LIVE").post(basicMessage);
                            break;

                        case 1501://点赞
                        // Codes 1501 and 2301 share one payload type, and the code is copied onto
                        // the parsed object so the observer can tell them apart. 1501 adds a
                        // single like and 2301 replaces the count with likedTimes. An unparsable
                        // payload is replaced by an empty object so the event still fires.
                        case 2301:
                            LiveRoomLikesDoryMessage likesDoryMessage = JsonDoryUtil.parseJsonToBean(basicMessage.getData(), LiveRoomLikesDoryMessage.class);
                            if (likesDoryMessage == null) {
                                likesDoryMessage = new LiveRoomLikesDoryMessage();
                            }
                            likesDoryMessage.setMessageCode(basicMessage.getCode());
                            LiveEventBus.get("DORY_MESSAGE_LIKING_LIVE").post(likesDoryMessage);
                            break;

                        case 1402://主播关闭直播间
                            LiveEventBus.get("DORY_MESSAGE_CLOSE_LIVE").post(basicMessage);
                            break;

                        case 2102://目标为自己时离开直播间并提示
                            // The data is JSON with a targetId field. Only when it equals the
                            // local user's uid does the app leave the room and show the tip; any
                            // other target is ignored.
                            try {
                                JSONObject jsonObject = new JSONObject(basicMessage.getData());
                                String targetId = jsonObject.getString("targetId");
                                if (TextUtils.equals(targetId, String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))) {
                                    leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                                    LiveHintDoryDialog.getInstance().proposeRoomDoryTip(LiveDoryActivity.this, R.mipmap.gr, getString(R.string.k7));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case 2401://更新观众信息
                            PopLiveAudienceDory.getInstance().upDateAudienceInfoDory(sender);
                            break;

                        case 1403://主播暂停
                            // The anchor's video surface lives in the PK red container in PK mode,
                            // or in flRootLive otherwise. It is removed from whichever one holds
                            // it. llLeaveHint may point at the PK busy view at this point, because
                            // firstShowPkViewDory redirects it.
                            if (live_pk.isPKModeDory()) {//PK模式则直接释放
                                live_pk.getPkRedContainer().removeAllViews();
                            } else {//普通模式释放大屏
                                flRootLive.removeAllViews();
                            }
                            PkHelpDoryUtils.getInstance().setLiveBgDisplayDory(ivBgAvatar);
                            llLeaveHint.setVisibility(View.VISIBLE);
                            break;

                        case 6026://中奖
                            // Doubled single quotes are stripped before parsing. The win banner
                            // shows only when the message's channel id matches the current room
                            // and the screen is not cleared.
                            LiveRoomLuckyGiftWinDoryMessage luckyGiftMessage = JsonDoryUtil.parseJsonToBean(basicMessage.getData().replaceAll("''", ""), LiveRoomLuckyGiftWinDoryMessage.class);
                            if (mRoomId == basicMessage.getChannelId() && !liveVideoDoryAdapter.isClearScreen()) {
                                liveLuckyGiftWinView.setWinMessageDory(luckyGiftMessage);
                            }
                            break;

                        case 3314://蓝方忙碌
                            live_pk.setBlueVideoBusy();
                            break;

                        case 3310://PK视图及PK时间信息
                        case 3311:

                            // 8 is the value of View.GONE. The first PK update while the PK view
                            // is hidden switches the layout into PK mode and moves the full-screen
                            // video into the red side before the PK data is loaded.
                            if (8 == live_pk.getVisibility()) {
                                firstShowPkViewDory();
                                live_pk.addRedVideoView(flRootLive, null);
                            }

                            LivePkIngDoryBean ingDoryBean = JsonDoryUtil.parseJsonToBean(basicMessage.getData(), LivePkIngDoryBean.class);
                            live_pk.loadPkViewDory(mRoomId, roomsDTO, ingDoryBean);

                            break;

                        case 3312://公布结果
                            // If resultCode is missing or unreadable, the result is shown with 0.
                            // Any error from that fallback call is swallowed too.
                            try {
                                JSONObject jsonObject = new JSONObject(basicMessage.getData());
                                int resultCode = jsonObject.getInt("resultCode");
                                live_pk.showPkResultDory(resultCode);
                            } catch (Exception e) {
                                try {
                                    live_pk.showPkResultDory(0);
                                } catch (Exception manual) {

                                }
                            }
                            break;

                        case 3313://结束PK

                            // Undoes firstShowPkViewDory: normal chat background, exit icon and
                            // blurred avatar background come back. llLeaveHint is pointed back at
                            // the page's own hint view and keeps its visibility, where 0 is
                            // View.VISIBLE.
                            clLiveChat.setBackgroundResource(R.drawable.e0);
                            ivLiveExit.setImageResource(R.mipmap.fv);
                            GlideDoryUtils.loadImageBlurLiveDory(LiveDoryActivity.this, ivBgAvatar, liveAvatar);
                            if (llLeaveHint.getVisibility() == 0) {
                                llLeaveHint.setVisibility(View.GONE);
                                llLeaveHint = livePageView.findViewById(R.id.zm);
                                llLeaveHint.setVisibility(View.VISIBLE);
                            } else {
                                llLeaveHint = livePageView.findViewById(R.id.zm);
                            }
                            ViewGroup container = live_pk.getPkRedContainer();
                            // Only the first child, the anchor's surface, is moved back to the
                            // full-screen container. The message list and clear-screen layer then
                            // return to their non-PK sizes.
                            if (container.getChildCount() > 0) {
                                View childAt = container.getChildAt(0);
                                container.removeAllViews();
                                flRootLive.setVisibility(View.VISIBLE);
                                flRootLive.addView(childAt);
                            }
                            live_pk.recoveryPkViewDory();
                            recoveryMessageListHeightDory();
                            recoveryClearScreenHeightDory(ConstraintLayout.LayoutParams.PARENT_ID, 88, 14);
                            break;

                        case 3315://对方送礼进度
                            LiveRoomPkGiftDoryMessage pkGiftMessage = JsonDoryUtil.parseJsonToBean(basicMessage.getData().replaceAll("''", ""), LiveRoomPkGiftDoryMessage.class);
                            live_pk.upBlueGiftProgress(pkGiftMessage);
                            break;

                        case 2211://观众禁言

                            // Same targetId check as 2102. When the local user is muted, the tag
                            // is set to false, which isSendMessageDory reports, any open keyboard
                            // is closed, and tapping the chat bar only shows the muted tip.
                            try {
                                JSONObject jsonObject = new JSONObject(basicMessage.getData());
                                String targetId = jsonObject.getString("targetId");
                                if (TextUtils.equals(targetId, String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))) {
                                    ivChatLive.setImageResource(R.mipmap.g6);
                                    ivChatLive.setTag(false);
                                    if (showSoftKeyBoard){
                                        AppDoryUtils.hideInput(LiveDoryActivity.this);
                                    }
                                    clLiveChat.setOnClickListener(v -> LiveHintDoryDialog.getInstance().showLiveDoryTip(LiveDoryActivity.this, R.mipmap.gq, getString(R.string.kc)));
                                    LiveHintDoryDialog.getInstance().showLiveDoryTip(LiveDoryActivity.this, R.mipmap.gq, getString(R.string.kc));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case 2212://观众解禁
                            // Reverses 2211 for the local user. The tag becomes true and the chat
                            // bar opens the keyboard again.
                            try {
                                JSONObject jsonObject = new JSONObject(basicMessage.getData());
                                String targetId = jsonObject.getString("targetId");
                                if (TextUtils.equals(targetId, String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))) {
                                    ivChatLive.setImageResource(R.mipmap.g5);
                                    ivChatLive.setTag(true);
                                    clLiveChat.setOnClickListener(showKeyboardListener);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;

                        case 3308://解除我的静音
                            // Both codes toggle the muting of remote audio through the PK view.
                            live_pk.setMuteRemoteAudioStream(false);
                            break;

                        case 3309://设置我为静音状态
                            live_pk.setMuteRemoteAudioStream(true);
                            break;
                    }

                } catch (Exception e) {

                }

            });
        }

        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {
            // Removes the departed member from the audience popup by the user id RTM reports.
            String userId = rtmChannelMember.getUserId();
            PopLiveAudienceDory.getInstance().deleteUserAudienceDory(userId);
        }
    };

    /**
     * Allowed only while no outgoing-call popup is active. Camera and microphone must both be
     * granted before isCallerIng is set and the popup opens. The rate comes from
     * getLiveRoomOwnerInfoDory, which returns 60 before basic data arrives. onCallerDismiss clears
     * the flag.
     */
    public View.OnClickListener onVideoCallListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!isCallerIng) {
                requestPermission(new IOperationSuccessDory() {
                    @Override
                    public void onSuccessDory() {
                        isCallerIng = true;
                        PopupLiveCallerDory.getInstance().showLiveCallerDory(LiveDoryActivity.this, LiveDoryActivity.this, liveAnchorUId,
                            liveName, liveAvatar, liveAge, getLiveRoomOwnerInfoDory().getChargePerMin());
                    }

                    @Override
                    public void onFailureDory() {

                    }
                });
            }
        }
    };

    public AgoraRTMDoryInstanceUtils.RtmCalleeRespListenerDory rtmCalleeRespListenerDory = new AgoraRTMDoryInstanceUtils.RtmCalleeRespListenerDory() {
        @Override
        public void onCalleeReceived(CallInvitationDoryBean invitation) {
            // The invitation's callId must equal the current anchor uid as a string; calls from
            // anyone else are ignored here.
            if (!TextUtils.equals(invitation.getCallId(), String.valueOf(liveAnchorUId))) {//判断是否当前主播来电
                return;
            }
            // A real call from this anchor replaces a virtual call popup that is on screen.
            if (isVirtualCalleeIng) {//虚拟来电弹窗时，收到真实来电 关闭虚拟来电
                isVirtualCalleeIng = false;
                PopupLiveVirtualCalleeDory.getInstance().dismiss(LiveDoryActivity.this);
            }
            showCalleeDory(invitation);
        }

        @Override
        public void onCalleeAccepted(CallInvitationDoryBean invitation, String localToken) {
            // The local token is sent to the server first. Only on success does the room get left,
            // the invitation get the owner's age, and the call screen open in mode 2 while this
            // activity finishes. A failure leaves the popup state unchanged.
            CallNetDoryUtils.getInstance().acceptCallNetDory(localToken, new IOperationSuccessDory() {
                @Override
                public void onSuccessDory() {
                    isCalleeIng = false;
                    leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                    invitation.setAge(mRoomOwnerInfo.getAge());
                    CallOnLineDoryActivity.launchCallDory(LiveDoryActivity.this, 2, invitation);
                    finish();
                }

                @Override
                public void onFailureDory() {

                }
            });
        }

        @Override
        public void onCalleeCanceled() {
            // Clears the incoming-call flag and re-enables page swiping before closing the popup.
            isCalleeIng = false;
            openSlidingDory();
            PopupLiveCalleeDory.getInstance().dismiss(LiveDoryActivity.this);
        }
    };

    /**
     * Callbacks from the snapping layout manager that drive which room is active.
     */
    public PagerSnapRecyclerLayoutManager.OnViewPagerListener onViewPagerListener = new PagerSnapRecyclerLayoutManager.OnViewPagerListener() {
        @Override
        public void onInitComplete(View view, int position) {
            // Leaves any live RTC channel still joined before the first page is initialised.
            rtcInstanceUtils.leaveLiveChannel();
            mPosition = position;
            initPageLiveData(view);
        }

        @Override
        public void onPageSelected(boolean isNext, int position, View view) {
            // Callbacks for the page already active are ignored, so only a real move reloads a
            // room.
            if (position != mPosition) {//切换播放位置
                isOpenGiftList = false;
                // The old room must be left before initPageLiveData rebinds the fields, because
                // leaveLiveDory works on the current views and ids.
                leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                flRootLive.removeAllViews();
                flRootLive.setVisibility(View.GONE);
                PkHelpDoryUtils.getInstance().setLiveBgDisplayDory(ivBgAvatar);
                mPosition = position;
                initPageLiveData(view);
                // Loads more once three or fewer items remain past the active index. With 20 rooms
                // and position 17, 20 - 17 = 3 triggers a load; position 16 gives 4 and does not.
                if (3 >= liveVideoDoryAdapter.getLiveRoomsDTOS().size() - mPosition) {//通知数据源加载更多
                    loadMoreLiveRooms();
                }
            }
        }

        @Override
        public void onPageRelease(boolean isNext, int position, View view) {
            // The released position is only recorded.
            if (mReleasePosition != position) {
                mReleasePosition = position;
            }
        }
    };
    /**
     * Set when a drag starts and cleared when scrolling goes idle. The entry gift guide is skipped
     * while it is true.
     */
    public boolean isScrollIng = false;//是否正在滑动
    public RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    isScrollIng = false;
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (!isScrollIng) {
                        isScrollIng = true;
                    }
                    break;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Closes the keyboard once a scroll moves more than 10 px vertically while the
            // keyboard is open.
            if (showSoftKeyBoard && Math.abs(dy) > 10) {
                AppDoryUtils.hideInput(LiveDoryActivity.this);
            }
        }
    };

    /**
     * 清屏布局高度还原
     */
    private void recoveryClearScreenHeightDory(int topToTop, int topMargin, int sideMargin) {
        // Re-anchors the top of the clear-screen layer to topToTop and applies dp margins
        // converted to pixels. Callers pass the parent with 88/14 for normal mode, or the PK view
        // id with 126/7 for PK mode.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) clearScreen.getLayoutParams();
        layoutParams.topToTop = topToTop;
        layoutParams.topMargin = DisplayMetricsDoryUtil.dip2px(this, topMargin);
        layoutParams.leftMargin = DisplayMetricsDoryUtil.dip2px(this, sideMargin);
        layoutParams.rightMargin = DisplayMetricsDoryUtil.dip2px(this, sideMargin);
        clearScreen.setLayoutParams(layoutParams);
    }

    /**
     * 消息列表布局高度还原
     */
    private void recoveryMessageListHeightDory() {
        // Restores the fixed 220 dp chat list height that setPkMessageListHeight replaces in PK
        // mode.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlLiveMessageChild.getLayoutParams();
        layoutParams.height = DisplayMetricsDoryUtil.dip2px(this, 220);
        rlLiveMessageChild.setLayoutParams(layoutParams);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first. Only the confirm callback leaves the room and
        // finishes; cancelling does nothing.
        LiveHintDoryDialog.getInstance().showLiveExitRoomDoryTip(this, new IOperationSuccessDory() {
            @Override
            public void onSuccessDory() {
                exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0, true);
            }

            @Override
            public void onFailureDory() {
            }
        });
    }

    /**
     * 呼入
     */
    private void showCalleeDory(CallInvitationDoryBean invitation) {
        // The flag is set before the popup shows, so the virtual call and a new caller popup stay
        // blocked while the invitation is pending. Accepting needs camera and microphone first,
        // and declining refuses over RTM. The listener callbacks clear the flag afterwards.
        isCalleeIng = true;
        PopupLiveCalleeDory.getInstance().showCalleeDory(this, getLiveRoomOwnerInfoDory().getChargePerMin(), invitation, new ICallOperationDory() {
            @Override
            public void onAcceptedDory() {
                requestPermission(new IOperationSuccessDory() {
                    @Override
                    public void onSuccessDory() {
                        rtmInstanceUtils.acceptRemoteDory();
                    }

                    @Override
                    public void onFailureDory() {
                    }
                });
            }

            @Override
            public void onCanceledDory() {
                rtmInstanceUtils.refuseRemoteDory();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("liveRooms", mLiveRooms);
    }

    @SuppressLint("SetTextI18n")
    public void setLiveOverNextData(Activity activity, int liveUid, int roomType) {
        hideInterceptSlideView();
        Object tag = livePageView.getTag();
        if (tag != null) {
            if ((boolean) tag) {
                if (ivLoading.getVisibility() == View.VISIBLE) {
                    AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
                }
                return;
            }
        }
        TextView tvName = livePageView.findViewById(R.id.acf);
        TextView tvId = livePageView.findViewById(R.id.abg);
        TextView tvDuration = livePageView.findViewById(R.id.aaq);
        TextView tvLiveOnlineCounter = livePageView.findViewById(R.id.a_3);//观看人数
        TextView tvCall = livePageView.findViewById(R.id.act);//跳到下一个直播间
        TextView tvHint = livePageView.findViewById(R.id.acy);//结束提示
        ImageView ivFollow = livePageView.findViewById(R.id.tp);//提示关注
        ImageView ivAvatar = livePageView.findViewById(R.id.qz);//头像
        ImageView ivLevelFrame = livePageView.findViewById(R.id.xd);//头像框
        // The avatar frame uses the level of the current adapter item, not the end-info response.
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivLevelFrame, roomsDTO.getUserLevel(), true);

        tvHint.setText("- " + getString(R.string.kf) + " -");

        if (mRoomOwnerInfo != null) {
            // The follow shortcut appears only when basic data has loaded and reports that the
            // anchor is not followed.
            if (mRoomOwnerInfo.getFollowed() == 0) {//主播未关注,显示关注
                ivFollow.setVisibility(View.VISIBLE);
                ivFollow.setOnClickListener(v -> {
                    CallNetDoryUtils.getInstance().setAttentionDory(String.valueOf(liveUid), 0, isSuccess -> {
                        if (isSuccess) {
                            ToastUtils.show(R.string.mc);
                            ivFollow.setVisibility(View.GONE);
                        }
                    });
                });
            }
        }

        // Next-room button: an empty list or the last index posts DORY_FRESH_LIVE where needed and
        // finishes. Otherwise it scrolls one page down. With 5 rooms at position 2 it scrolls to
        // 3; at position 4 it posts the refresh event and finishes. Math.min caps the target at
        // the list size.
        tvCall.setOnClickListener(v -> {//跳到下一个视频位
            int size = liveVideoDoryAdapter.getLiveRoomsDTOS().size();
            if (size == 0) {
                finish();
                return;
            }
            if (mPosition == size - 1) {
                LiveEventBus.get("DORY_FRESH_LIVE").post("");
                finish();
            } else {
                int position = mPosition + 1;
                position = Math.min(size, position);
                rlLiveVideo.smoothScrollToPosition(position);
            }
        });

        // The close button on the panel also asks the list screen to refresh before finishing.
        livePageView.findViewById(R.id.vb).setOnClickListener(v -> {
            LiveEventBus.get("DORY_FRESH_LIVE").post("");
            finish();
        });
        // If this request fails, the panel stays hidden and the tag stays unchanged.
        LiveNetRequestDoryUtils.getInstance().loadLiveEndInfoNetDory(liveUid, roomType, new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String result, int id) {
                LiveOverInfoDoryBean liveOverInfoDoryBean = JsonDoryUtil.parseJsonToBean(result, LiveOverInfoDoryBean.class);
                if (liveOverInfoDoryBean != null) {
                    tvName.setText(liveOverInfoDoryBean.getNickName());
                    tvId.setText(String.valueOf(liveOverInfoDoryBean.getUid()));
                    tvDuration.setText(AppDoryUtils.getHourDurationDory(liveOverInfoDoryBean.getDuration()));
                    tvLiveOnlineCounter.setText(String.valueOf(liveOverInfoDoryBean.getViewerCount()));
                    GlideDoryUtils.loadImageDory(activity, ivAvatar, liveOverInfoDoryBean.getAvatar());
                    if (ivLoading.getVisibility() == View.VISIBLE) {
                        AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
                    }
                    liveNextView.setAlpha(0);
                    liveNextView.setVisibility(View.VISIBLE);
                    AnimaDoryUtils.alphaTo1fAnimator(liveNextView, 400);
                    livePageView.setTag(true);
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {

            }
        });
        // Any open lucky-gift guide is closed when the room ends.
        if (luckyGiftGuideDoryDialog != null){//直播间结束不显示引导
            luckyGiftGuideDoryDialog.dismiss();
        }
    }

    /**
     * 初始化当前直播间page
     */
    private void initPageLiveData(View livePageView) {
        // All page-scoped view fields are rebound from the newly selected page root, so every
        // other method acts on the visible room. The anchor data must be read from the adapter
        // item at mPosition before joinLiveDory, which uses liveAnchorUId. The method ends by
        // resetting the loading indicator, starting the hourly-style call hint loop, building a
        // new chat list, blocking swipes and starting the join.
        this.livePageView = livePageView;
        ivBgAvatar = livePageView.findViewById(R.id.rr);
        vAnchor = livePageView.findViewById(R.id.aey);
        clLiveChat = livePageView.findViewById(R.id.iu);
        ivLiveExit = livePageView.findViewById(R.id.v3);
        ivChatLive = livePageView.findViewById(R.id.sg);
        clearScreen = livePageView.findViewById(R.id.af7);
        llLeaveHint = livePageView.findViewById(R.id.zm);
        flRootLive = livePageView.findViewById(R.id.ok);
        liveGiftPlayView = livePageView.findViewById(R.id.k5);
        vapAnimView = livePageView.findViewById(R.id.afr);
        clEnterGiftPage = livePageView.findViewById(R.id.j7);
        liveLuckyGiftWinView = livePageView.findViewById(R.id.yh);
        clCallHint = livePageView.findViewById(R.id.kl);
        ivAvatarCallHint = livePageView.findViewById(R.id.ui);
        ivAvatarFrameCallHint = livePageView.findViewById(R.id.r1);
        ivDCallHint = livePageView.findViewById(R.id.xq);
        liveNextView = livePageView.findViewById(R.id.yi);
        liveEnterParentPage = livePageView.findViewById(R.id.a4u);
        liveEnterParentPageBottom = livePageView.findViewById(R.id.a4v);
        clInput = livePageView.findViewById(R.id.ji);
        etInput = livePageView.findViewById(R.id.nc);
        ivSendMessage = livePageView.findViewById(R.id.wq);
        clInfo = livePageView.findViewById(R.id.jh);
        giftSenderDoryView = livePageView.findViewById(R.id.p4);
        clGiftHint = livePageView.findViewById(R.id.jb);
        live_pk = livePageView.findViewById(R.id.yj);
        ivLoading = livePageView.findViewById(R.id.vf);
        LoadWebPDory.loadWebPImage(this, ivLoading, R.mipmap.gz);
        // Three trajectory containers are appended; leaveLiveDory empties the list before the next
        // page adds its own.
        liveGiftTrajectoryGroup.add((ViewGroup) livePageView.findViewById(R.id.zj));
        liveGiftTrajectoryGroup.add((ViewGroup) livePageView.findViewById(R.id.zi));
        liveGiftTrajectoryGroup.add((ViewGroup) livePageView.findViewById(R.id.zh));
        // Chat is allowed by default until basic data or a mute message says otherwise.
        ivChatLive.setTag(true);
        roomsDTO = (LiveRoomListDoryBean.LiveRoomsDTO) liveVideoDoryAdapter.getLiveRoomsDTOS().get(mPosition);
        liveAnchorUId = roomsDTO.getUid();
        liveAvatar = roomsDTO.getAvatar();
        liveName = roomsDTO.getNickName();
        GlideDoryUtils.loadImageDory(this, ivAvatarCallHint, liveAvatar);
        LevelDoryUtils.getInstance().setUserAvatarFrameDory(ivAvatarFrameCallHint, roomsDTO.getUserLevel(), true);
        ivBgAvatar.setOnClickListener(hideKeyboardListener);
        flRootLive.setOnClickListener(hideKeyboardListener);
        AtTextWatcherDoryListener.getInstance().setView(etInput, ivSendMessage);
        // Sends only when a room id exists and the text is not empty. The message is appended
        // locally first, then sent over RTM, then the input is cleared.
        ivSendMessage.setOnClickListener(v -> {//发送文本消息
            String text = getViewString(etInput);
            if (mRoomId != 0 && !TextUtils.isEmpty(text)) {
                LiveRoomDoryBasicMessage textMessageDory = LiveRoomMessageAnalysisDoryUtils.getInstance().getTextMessageDory(mRoomId, text);
                upDateMessageList(textMessageDory);
                rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(textMessageDory));
                etInput.setText("");
            }
        });
        ivLoading.setAlpha(1.0f);
        ivLoading.setVisibility(View.VISIBLE);
        setVideoCallHint();
        Object tag = this.livePageView.getTag();
        // A false tag means this page loaded room data on an earlier visit, so a leftover end
        // panel is hidden. A true tag keeps the panel visible.
        if (tag != null && !(boolean) tag && liveNextView.getVisibility() == View.VISIBLE) {
            liveNextView.setVisibility(View.GONE);
        }
        setMessageListView();
        showInterceptSlideView();
        joinLiveDory();
    }

    /**
     * A fresh adapter is created per page with a warning message as item 0. upDateMessageList
     * keeps that item when it trims the list. The list view is looked up on the activity layout.
     */
    private void setMessageListView() {
        List<LiveRoomDoryBasicMessage> messageList = new ArrayList<>();
        messageList.add(LiveRoomMessageAnalysisDoryUtils.getInstance().getWarningMessageDory(mRoomId));
        rlLiveMessageChild = findViewById(R.id.a54);
        liveRoomMessageDoryAdapter = new LiveRoomMessageDoryAdapter(this, messageList, liveAnchorUId);
        rlLiveMessageChild.setAdapter(liveRoomMessageDoryAdapter);
        rlLiveMessageChild.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 显示拦截滑动View，3秒后隐藏
     */
    private void showInterceptSlideView() {
        // Swipes are blocked until the join or data requests finish, or after 3 seconds, whichever
        // comes first.
        vInterceptSlide.setVisibility(View.VISIBLE);
        Disposable subscribe = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // Hides only if nothing else already hid the view.
                if (vInterceptSlide.getVisibility() == View.VISIBLE) {
                    hideInterceptSlideView();
                }
            });
        hideInterceptViewDisposable.add(subscribe);
    }

    private void hideInterceptSlideView() {
        // Clearing the disposable cancels the pending 3-second timer, so the timers do not pile up
        // across pages.
        vInterceptSlide.setVisibility(View.GONE);
        hideInterceptViewDisposable.clear();
    }

    /**
     * 每分钟弹出一次视频通话提示
     */
    private void setVideoCallHint() {
        // A one-shot 1-minute timer that reschedules itself, which gives a repeat every minute.
        // While the anchor-away hint is visible the popup is skipped but the loop continues. Once
        // the screen is cleared the loop stops rescheduling. Each hint fades in over 800 ms and
        // fades out after a 5000 ms delay.
        Disposable subscribe = Observable.timer(1, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                if (!liveVideoDoryAdapter.isClearScreen()) {
                    if (llLeaveHint.getVisibility() != View.VISIBLE) {
                        clCallHint.setVisibility(View.VISIBLE);
                        ivDCallHint.setVisibility(View.VISIBLE);
                        AnimaDoryUtils.alphaTo1fAnimator(clCallHint, 800, false, 0);
                        AnimaDoryUtils.alphaTo1fAnimator(ivDCallHint, 800, false, 0);
                        AnimaDoryUtils.alphaTo0fAnimator(clCallHint, true, 800, true, 5000);
                        AnimaDoryUtils.alphaTo0fAnimator(ivDCallHint, true, 800, true, 5000);
                    }
                    setVideoCallHint();
                }
            });
        videoCallHintDisposable.add(subscribe);
    }

    /**
     * 15秒后仍没有主播画面则上报主播状态
     */
    private void startReportAnchorStatusDoryTask() {
        // Clearing reportAnchorOfflineDisposable when video arrives cancels this. It reports only
        // if the full-screen container still has no video view after 15 seconds.
        Disposable subscribe = Observable.timer(15, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                if (flRootLive.getChildCount() == 0) {
                    LiveNetRequestDoryUtils.getInstance().reportAnchorStatusDory(mRoomId, liveAnchorUId);
                }
            });
        reportAnchorOfflineDisposable.add(subscribe);
    }

    /**
     * 虚拟来电倒计时
     */
    private void startVirtualCalleeDoryTask() {
        // Runs only for join error code 0. It needs a charge rate that passes
        // judgeAnchorCallDiamondDory's negated check, no real call popup, no prior virtual call
        // for this room key and no anchor-away hint. The key is mRoomId concatenated with mLiveId
        // as a string, so room 12 with live id "ab" gives "12ab".
        int chargePerMin = getLiveRoomOwnerInfoDory().getChargePerMin();
        if (!AnchorInfoDoryUtils.judgeAnchorCallDiamondDory(chargePerMin) && !isCallerIng && !isCalleeIng
                && !ApplicationDory.mLiveVirtualCallAnchorList.contains(mRoomId + mLiveId)
                && llLeaveHint.getVisibility() != View.VISIBLE) {
            // Delay is 50 seconds plus CommonDoryUtil.getRandomNumber(50) seconds.
            Disposable subscribe = Observable.timer(CommonDoryUtil.getRandomNumber(50) + 50, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // The same conditions are checked again when the timer fires, because a call
                    // popup or the anchor-away hint may have appeared during the wait.
                    if (!AnchorInfoDoryUtils.judgeAnchorCallDiamondDory(chargePerMin) && !isCallerIng && !isCalleeIng
                            && !ApplicationDory.mLiveVirtualCallAnchorList.contains(mRoomId + mLiveId)
                            && llLeaveHint.getVisibility() != View.VISIBLE) {
                        isVirtualCalleeIng = true;
                        PopupLiveVirtualCalleeDory.getInstance().showVirtualCalleeDory(this, chargePerMin, liveAnchorUId,
                            mRoomId + mLiveId, liveName, liveAvatar, new ICallOperationDory() {
                                @Override
                                public void onCanceledDory() {
                                    isVirtualCalleeIng = false;
                                }

                                @Override
                                public void onAcceptedDory() {
                                }
                            });
                    }
                });
            virtualCalleeDisposable.add(subscribe);
        }
    }

    /**
     * 加载更多直播间
     */
    private void loadMoreLiveRooms() {
        // The region falls back to the user's region when none was passed in. If a request is
        // already running, the call returns without issuing another.
        if (TextUtils.isEmpty(netRegion)) {
            netRegion = ConstantDory.getUserRegion();
        }
        if (loadingLiveData) {
            return;
        }
        loadingLiveData = true;
        LiveNetRequestDoryUtils.getInstance().loadLiveListDory(netPageSize, netPageNO, netRegion, new DecryptDoryCallBack() {
            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                loadingLiveData = false;
            }

            @Override
            public void onSuccessDory(String result, int id) {
                loadingLiveData = false;
                LiveRoomListDoryBean roomListDoryBean = JsonDoryUtil.parseJsonToBean(result, LiveRoomListDoryBean.class);
                if (roomListDoryBean != null && !CommonDoryUtil.isEmpty(roomListDoryBean.getLiveRooms())) {
                    // Rooms are filtered against the blacklist and the rooms already in the
                    // adapter. When filtering removes everything, netPageNO stays the same and the
                    // same page is requested next time.
                    List<LiveRoomListDoryBean.LiveRoomsDTO> filtrationLiveRooms = FiltrationBlackListDataDory.getInstance()
                        .getFiltrationLiveRoomsDory(liveVideoDoryAdapter.getLiveRoomsDTOS(), roomListDoryBean.getLiveRooms());
                    if (filtrationLiveRooms.size() > 0) {
                        liveVideoDoryAdapter.addData(filtrationLiveRooms);
                        netPageNO++;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);
        setTransparencyStatusBarDory();
        StatusBarDoryUtil.setLightStatusBar(this, false, true);
        forbidScreenShotDory();
        forbidCloseScreenDory();

        // A saved bundle takes priority over the intent for the room list; position, page, region
        // and the gift flag always come from the intent.
        if (savedInstanceState == null) {
            mLiveRooms = (LiveRoomListDoryBean) getIntent().getSerializableExtra("liveRooms");
        } else {
            mLiveRooms = (LiveRoomListDoryBean) savedInstanceState.getSerializable("liveRooms");
        }

        mPosition = getIntent().getIntExtra("position", 0);
        netPageNO = getIntent().getIntExtra("pageNO", 1);
        netRegion = getIntent().getStringExtra("region");
        isOpenGiftList = getIntent().getBooleanExtra("isOpenGiftList", false);
        rlLiveVideo = findViewById(R.id.a55);
        vInterceptSlide = findViewById(R.id.af_);
        liveVideoDoryAdapter = new LiveVideoDoryAdapter(this, this, mLiveRooms.getLiveRooms());
        rlLiveVideo.setAdapter(liveVideoDoryAdapter);
        pagerSnapRecyclerLayoutManager = new PagerSnapRecyclerLayoutManager(this, OrientationHelper.VERTICAL, false);
        rlLiveVideo.setLayoutManager(pagerSnapRecyclerLayoutManager);
        // The list opens at the launch position; the layout manager's listener is then responsible
        // for starting the room.
        rlLiveVideo.scrollToPosition(mPosition);
        rtcInstanceUtils = AgoraRTCDoryInstanceUtils.getInstance();

        pagerSnapRecyclerLayoutManager.setOnViewPagerListener(onViewPagerListener);
        rlLiveVideo.addOnScrollListener(onScrollListener);
        rtmInstanceUtils = AgoraRTMDoryInstanceUtils.getInstance();
        // The window resizes with the soft keyboard so the input row stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Sent with 0 here and with 1 in finish, so the two calls bracket the activity's life.
        LiveNetRequestDoryUtils.getInstance().changeLiveDotDisturbDory(0, mRoomType);
        initListener();
    }

    /**
     * Joins the anchor's room over HTTP, tagged with the anchor uid so leaveLiveDory can cancel
     * it. Error codes 0 and 5307 store the room id, type, token and live id and go on to basic
     * data; 5307 also shows the anchor-away hint. Code 5308 shows a tip only. Any other code, an
     * unparsable body or a failure shows the end panel.
     */
    private void joinLiveDory() {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-user/join"))
                .addParams("viewedId" , String.valueOf(liveAnchorUId))
                .tag(liveAnchorUId).build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String result, int id) {
                LiveRoomInfoDoryBean roomInfoDoryBean = JsonDoryUtil.parseJsonToBean(result, LiveRoomInfoDoryBean.class);
                if (roomInfoDoryBean != null) {
                    switch (roomInfoDoryBean.getErrorCode()) {
                        case 0:
                        case 5307://显示主播离开提示，只加载房间数据
                            mRoomId = roomInfoDoryBean.getRoomId();
                            mRoomType = roomInfoDoryBean.getRoomType();
                            mRoomToken = roomInfoDoryBean.getRoomToken();
                            mLiveId = roomInfoDoryBean.getLiveId();
                            liveVideoDoryAdapter.setRoomId(mRoomId);
                            if (roomInfoDoryBean.getErrorCode() == 5307) {
                                AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
                                llLeaveHint.setVisibility(View.VISIBLE);
                            }
                            loadLiveDataDory(roomInfoDoryBean.getErrorCode());
                            break;

                        case 5308:
                            AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
                            LiveHintDoryDialog.getInstance().proposeRoomDoryTip(LiveDoryActivity.this, R.mipmap.gr, getString(R.string.k7));
                            break;

                        default:
                            setLiveOverNextData(LiveDoryActivity.this, liveAnchorUId, mRoomType);
                            break;
                    }
                } else {
                    setLiveOverNextData(LiveDoryActivity.this, liveAnchorUId, mRoomType);
                }
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                hideInterceptSlideView();
                setLiveOverNextData(LiveDoryActivity.this, liveAnchorUId, mRoomType);
            }
        });
    }

    /**
     * Loads the room's basic data and finishes setting up the room. A null parse or a failure
     * leaves the room and shows the end panel. On success it fills the UI, starts the timers that
     * apply, handles the PK case, then joins the RTM channel and installs the incoming-call
     * listener.
     */
    private void loadLiveDataDory(int errorCode) {
        OkHttpUtils.get().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/room-live/basic-data"))
                .addParams("roomId", String.valueOf(mRoomId))
                .addParams("roomOwnerUid", String.valueOf(liveAnchorUId))
                .tag(liveAnchorUId).build().execute(new DecryptDoryCallBack() {
            @Override
            public void onSuccessDory(String result, int id) {
                hideInterceptSlideView();
                basicDoryBean = JsonDoryUtil.parseJsonToBean(result, LiveRoomBasicDoryBean.class);
                if (basicDoryBean == null) {
                    leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                    setLiveOverNextData(LiveDoryActivity.this, liveAnchorUId, mRoomType);
                    return;
                }
                mRoomOwnerInfo = basicDoryBean.getRoomOwnerInfo();
                liveAge = mRoomOwnerInfo.getAge();
                liveVideoDoryAdapter.setAge(liveAge);
                // Accumulated here and reset to 0 in leaveLiveDory, so the total covers only the
                // current room.
                GiftDialogLiveDoryUtils.roomUserGiftDiamonds += basicDoryBean.getMyselfInfo().getGiftDiamonds();

                setCurrentLiveData(basicDoryBean);

                if (errorCode == 0) {
                    // The offline report and the virtual call start only for a fully live room
                    // (code 0), not for the anchor-away case 5307.
                    startReportAnchorStatusDoryTask();
                    startVirtualCalleeDoryTask();
                }

                if (basicDoryBean.getMaxViewingSeconds() > 0) {//启动进场引导
                    startEnterGiftDoryTask(basicDoryBean.getMaxViewingSeconds());
                }
                // Marks the page as loaded, which lets setLiveOverNextData show the end panel
                // later.
                livePageView.setTag(false);
                if (isOpenGiftList) {//弹出指定用户送礼界面
                    isOpenGiftList = false;
                    // The gift list opens after a 1-second delay for the current anchor, and only
                    // once, because the flag is cleared first.
                    Disposable subscribe = Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            LiveRoomUserInfoDoryBean userInfoDoryBean = new LiveRoomUserInfoDoryBean();
                            userInfoDoryBean.setUid(roomsDTO.getUid());
                            userInfoDoryBean.setNickName(roomsDTO.getNickName());
                            userInfoDoryBean.setAvatar(roomsDTO.getAvatar());
                            userInfoDoryBean.setCountry(roomsDTO.getCountry());
                            userInfoDoryBean.setRegion(roomsDTO.getRegion());
                            userInfoDoryBean.setUserLevel(roomsDTO.getUserLevel());
                            openGiftListDory(userInfoDoryBean);
                        });
                    showGiftListDisposable.add(subscribe);
                }

                // For liveType 0 the PK data is loaded first. On success the RTC join and PK view
                // happen only when the owner is this page's anchor. On failure PK mode is switched
                // off and the room joins as a normal room.
                if (basicDoryBean.getLiveType() == 0) {//加载PK信息

                    ivLoading.setAlpha(1.0f);
                    ivLoading.setVisibility(View.VISIBLE);
                    live_pk.loadPkViewDory(mRoomId, roomsDTO, new INetDoryCallBack() {
                        @Override
                        public void onSuccessDory() {
                            AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
                            if (mRoomOwnerInfo.getUid() == liveAnchorUId) {//房主为当前主播时加入rtc并展示PK
                                joinLiveRtcDory();
                                firstShowPkViewDory();
                            }
                        }

                        @Override
                        public void onFailureDory() {
                            live_pk.setPKMode(false);
                            clearScreen.setVisibility(View.VISIBLE);
                            joinLiveRtcDory();
                        }
                    });
                } else {
                    clearScreen.setVisibility(View.VISIBLE);
                    joinLiveRtcDory();
                }
                // RTM is joined after the RTC branch starts, and the video-call button is wired
                // only now, after owner info exists.
                rtmInstanceUtils.joinRtmChannel(String.valueOf(mRoomId), rtmChannelListener);
                rtmInstanceUtils.setCalleeRespListener(rtmCalleeRespListenerDory);
                ivVideoCallPage.setOnClickListener(onVideoCallListener);
            }

            @Override
            public void onFailureDory(Call call, Exception e, int id) {
                hideInterceptSlideView();
                leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
                setLiveOverNextData(LiveDoryActivity.this, liveAnchorUId, mRoomType);
            }
        });
    }

    /**
     * Besides clearing all seven timer sets, this releases activity-wide singletons: call popups,
     * gift trajectories and the call diamond counter. Room-level release is done by callers
     * through leaveLiveDory before they call finish.
     */
    @Override
    public void finish() {
        super.finish();
        LiveNetRequestDoryUtils.getInstance().changeLiveDotDisturbDory(1, mRoomType);
        cancelCallPopDory();
        LiveGiftTrajectoryDoryUtils.getInstance(this).release();
        CallLineCalculateDiamondDory.getInstance().resetDiamond();
        videoCallHintDisposable.clear();
        reportAnchorOfflineDisposable.clear();
        virtualCalleeDisposable.clear();
        enterGiftDisposable.clear();
        showGiftListDisposable.clear();
        hideInterceptViewDisposable.clear();
        againJoinRtmDisposable.clear();
    }

    /**
     * Builds the invitation used to join the live RTC channel from the owner info. Both tokens are
     * the room token, the channel id is the room id with the head that addHeadChannelId adds, and
     * the call type is 0.
     */
    private void initInvitationInfo(CallInvitationDoryBean invitation) {
        invitation.setAge(mRoomOwnerInfo.getAge());
        invitation.setAvatar(mRoomOwnerInfo.getAvatar());
        invitation.setChargePerMin(getLiveRoomOwnerInfoDory().getChargePerMin());
        invitation.setCalleeToken(mRoomToken);
        invitation.setCallerToken(mRoomToken);
        invitation.setChannelId(CommonDoryUtil.addHeadChannelId(String.valueOf(mRoomId)));
        invitation.setCallId(String.valueOf(mRoomOwnerInfo.getUid()));
        invitation.setCallType(0);
        invitation.setGender(mRoomOwnerInfo.getGender());
        invitation.setNickName(mRoomOwnerInfo.getNickName());
    }

    /**
     * 进场送礼引导倒计时
     */
    private void startEnterGiftDoryTask(int seconds) {
        // Fires after the server-given number of seconds unless the user is mid-swipe. It closes
        // the user-info and gift dialogs and the keyboard, then shows the entry gift guide.
        // Sending a gift clears this timer, so a user who already sent one does not see the guide.
        Disposable subscribe = Observable.timer(seconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                if (!isScrollIng) {
                    LiveUserInfoDoryDialog.getInstance().dismissDory();
                    GiftDialogLiveDoryUtils.getInstance().cancelDoryDialog();
                    GiftDialogLivePkDoryUtils.getInstance().cancelDoryDialog();
                    if (showSoftKeyBoard) {
                        AppDoryUtils.hideInput(LiveDoryActivity.this);
                    }
                    new LiveEnterGiftDory().setLiveEnterGiftDataDory(this, roomsDTO, mRoomId, clEnterGiftPage, this);
                }
            });
        enterGiftDisposable.add(subscribe);
    }

    /**
     * Registers this activity as the RTC listener in live mode and leaves any previous channel
     * before joining, so only one live channel is active.
     */
    private void joinLiveRtcDory() {
        CallInvitationDoryBean invitation = new CallInvitationDoryBean();
        initInvitationInfo(invitation);
        rtcInstanceUtils.setLiveCallModelDory(true, this);
        rtcInstanceUtils.leaveLiveChannel();
        rtcInstanceUtils.joinRTCChannelLiveDory(invitation);
    }

    /**
     * A pending incoming call is refused over RTM and its popup is dismissed; an outgoing call is
     * cancelled through the caller popup.
     */
    private void cancelCallPopDory() {
        if (isCalleeIng) {
            rtmInstanceUtils.refuseRemoteDory();
            PopupLiveCalleeDory.getInstance().dismiss(this);
        }
        if (isCallerIng) {
            PopupLiveCallerDory.getInstance().closeCancelCall(this, liveAnchorUId);
        }
    }

    /**
     * 设置当前直播间数据
     */
    @SuppressLint("SetTextI18n")
    private void setCurrentLiveData(LiveRoomBasicDoryBean basicBean) {
        // Applies basic data to the page: the sender identity for outgoing messages, the gift and
        // likes buttons, the chat permission, the follow button and the audience strip.
        LiveRoomBasicDoryBean.MyselfInfoDTO myselfInfo = basicBean.getMyselfInfo();
        LiveRoomMessageAnalysisDoryUtils.getInstance().initUserInfoDory(myselfInfo);
        TextView tvAudienceCount = livePageView.findViewById(R.id.a_5);
        TextView tvLikesCount = livePageView.findViewById(R.id.ac0);
        ivFollowPage = livePageView.findViewById(R.id.tm);
        liveDivergeViewContainerPage = livePageView.findViewById(R.id.o4);
        ImageView ivLikes = livePageView.findViewById(R.id.v_);
        ivVideoCallPage = livePageView.findViewById(R.id.v5);
        LinearLayout llAudience = livePageView.findViewById(R.id.z6);
        livePageView.findViewById(R.id.v4).setOnClickListener(v -> {//打开礼物列表
            if (JudeDoryUtils.enableClick()) {
                LiveRoomUserInfoDoryBean userInfoDoryBean = new LiveRoomUserInfoDoryBean();
                userInfoDoryBean.setUid(roomsDTO.getUid());
                userInfoDoryBean.setNickName(roomsDTO.getNickName());
                userInfoDoryBean.setAvatar(roomsDTO.getAvatar());
                userInfoDoryBean.setCountry(roomsDTO.getCountry());
                userInfoDoryBean.setRegion(roomsDTO.getRegion());
                userInfoDoryBean.setUserLevel(roomsDTO.getUserLevel());
                openGiftListDory(userInfoDoryBean);
            }
        });
        liveDivergeViewContainerPage.addView(LiveLikesDoryUtils.getInstance().setLiveLikesDory(this, ivLikes, tvLikesCount,
            mRoomId, mRoomId + mLiveId, mRoomOwnerInfo.getLikedTimes()));
        AnimaDoryUtils.alphaTo0fGoneAnimator(ivLoading, true, 200);
        if (myselfInfo != null) {
            // In this response a bannedMessage value of 1 enables chat (tag true); any other value
            // shows the muted state.
            if (myselfInfo.getBannedMessage() == 1) {
                ivChatLive.setImageResource(R.mipmap.g5);
                ivChatLive.setTag(true);
                clLiveChat.setOnClickListener(showKeyboardListener);
            } else {
                ivChatLive.setImageResource(R.mipmap.g6);
                ivChatLive.setTag(false);
                clLiveChat.setOnClickListener(v -> LiveHintDoryDialog.getInstance().showLiveDoryTip(LiveDoryActivity.this, R.mipmap.gq, getString(R.string.kc)));
            }
        }
        if (mRoomOwnerInfo.getFollowed() == 0) {
            ivFollowPage.setVisibility(View.VISIBLE);
            ivFollowPage.setOnClickListener(v -> followAnchorDory(ivFollowPage));
        }
        // Blacklisted viewers are removed before the count is shown. The count is capped as text:
        // 120 shows "99+", 99 shows "99".
        List<LiveRoomBasicDoryBean.AudiencesDTO> audiences = FiltrationBlackListDataDory.getInstance()
            .getFiltrationLiveRoomAudiencesDory(basicBean.getAudiences());
        PopLiveAudienceDory.getInstance().initAudienceListDory(this, audiences, tvAudienceCount, llAudience);
        PopLiveAudienceDory.getInstance().setAudiencesTop();
        int size = audiences.size();
        tvAudienceCount.setText(size > 99 ? "99+" : String.valueOf(size));
        tvAudienceCount.setVisibility(View.VISIBLE);
        // The audience popup is wired only when at least one viewer remains after filtering.
        if (size > 0) {
            livePageView.findViewById(R.id.qw).setOnClickListener(v -> {
                if (showSoftKeyBoard) {
                    AppDoryUtils.hideInput(LiveDoryActivity.this);
                }
                PopLiveAudienceDory.getInstance().showAudienceDory(LiveDoryActivity.this, R.layout.jh, v);
            });
            tvAudienceCount.setOnClickListener(v -> {
                if (showSoftKeyBoard) {
                    AppDoryUtils.hideInput(LiveDoryActivity.this);
                }
                PopLiveAudienceDory.getInstance().showAudienceDory(LiveDoryActivity.this, R.layout.jh, livePageView.findViewById(R.id.qw));
            });
        }
        if (liveNextView.getVisibility() == View.VISIBLE) {
            liveNextView.setVisibility(View.GONE);
        }
    }

    /**
     * 添加消息，最多保留200条（首条提示消息不删除）
     */
    private void upDateMessageList(LiveRoomDoryBasicMessage message) {
        // Keeps the list at 200 items by removing index 1 instead of 0, which preserves the
        // warning message. Adding a 201st item removes the oldest real message. The list then
        // scrolls to the newest item.
        liveRoomMessageDoryAdapter.addData(message);
        if (liveRoomMessageDoryAdapter.getData().size() > 200) {
            liveRoomMessageDoryAdapter.removeAt(1);
        }
        rlLiveMessageChild.scrollToPosition(liveRoomMessageDoryAdapter.getData().size() - 1);
    }

    /**
     * Registered once from onCreate and bound to this activity's lifecycle. Because the views and
     * ids they use are fields that initPageLiveData rebinds, these handlers follow whichever page
     * is active.
     */
    private void initListener() {
        SoftKeyBoardDoryListener.setListener(this, new SoftKeyBoardDoryListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Fades out the room info while typing and keeps the newest message in view.
                showSoftKeyBoard = true;
                AnimaDoryUtils.alphaTo0fGoneAnimator(clInfo, true, 50);
                if (liveRoomMessageDoryAdapter != null) {
                    rlLiveMessageChild.scrollToPosition(liveRoomMessageDoryAdapter.getData().size() - 1);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes, the input row swaps back to the chat bar. Room info
                // fades back in only if the screen is not cleared.
                vAnchor.setVisibility(View.VISIBLE);
                showSoftKeyBoard = false;
                if (!liveVideoDoryAdapter.isClearScreen()) {
                    AnimaDoryUtils.alphaTo1fInvisibleAnimator(clInfo, 50);
                }
                clInput.setVisibility(View.GONE);
                clLiveChat.setVisibility(View.VISIBLE);
                if (liveRoomMessageDoryAdapter != null) {
                    rlLiveMessageChild.scrollToPosition(liveRoomMessageDoryAdapter.getData().size() - 1);
                }
            }
        });
        // Local gift sent: the message is appended and broadcast over RTM, the local side's PK
        // progress rises, and a trajectory plus the resend countdown start. The pending entry gift
        // guide is cancelled.
        LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").observe(this, o -> {//自己送出礼物
            LiveRoomDoryBasicMessage basicMessage = (LiveRoomDoryBasicMessage) o;
            upDateMessageList(basicMessage);
            rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(basicMessage));
            LiveRoomGiftDoryMessage giftMessage = JsonDoryUtil.parseJsonToBean(basicMessage.getData(), LiveRoomGiftDoryMessage.class);
            live_pk.upRedGiftProgress(basicMessage);
            LiveRoomUserInfoDoryBean sender = basicMessage.getSender();
            LiveGiftTrajectoryDoryUtils.getInstance(this).showGiftTrajectoryDory(liveGiftTrajectoryGroup, giftMessage,
                sender.getUserLevel(), sender.getAvatar(), sender.isVipMember(), liveName, sender.getUid());
            giftSenderDoryView.startCountDownDory();
            giftSenderDoryView.setOnClickerDoryListener(this, this, roomsDTO, mRoomId, giftMessage);
            enterGiftDisposable.clear();
        });
        LiveEventBus.get("DORY_MESSAGE_GIFT_RECEIVED_LIVE").observe(this, o -> runOnUiThread(() -> {//收到礼物
            LiveRoomDoryBasicMessage basicMessage = (LiveRoomDoryBasicMessage) o;
            LiveRoomGiftDoryMessage giftMessage = JsonDoryUtil.parseJsonToBean(basicMessage.getData(), LiveRoomGiftDoryMessage.class);
            // The gift's file is downloaded and PK progress updated before the blacklist check, so
            // blocked senders still count toward PK but are not shown.
            CommonDoryUtil.downSingleGiftFileDory(giftMessage.getGiftId());
            live_pk.upRedGiftProgress(basicMessage);
            if (FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory(String.valueOf(basicMessage.getSender().getUid()))) {
                return;
            }
            upDateMessageList(basicMessage);
            if (!liveVideoDoryAdapter.isClearScreen()) {
                // The full-screen animation plays only for gifts worth 29 diamonds or more and
                // only if the gift entity is known locally.
                if (giftMessage.getDiamond() >= 29) {
                    GiftsDoryEntity giftEntity = CommonDoryUtil.getGiftEntity(giftMessage.getGiftId());
                    if (giftEntity != null) {
                        playGiftAnimator(new FileDownLoadDoryUtils(getApplicationContext(), "vapGiftDory", giftEntity.getName()).getFilePathDory());
                    }
                }
                LiveRoomUserInfoDoryBean sender = basicMessage.getSender();
                LiveGiftTrajectoryDoryUtils.getInstance(this).showGiftTrajectoryDory(liveGiftTrajectoryGroup, giftMessage,
                    sender.getUserLevel(), sender.getAvatar(), sender.isVipMember(), liveName, sender.getUid());
            }
        }));
        LiveEventBus.get("DORY_MESSAGE_LIKING_LIVE").observe(this, o -> runOnUiThread(() -> {//点赞
            LiveRoomLikesDoryMessage likesDoryMessage = (LiveRoomLikesDoryMessage) o;
            if (1501 == likesDoryMessage.getMessageCode()) {
                LiveLikesDoryUtils.getInstance().addLikesCountView(1);
            } else if (2301 == likesDoryMessage.getMessageCode()) {
                LiveLikesDoryUtils.getInstance().onRefreshLikesView((int) likesDoryMessage.getLikedTimes());
            }
        }));
        // Entrances are skipped on a cleared screen. A level above 6 uses the top container and
        // anything lower the bottom one, so level 7 goes top and level 6 goes bottom.
        LiveEventBus.get("DORY_MESSAGE_ENTER_LIVE").observe(this, o -> {//进场动画
            if (liveVideoDoryAdapter.isClearScreen()) {
                return;
            }
            runOnUiThread(() -> {
                LiveRoomUserInfoDoryBean userInfoDoryBean = (LiveRoomUserInfoDoryBean) o;
                if (userInfoDoryBean.getUserLevel() > 6) {
                    LiveEnterAnimDoryUtils.getInstance().addEnterUserTopDory(this, liveEnterParentPage, userInfoDoryBean);
                } else {
                    LiveEnterAnimDoryUtils.getInstance().addEnterUserBottomDory(this, liveEnterParentPageBottom, userInfoDoryBean);
                }
            });
        });
        LiveEventBus.get("DORY_MESSAGE_FOLLOW_LIVE").observe(this, o -> upDateMessageList((LiveRoomDoryBasicMessage) o));
        LiveEventBus.get("DORY_MESSAGE_TEXT_LIVE").observe(this, o -> upDateMessageList((LiveRoomDoryBasicMessage) o));
        // The anchor closed the room: leave it, show the end panel and fade out any entry gift
        // guide.
        LiveEventBus.get("DORY_MESSAGE_CLOSE_LIVE").observe(this, o -> {//主播关闭直播间
            leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
            setLiveOverNextData(this, liveAnchorUId, mRoomType);
            AnimaDoryUtils.alphaTo0fGoneAnimator(clEnterGiftPage, true, 300);
        });
        LiveEventBus.get("DORY_LIVE_GIFT_GUI").observe(this, o -> {//礼物提示
            if (liveVideoDoryAdapter.isClearScreen()) {
                return;
            }
            clGiftHint.setVisibility(View.VISIBLE);
            AnimaDoryUtils.alphaTo1fAnimator(clGiftHint, 800, false, 0);
            AnimaDoryUtils.alphaTo0fAnimator(clGiftHint, true, 800, true, 5000);
        });
        // Copies the user's new level and VIP state into the room's own info, refreshes the local
        // audience entry and broadcasts an update message to the channel.
        LiveEventBus.get("dory_user_info_changes").observe(this, o -> {//用户信息变化，同步给直播间
            LiveRoomBasicDoryBean.MyselfInfoDTO myselfInfo = basicDoryBean.getMyselfInfo();
            UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
            myselfInfo.setUserLevel(userInfo.getUserLevel());
            myselfInfo.setVipMember(userInfo.isVipMember());
            LiveRoomMessageAnalysisDoryUtils.getInstance().initUserInfoDory(myselfInfo);
            PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
            LiveRoomDoryBasicMessage upDateUserInfoMessage = LiveRoomMessageAnalysisDoryUtils.getInstance().getUpDateUserInfoMessageDory(mRoomId);
            rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(upDateUserInfoMessage));
        });
        // A newly blacklisted uid is removed from the audience list and its messages are filtered
        // out of the chat list.
        LiveEventBus.get("dory_black_list_data").observe(this, o -> {//拉黑用户
            String uid = (String) o;
            PopLiveAudienceDory.getInstance().deleteUserAudienceDory(uid);
            FiltrationBlackListDataDory.getInstance().getFiltrationLiveRoomMessageDory(liveRoomMessageDoryAdapter.getData());
            liveRoomMessageDoryAdapter.notifyDataSetChanged();
        });
        LiveEventBus.get("DORY_BLACK_CLOSE_LIVE").observe(this, o -> {
            leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
            finish();
        });
        // Measures the tapped view's size and screen position so the guide dialog can point at it,
        // and shows the dialog only while the activity is running.
        LiveEventBus.get("DORY_LUCKY_GIFT_GUIDE_LIVE").observe(this, o -> {//幸运礼物引导
            View view = (View) o;
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            LuckGiftGuideDoryViewParams params = new LuckGiftGuideDoryViewParams();
            params.setWith(view.getMeasuredWidth());
            params.setHeight(view.getMeasuredHeight());
            params.setX(location[0]);
            params.setY(location[1]);
            if (JudeDoryUtils.isActivityRunning(this)) {
                luckyGiftGuideDoryDialog = new LuckyGiftGuideDoryDialog(this, this, params);
                luckyGiftGuideDoryDialog.show();
            }
        });
    }

    /**
     * 释放直播间资源
     */
    @Override
    public void leaveLiveDory(int recordId) {
        // Tears down everything tied to the current room while keeping the activity alive. It
        // cancels requests tagged with the anchor uid, closes popups and the keyboard, reports the
        // leave with recordId, resets PK and gift views, clears all room timers, leaves RTM,
        // releases the remote video and detaches both listeners. It reads the current fields, so
        // it must run before initPageLiveData rebinds them.
        OkHttpUtils.getInstance().cancelTag(liveAnchorUId);
        if (isVirtualCalleeIng) {
            isVirtualCalleeIng = false;
            PopupLiveVirtualCalleeDory.getInstance().dismiss(LiveDoryActivity.this);
        }
        if (showSoftKeyBoard){
            AppDoryUtils.hideInput(LiveDoryActivity.this);
        }
        recoveryClearScreenHeightDory(ConstraintLayout.LayoutParams.PARENT_ID, 88, 14);
        clearScreen.setVisibility(View.GONE);
        LiveUserInfoDoryDialog.getInstance().dismissDory();
        PopLiveAudienceDory.getInstance().dismiss();
        LiveNetRequestDoryUtils.getInstance().leaveLiveNetDory(mRoomId, mRoomType, recordId);
        live_pk.recoveryPkViewDory();
        // Each container's children are removed before the list itself is emptied; the next page
        // refills the list with its own containers.
        for (int i = 0; i < liveGiftTrajectoryGroup.size(); i++) {
            if (liveGiftTrajectoryGroup.get(i).getChildCount() != 0) {
                liveGiftTrajectoryGroup.get(i).removeAllViews();
            }
        }
        GlideDoryUtils.loadImageBlurLiveDory(LiveDoryActivity.this, ivBgAvatar, liveAvatar);
        liveGiftTrajectoryGroup.clear();
        liveGiftPlayView.setVisibility(View.GONE);
        liveLuckyGiftWinView.releaseDory();
        liveEnterParentPage.removeAllViews();
        liveEnterParentPageBottom.removeAllViews();
        giftSenderDoryView.release();
        GiftDialogLiveDoryUtils.getInstance().cancelDoryDialog();
        LivePkSelfDoryDialogUtils.getInstance().cancelDoryDialog();
        GiftDialogLivePkDoryUtils.getInstance().cancelDoryDialog();
        etInput.setText("");
        videoCallHintDisposable.clear();
        showGiftListDisposable.clear();
        virtualCalleeDisposable.clear();
        againJoinRtmDisposable.clear();
        reportAnchorOfflineDisposable.clear();
        enterGiftDisposable.clear();
        // The listeners are detached after leaving so late RTM or RTC callbacks do not act on a
        // room that is gone.
        rtmInstanceUtils.leaveChannel();
        rtmInstanceUtils.setCalleeRespListener(null);
        rtcInstanceUtils.remoteUserLeftLiveDory();
        rtcInstanceUtils.setiRtcDoryListener(null);
        LiveRoomMessageAnalysisDoryUtils.getInstance().clearUserInfoDory();
        if (liveDivergeViewContainerPage != null && liveDivergeViewContainerPage.getChildCount() > 0) {
            liveDivergeViewContainerPage.removeAllViews();
        }
        if (liveRoomMessageDoryAdapter != null) {
            liveRoomMessageDoryAdapter.getData().clear();
            liveRoomMessageDoryAdapter.notifyDataSetChanged();
        }
        LiveGiftTrajectoryDoryUtils.getInstance(this).releaseTime();
        LiveLikesDoryUtils.getInstance().releaseLikedTimes();
        VapAnimLiveDoryDialog.getInstance().stopPlayGiftDory();
        PkEnterDialogDory.getPkEnterAnimationDory().cancelEnterAnimDory(this);
        PopLiveAudienceDory.getInstance().releaseAudiencesList();
        AtTextWatcherDoryListener.getInstance().removeTextChangedListener();
        LiveEnterAnimDoryUtils.getInstance().releaseEnterData();
        // Resets the per-room gift diamond total that loadLiveDataDory adds to.
        GiftDialogLiveDoryUtils.roomUserGiftDiamonds = 0;
    }

    @Override
    public void exitRoomDory(int leaveType, boolean isFinish) {
        leaveLiveDory(leaveType);
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void followAnchorDory(ImageView viewById) {
        LiveRoomDoryBasicMessage followMessageDory = LiveRoomMessageAnalysisDoryUtils.getInstance().getFollowMessageDory(mRoomId, mRoomOwnerInfo);
        upDateMessageList(followMessageDory);
        if (rtmInstanceUtils.getRtmChannel() == null) {
            againJoinRtmDory(followMessageDory);
        } else {
            rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(followMessageDory));
        }
        rlLiveMessageChild.scrollToPosition(liveRoomMessageDoryAdapter.getData().size() - 1);
        CallNetDoryUtils.getInstance().setAttentionDory(String.valueOf(liveAnchorUId), 0, isSuccess -> {
            if (isSuccess) {
                mRoomOwnerInfo.setFollowed(1);
                ToastUtils.show(R.string.mc);
                viewById.setVisibility(View.GONE);
                if (ivFollowPage.getVisibility() == View.VISIBLE) {
                    ivFollowPage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts after 2 seconds and retries every 2 seconds. While no channel exists it rejoins and
     * reinstalls the call listener. On the first tick that finds a channel, it sends the queued
     * message and stops itself.
     */
    private void againJoinRtmDory(LiveRoomDoryBasicMessage followMessageDory) {
        Disposable subscribe = Observable.interval(2, 2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                if (rtmInstanceUtils.getRtmChannel() == null) {
                    rtmInstanceUtils.joinRtmChannel(String.valueOf(mRoomId), rtmChannelListener);
                    rtmInstanceUtils.setCalleeRespListener(rtmCalleeRespListenerDory);
                } else {
                    rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(followMessageDory));
                    againJoinRtmDisposable.clear();
                }
            });
        againJoinRtmDisposable.add(subscribe);
    }

    @Override
    public void onCallerDismiss() {
        isCallerIng = false;
    }

    @Override
    public void openGiftListDory(LiveRoomUserInfoDoryBean userBean) {
        recvIds.clear();
        recvIds.add(userBean);
        GiftDialogLiveDoryUtils.getInstance().showManyGiftDory(this, mRoomId, liveAnchorUId, recvIds, liveAvatar,
            liveName, GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY);
    }

    @Override
    public void playGiftAnimator(String animUrl) {
        if (View.GONE == liveGiftPlayView.getVisibility()) {
            liveGiftPlayView.setVisibility(View.VISIBLE);
            VapAnimLiveDoryDialog.getInstance().showLiveRoomGiftView(this, vapAnimView, animUrl);
        } else {
            VapAnimLiveDoryDialog.getInstance().addGiftFileUrl(animUrl);
        }
    }

    @Override
    public void playGiftComplete() {
        liveGiftPlayView.setVisibility(View.GONE);
    }

    @Override
    public void playGiftAnimatorCall(String animUrl) {

    }

    @Override
    public void renewTokenLiveDory(String token) {
        rtcInstanceUtils.getRtcEngine().renewToken(token);
    }

    @Override
    public LiveRoomBasicDoryBean.RoomOwnerInfoDTO getLiveRoomOwnerInfoDory() {
        if (basicDoryBean == null) {
            LiveRoomBasicDoryBean.RoomOwnerInfoDTO roomOwnerInfoDTO = new LiveRoomBasicDoryBean.RoomOwnerInfoDTO();
            roomOwnerInfoDTO.setChargePerMin(60);
            return roomOwnerInfoDTO;
        }
        return basicDoryBean.getRoomOwnerInfo();
    }

    @Override
    public void onUserJoined(int uid) {

    }

    @Override
    public void onUserOffline() {

    }

    @Override
    public void showLiveUserInfo(LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO) {
        if (mRoomOwnerInfo == null) {
            return;
        }
        if (liveAnchorUId == audiencesDTO.getUid()) {
            audiencesDTO.setRegion(mRoomOwnerInfo.getRegion());
            LiveUserInfoDoryDialog.getInstance().showLiveUserInfo(this, this, audiencesDTO, mRoomId);
        } else {
            LiveUserInfoDoryDialog.getInstance().showAuditoriumInfo(this, this, audiencesDTO);
        }
    }

    @Override
    public void noSlidingDory() {

        pagerSnapRecyclerLayoutManager.setCanScroll(false);
    }

    @Override
    public void openSlidingDory() {
        pagerSnapRecyclerLayoutManager.setCanScroll(true);
    }

    @Override
    public boolean isSendMessageDory() {
        return (boolean) ivChatLive.getTag();
    }

    @Override
    public void atUserDory(String name) {
        clLiveChat.setVisibility(View.GONE);
        clInput.setVisibility(View.VISIBLE);
        clLiveChat.postDelayed(() -> {
            clInput.requestFocus();
            AppDoryUtils.showKeyboardDory(etInput);
            AtTextWatcherDoryListener.getInstance().insertTextForAt("@" + name);
        }, 300);
    }

    @Override
    public void onJumpToPkLiveDory(LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO) {
        List<LiveRoomListDoryBean.LiveRoomsDTO> roomsDTOList = liveVideoDoryAdapter.getData();
        Iterator<LiveRoomListDoryBean.LiveRoomsDTO> iterator = roomsDTOList.iterator();
        while (iterator.hasNext()) {
            LiveRoomListDoryBean.LiveRoomsDTO next = iterator.next();
            if (next.getUid() == liveRoomsDTO.getUid()) {
                try {
                    iterator.remove();
                } catch (Exception e) {

                }
            }
        }
        roomsDTOList.add(0, liveRoomsDTO);
        exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0, false);
        LiveRoomListDoryBean roomListDoryBean = new LiveRoomListDoryBean();
        roomListDoryBean.setLiveRooms(roomsDTOList);
        PageStartInstanceDory.getInstance().startLiveRoomListDory(this, roomListDoryBean, 0, false, netRegion, netPageNO);
    }

    @Override
    public void onRequestToken() {

        leaveLiveDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY0);
        setLiveOverNextData(this, liveAnchorUId, mRoomType);
    }

    @Override
    public void onJoinChannelSuccess() {
        LiveRoomDoryBasicMessage enterMessageDory = LiveRoomMessageAnalysisDoryUtils.getInstance().getEnterMessageDory(mRoomId);
        rtmInstanceUtils.sendMessage(JsonDoryUtil.parseBeanToJson(enterMessageDory));
        runOnUiThread(() -> {
            if (enterMessageDory.getSender().getUserLevel() > 6) {
                LiveEnterAnimDoryUtils.getInstance().addEnterUserTopDory(this, liveEnterParentPage, enterMessageDory.getSender());
            } else {
                LiveEnterAnimDoryUtils.getInstance().addEnterUserBottomDory(this, liveEnterParentPageBottom, enterMessageDory.getSender());
            }
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int state, int uid) {

        if (liveAnchorUId != uid) {
            return;
        }
        if (state == 2) {//视频解码
            runOnUiThread(() -> {
                if (mRoomOwnerInfo.getUid() == liveAnchorUId) {
                    if (live_pk.isPKModeDory()) {
                        ViewGroup container = live_pk.getPkRedContainer();
                        if (container.getChildCount() > 0) {
                            return;
                        }
                        SurfaceView _SurfaceView = rtcInstanceUtils.setupVideoDory(LiveDoryActivity.this, mRoomOwnerInfo.getUid(), false);
                        live_pk.addRedVideoView(null, _SurfaceView);
                    } else {
                        if (flRootLive.getChildCount() > 0) {
                            return;
                        }
                        reportAnchorOfflineDisposable.clear();
                        flRootLive.setVisibility(View.VISIBLE);
                        SurfaceView _SurfaceView = rtcInstanceUtils.setupVideoDory(LiveDoryActivity.this, mRoomOwnerInfo.getUid(), false);
                        flRootLive.addView(_SurfaceView);
                    }

                    if (llLeaveHint.getVisibility() == View.VISIBLE || live_pk.getRedBusyState()) {
                        llLeaveHint.setVisibility(View.GONE);
                        live_pk.setRedBusyState(false);
                    }
                }
            });
        }
    }

    /**
     * 首次初始化PK模块
     */
    private void firstShowPkViewDory() {
        // Switches the page to PK layout. llLeaveHint is redirected to the PK red busy view, so
        // later away and resume handling targets the PK side. If the page hint was visible, it is
        // hidden and the busy state is set instead.
        live_pk.setVisibility(View.VISIBLE);
        clLiveChat.setBackgroundResource(R.drawable.gn);
        ivLiveExit.setImageResource(R.mipmap.fw);
        setPkMessageListHeight();
        PkHelpDoryUtils.getInstance().setLivePKBgDory(ivBgAvatar);
        if (llLeaveHint.getVisibility() == View.VISIBLE) {//如果主播不可见，则直接显示主播不可见提示
            llLeaveHint.setVisibility(View.GONE);
            llLeaveHint = live_pk.getPkRedBusyView();
            live_pk.setRedBusyState(true);
        } else {
            llLeaveHint = live_pk.getPkRedBusyView();
        }
    }

    @Override
    public void onTokenPrivilegeWillExpire() {
        runOnUiThread(() -> LiveNetRequestDoryUtils.getInstance().renewTokenLiveDory(LiveDoryActivity.this, mRoomId, mRoomType));
    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * 申请权限
     */
    private void requestPermission(IOperationSuccessDory successDory) {
        // Asks for camera and microphone through PermissionX, with rationale and settings dialogs.
        // Success is reported only when both are granted; any denial reports failure.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, getString(R.string.mi),
                            getString(R.string.i0), getString(R.string.hz));
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.mj),
                            getString(R.string.i0));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        successDory.onSuccessDory();
                    } else {
                        successDory.onFailureDory();
                    }
                });
    }

    private void setPkMessageListHeight() {
        // Waits 200 ms so the PK view has laid out. The clear-screen layer is anchored under it
        // with 126/7 dp, and the chat list height is the screen y of the bottom entrance container
        // minus the PK height. With y = 2000 and a PK height of 900 the list gets 1100 px. A PK
        // height of 0 is replaced by 1278.
        live_pk.postDelayed(new Runnable() {
            @Override
            public void run() {
                recoveryClearScreenHeightDory(live_pk.getId(), 126, 7);
                clearScreen.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlLiveMessageChild.getLayoutParams();
                int pkHeight = live_pk.getHeight() == 0 ? 1278 : live_pk.getHeight();
                int[] location = new int[2];
                liveEnterParentPageBottom.getLocationOnScreen(location);
                LogDoryUtils.d("pkLayout", "----坐标：" + location[1] + "---------" + live_pk.getHeight());
                layoutParams.height = location[1] - pkHeight;
                rlLiveMessageChild.setLayoutParams(layoutParams);
            }
        }, 200);
    }
}
