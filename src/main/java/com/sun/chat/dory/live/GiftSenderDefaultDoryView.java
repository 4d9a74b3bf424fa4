/*
 * A view that sends one unit of the gift with id "30021" to a live room's host.
 * setOnClickerDoryListener looks the gift up in the local gift store and compares its price with
 * the shown diamond balance. If the balance is too low it opens the quick-buy dialog; otherwise it
 * builds a signed request and calls giftSendNetDory. A successful response adds to the room's
 * consumed-diamond total and posts a gift message on LiveEventBus. It also plays the gift
 * animation through the activity and adjusts local balances for the cost and any winnings. Failed
 * requests produce no visible effect.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.live.message.LiveRoomDoryBasicMessage;
import com.sun.chat.dory.live.message.LiveRoomMessageAnalysisDoryUtils;
import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.chat.dory.networkdory.NetDoryCallBack;
import com.sun.chat.dory.networkdory.NetWorkDoryApplication;
import com.sun.chat.dory.popupWindow.PopLiveAudienceDory;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.GiftLiveDoryBeanParams;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.SendGiftResultBeanDory;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class GiftSenderDefaultDoryView extends ConstraintLayout {

    public GiftSenderDefaultDoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSenderDefaultDoryView(@NonNull Context context) {
        this(context, null);
    }

    public GiftSenderDefaultDoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GiftSenderDefaultDoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates the layout directly into this view, so its children exist once any constructor
        // returns.
        LayoutInflater.from(getContext()).inflate(R.layout.gw, this);
    }

    /**
     * Performs the whole send flow when called. It returns without doing anything if gift "30021"
     * is not in the locally stored list.
     */
    public void setOnClickerDoryListener(Activity activity, LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO, int livingChannelId) {
        List<GiftsDoryEntity> giftsList = ObjectBoxDory.queryGiftListDory();
        GiftsDoryEntity giftsDoryEntity = null;
        for (int i = 0; i < giftsList.size(); i++) {
            GiftsDoryEntity entity = giftsList.get(i);
            // The loop does not break, so if several entries share the id, the last one is used.
            if (TextUtils.equals(entity.getGiftId(), "30021")) {
                giftsDoryEntity = entity;
            }
        }

        if (giftsDoryEntity == null){
            return;
        }

        int giftCount = 1;
        // Price times count is computed as long before the comparison, so a large diamond price
        // cannot overflow an int.
        if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < ((long) giftsDoryEntity.getDiamond() * giftCount)) {
            BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(activity, giftCount, false);// 余额不足，直充
        } else {
            List<Long> stringList = new ArrayList<>();
            // The host is the only recipient.
            stringList.add((long) liveRoomsDTO.getUid());

            // Signature is the MD5 of gift type, "*", count, the mix key and gift id concatenated,
            // e.g. type T, count 1: md5("T*1" + key + "30021").
            GiftLiveDoryBeanParams beanParams = new GiftLiveDoryBeanParams(livingChannelId, liveRoomsDTO.getUid(), stringList
                    , giftsDoryEntity.getGiftId(), giftCount, GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY
                    , AppDoryUtils.md5(GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY + "*" + giftCount + ConstantDory.getSignMixCk() + giftsDoryEntity.getGiftId()));
            giftSendNetDory(activity, liveRoomsDTO, livingChannelId, giftsDoryEntity, giftCount, beanParams);
        }
    }

    public final void giftSendNetDory(Activity activity, LiveRoomListDoryBean.LiveRoomsDTO liveRoomsDTO, int livingChannelId, GiftsDoryEntity giftsDoryEntity, int giftCount, GiftLiveDoryBeanParams beanParams) {
        // Posts the parameters as JSON, and tags the request with the host uid so OkHttpUtils can
        // cancel it by that tag.
        OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send-multi"))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JsonDoryUtil.parseBeanToJson(beanParams))
                .tag(liveRoomsDTO.getUid())
                .build()
                .execute(new NetDoryCallBack() {
                    @Override
                    public void onSuccessDory(String response, int id) {
                        SendGiftResultBeanDory sendGiftResultBeanDory = JsonDoryUtil.parseJsonToBean(response, SendGiftResultBeanDory.class);
                        // Acts only when the body parses, has data and has code 0; other responses
                        // are ignored like failures.
                        if (sendGiftResultBeanDory != null && sendGiftResultBeanDory.getData() != null
                                && sendGiftResultBeanDory.getCode() == 0) {
                            // The static running total of diamonds spent in this room grows by the
                            // server-reported amount, not the local price.
                            GiftDialogLiveDoryUtils.roomUserGiftDiamonds += sendGiftResultBeanDory.getData().getUserConsumed();
                            List<LiveRoomUserInfoDoryBean> liveRoomUserInfoList = new ArrayList<>();
                            // The receiver entry is built from the room listing data, not from the
                            // server response.
                            LiveRoomUserInfoDoryBean mLiveRoomUserInfoDoryBean = new LiveRoomUserInfoDoryBean();
                            mLiveRoomUserInfoDoryBean.setUid(liveRoomsDTO.getUid());
                            mLiveRoomUserInfoDoryBean.setNickName(liveRoomsDTO.getNickName());
                            mLiveRoomUserInfoDoryBean.setAvatar(liveRoomsDTO.getAvatar());
                            mLiveRoomUserInfoDoryBean.setCountry(liveRoomsDTO.getCountry());
                            mLiveRoomUserInfoDoryBean.setRegion(liveRoomsDTO.getRegion());
                            mLiveRoomUserInfoDoryBean.setUserLevel(liveRoomsDTO.getUserLevel());
                            liveRoomUserInfoList.add(mLiveRoomUserInfoDoryBean);
                            // The message mixes the server's gift id and winnings with the locally
                            // stored price and icon.
                            LiveRoomDoryBasicMessage messageDory = LiveRoomMessageAnalysisDoryUtils.getInstance().getImgMessageDory(livingChannelId
                                    , sendGiftResultBeanDory.getData().getGiftId(), giftCount, giftsDoryEntity.getDiamond()
                                    , sendGiftResultBeanDory.getData().getWinningDiamonds(), giftsDoryEntity.getIconUrl(), liveRoomUserInfoList);
                            // Listeners subscribed to this key render the gift in the room's
                            // message list.
                            LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").post(messageDory);
                            // The entity is looked up again by id; the animation plays only if it
                            // is still found.
                            GiftsDoryEntity giftsDoryRefresh = CommonDoryUtil.getGiftEntity(giftsDoryEntity.getGiftId());
                            if (giftsDoryRefresh != null) {//礼物特效
                                FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(activity.getApplicationContext()
                                        , "vapGiftDory", giftsDoryRefresh.getName());
                                // The animation file is located under the "vapGiftDory" folder by
                                // gift name. The cast requires the activity to implement
                                // ILiveDoryListener.
                                String excelFilePath = fileDownLoadDoryUtils.getFilePathDory();
                                ((ILiveDoryListener) activity).playGiftAnimator(excelFilePath);
                            }
                            //接口获取
                            BaseDataDoryUtil.getInstance().decreaseUserBalance(sendGiftResultBeanDory.getData().getUserConsumed());
                            // The cost has already been taken from the local balance before the
                            // audience info refresh.
                            PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
                            // Any winnings are added back to the local balance and shown in the
                            // lucky-gift dialog.
                            if (sendGiftResultBeanDory.getData().getWinningDiamonds() > 0) {
                                BaseDataDoryUtil.getInstance().increaseUserBalance(sendGiftResultBeanDory.getData().getWinningDiamonds());
                                LuckGiftDiamondDoryDialog.getInstance().showLuckGiftDiamondDoryDialog(activity, sendGiftResultBeanDory.getData().getWinningDiamonds());
                            }
                            // The shown balance is refreshed last, after both local balance
                            // adjustments.
                            CallLineCalculateDiamondDory.getInstance().upDateLiveBalance();
                        }
                    }

                    // Network failures are silently dropped; the balance is left as it was.
                    @Override
                    public void onFailureDory(Call call, Exception e, int id) {
                    }
                });
    }
}
