/*
 * A send button for repeated gifting. startCountDownDory shows the view and runs a 30-second
 * window with an arc and a seconds label, then hides the view when the window runs out. The
 * subscriptions held in mDisposable double as the state flag, so isStartCountDownDory is true only
 * while a countdown is live. setOnClickerDoryListener wires a click that checks the shown diamond
 * balance and posts a gift request; on a good reply it updates local totals, posts a gift message,
 * plays the animation, adjusts the balance and shows any lucky win. setCallOnClickerDoryListener
 * instead hands clicks to GiftDialogDoryUtils, and release stops everything and fades the view
 * out.
 */
package com.sun.chat.dory.live.gift;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.live.ILiveDoryListener;
import com.sun.chat.dory.live.LuckGiftDiamondDoryDialog;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomGiftDoryMessage;
import com.sun.chat.dory.live.message.LiveRoomMessageAnalysisDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.popupWindow.PopLiveAudienceDory;
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.viewsdory.ProgressBarCircleDoryView;
import com.sun.chat.dory.viewsdory.gift.GiftDialogDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.bean.GiftLiveDoryBeanParams;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.SendGiftResultDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.LogDoryUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 礼物发送按钮
 *
 */
public class GiftSenderDoryView extends ConstraintLayout {
    //连发发送的时间
    public TextView tvSecond;
    /**
     * Arc progress view that runs alongside the countdown; it is stopped whenever the countdown
     * ends, restarts or is released.
     */
    public ProgressBarCircleDoryView plTime;
    //Disposable列表
    public CompositeDisposable mDisposable = new CompositeDisposable();
    //礼物面板的点击事件
    public GiftDialogDoryUtils giftDialogClickUtilsListener;

    //根据Disposable列表是否为空来判断是否处于可连发的状态
    public boolean isStartCountDownDory() {
        // clear() empties the container, so the size drops to 0 as soon as a countdown ends,
        // restarts or release runs.
        return mDisposable.size() > 0;
    }

    public GiftSenderDoryView(Context context) {
        this(context, null);
    }

    public GiftSenderDoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSenderDoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GiftSenderDoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(R.layout.gx, this);
        tvSecond = findViewById(R.id.adg);
        plTime = findViewById(R.id.a3e);
    }

    //倒计时
    public void startCountDownDory() {
        //初始化数据
        tvSecond.setText("30");
        // The tag holds the remaining seconds as an Integer, and each tick reads the count back
        // from it, so the label text is for display only.
        tvSecond.setTag(30);
        //显示GiftSenderDoryView
        if (getVisibility() != VISIBLE) {
            // On the first start the view is made visible and faded in over 200 ms.
            setVisibility(VISIBLE);
            AnimaDoryUtils.alphaTo1fAnimator(this, 200);
        } else {
            // If the view is already showing, a countdown may still be running; the old arc and
            // subscription are stopped first so two timers never decrement the same tag.
            plTime.stopAnima();
            mDisposable.clear();
        }
        //开始圆弧动画
        plTime.setDuration(30000);
        // 30000 ms matches the 30 one-second ticks that follow, so the arc and the label finish
        // together.
        plTime.start();
        //连发按钮读秒
        Disposable subscribe = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aLong) -> {
                    //获取时间，将时间减一
                    int i = Integer.parseInt(String.valueOf(tvSecond.getTag())) - 1;
                    //如果时间小于等于0，表示连发结束了，隐藏GiftSenderDoryView，清空mDisposable
                    if (i <= 0) {
                        // Ticks begin one second after subscribing, and tick k stores 30 - k: tick
                        // 29 shows 1, and tick 30 computes 0 and ends here about 30 seconds after
                        // the start. Clearing disposes this subscription from inside its own
                        // callback, so no later tick runs.
                        plTime.stopAnima();
                        mDisposable.clear();
                        AnimaDoryUtils.alphaTo0fGoneAnimator(GiftSenderDoryView.this, true, 200);
                        return;
                    }
                    //不小于等于0的时候
                    tvSecond.setText(String.valueOf(i));
                    tvSecond.setTag(i);
                });
        // Adding the subscription is what makes isStartCountDownDory report true until the
        // container is cleared.
        mDisposable.add(subscribe);
    }

    /**
     * 主播送出礼物
     *
     * @param activity
     * @param dialogListener
     * @param roomsDTO
     * @param targetId
     * @param liveRoomGiftDoryMessage
     */
    public void setOnClickerDoryListener(Activity activity, ILiveDoryListener dialogListener, LiveRoomListDoryBean.LiveRoomsDTO roomsDTO,
                                         int targetId, LiveRoomGiftDoryMessage liveRoomGiftDoryMessage) {
        // The count is read once when the listener is set, so every click sends this message's
        // quantity.
        int count = liveRoomGiftDoryMessage.getCount();
        //点击送出礼物
        setOnClickListener(v -> {
        // Logs the stored user balance beside the balance the gift list shows; only the latter
        // decides the check below.
        LogDoryUtils.d("hpy", BaseDataDoryUtil.getInstance().getUserInfo().getBalance() + "--------" +
                    CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong());
            //如果给主播送出的礼物价值大于当前钻石余额，进入购买钻石界面
            if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < (long) liveRoomGiftDoryMessage.getDiamond() * count) {
                // The cost is computed as a long before multiplying, so large totals do not
                // overflow int: 500 diamonds times 99 is 49500. A cost above the shown balance
                // opens quick purchase and sends nothing.
                BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(activity, 1, false);
                return;
            }

            //创建赠送对象Uid列表
            List<Long> sendTargetIds = new ArrayList<>();
            // The room's uid is the only recipient. The request also carries an md5 signature
            // built from the gift type, "*", the count, ConstantDory's mixing value and the gift
            // id, in that order.
            sendTargetIds.add((long) roomsDTO.getUid());
            //创建GiftLiveDoryBeanParams对象
            GiftLiveDoryBeanParams giftSendParams = new GiftLiveDoryBeanParams((long) targetId,
                    (long) roomsDTO.getUid(), sendTargetIds, liveRoomGiftDoryMessage.getGiftId(), count, GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY,
                    AppDoryUtils.md5(GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY + "*" + count + ConstantDory.getSignMixCk() + liveRoomGiftDoryMessage.getGiftId()));

            //向服务器发送送出礼物的请求
            OkHttpUtils.postString()
                    .url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send-multi"))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JsonDoryUtil.parseBeanToJson(giftSendParams))
                    .tag(roomsDTO.getUid())
                    .build()
                    .execute(new NetDoryCallBack() {
                        // The reply changes nothing locally unless it parses, has data and has
                        // code 0.
                        @Override
                        public void onSuccessDory(String body, int id) {
                            //解析服务器返回的SendGiftResultDoryBean对象
                            SendGiftResultDoryBean sendGiftResultBean = JsonDoryUtil.parseJsonToBean(body, SendGiftResultDoryBean.class);
                            //判断结果是否正常
                            if (sendGiftResultBean != null && sendGiftResultBean.getData() != null && sendGiftResultBean.getCode() == 0) {
                                //给本地记录的本次通话赠送礼物的数量都加上本次赠送的钻石数量
                                GiftDialogLiveDoryUtils.roomUserGiftDiamonds += sendGiftResultBean.getData().getUserConsumed().intValue();
                                //创建嵌套列表对象
                                List<LiveRoomUserInfoDoryBean> liveRoomUserInfoBeans = new ArrayList<>();
                                // A single entry describing the room owner, copied from roomsDTO,
                                // for the gift message posted below.
                                LiveRoomUserInfoDoryBean liveRoomUserInfoBean = new LiveRoomUserInfoDoryBean();
                                // 赋值
                                liveRoomUserInfoBean.setUid(roomsDTO.getUid());
                                liveRoomUserInfoBean.setNickName(roomsDTO.getNickName());
                                liveRoomUserInfoBean.setAvatar(roomsDTO.getAvatar());
                                liveRoomUserInfoBean.setCountry(roomsDTO.getCountry());
                                liveRoomUserInfoBean.setRegion(roomsDTO.getRegion());
                                liveRoomUserInfoBean.setUserLevel(roomsDTO.getUserLevel());
                                // 将编辑好的嵌套对象添加到列表
                                liveRoomUserInfoBeans.add(liveRoomUserInfoBean);

                                //创建LiveRoomBasicMessage对象，直播间礼物信息
                                LiveRoomDoryBasicMessage imgMessage = LiveRoomMessageAnalysisDoryUtils.getInstance()
                                        .getImgMessageDory(targetId, sendGiftResultBean.getData().getGiftId(), count,
                                                liveRoomGiftDoryMessage.getDiamond(), sendGiftResultBean.getData().getWinningDiamonds(),
                                                liveRoomGiftDoryMessage.getIconUrl(), liveRoomUserInfoBeans);
                                //发送暴风礼物显示消息
                                LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").post(imgMessage);

                                //播放主播送出的礼物动画
                                GiftsDoryEntity giftEntity = CommonDoryUtil.getGiftEntity(liveRoomGiftDoryMessage.getGiftId());
                                // The animation plays only when the gift id is found in the local
                                // gift data; the path names a file under "vapGiftDory" named after
                                // the gift.
                                if (giftEntity != null) {
                                    FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(activity.getApplicationContext(),
                                            "vapGiftDory", giftEntity.getName());
                                    dialogListener.playGiftAnimator(fileDownLoadDoryUtils.getFilePathDory());
                                }

                                //钻石数量减少
                                BaseDataDoryUtil.getInstance().decreaseUserBalance(sendGiftResultBean.getData().getUserConsumed());
                                //刷新观众列表
                                PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
                                //查询是否有幸运钻石，有的话弹出中奖界面
                                if (sendGiftResultBean.getData().getWinningDiamonds().intValue() > 0) {
                                    //幸运钻石数量增加
                                    BaseDataDoryUtil.getInstance().increaseUserBalance(sendGiftResultBean.getData().getWinningDiamonds());
                                    //弹出中奖界面
                                    LuckGiftDiamondDoryDialog.getInstance().showLuckGiftDiamondDoryDialog(activity, sendGiftResultBean.getData().getWinningDiamonds());
                                }
                                // Runs after the consumed amount is subtracted and any win is
                                // added back, so the refreshed live balance reflects both: sending
                                // 100 and winning 300 nets +200.
                                CallLineCalculateDiamondDory.getInstance().upDateLiveBalance();
                            }
                        }

                        // Failures are ignored: no balance, total or message changes, and no
                        // retry.
                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {
                        }
                    });
        });
    }

    /**
     * The subscriptions are cleared first so isStartCountDownDory turns false at once; then the
     * arc stops and the view fades out over 200 ms.
     */
    public void release() {
        mDisposable.clear();
        plTime.stopAnima();
        AnimaDoryUtils.alphaTo0fGoneAnimator(this, true, 200);
    }

    /**
     * 用户送出礼物
     *
     * @param activity
     * @param giftInfoBean
     * @param targetId
     * @param callId
     * @param i
     */
    public void setCallOnClickerDoryListener(Activity activity, GiftsDoryEntity giftInfoBean,
                                             String targetId, String callId, int i) {
        // Each call creates a new helper and replaces the previous one, so clicks use the
        // arguments from the latest call.
        giftDialogClickUtilsListener = new GiftDialogDoryUtils();
        //点击事件
        setOnClickListener(v -> {
            // The activity and target are set on every click, right before the send.
            giftDialogClickUtilsListener.setActivityTargetId(activity, targetId);
            giftDialogClickUtilsListener.sendNetGift(giftInfoBean, callId, i);
        });
    }
}
