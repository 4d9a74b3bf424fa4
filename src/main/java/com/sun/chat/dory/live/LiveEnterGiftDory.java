/*
 * Shows a panel offering the first cached gift for a live room's anchor and sends that gift when
 * the user taps send. setLiveEnterGiftDataDory fades the panel in, blocks room sliding through the
 * listener, fills the views from the gift entity and the room DTO, then wires the buttons. Sending
 * checks the local balance, posts a JSON request, and on a success code updates balances and
 * counters, broadcasts a gift message on LiveEventBus, hides the panel, unblocks sliding and plays
 * the gift animation. The follow state is fetched asynchronously and comes back through
 * getAnchorFollowState, which needs ivFollow already set.
 */
package com.sun.chat.dory.live;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.sun.chat.dory.utilsdory.AnimaDoryUtils;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.CallNetDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.FileDownLoadDoryUtils;
import com.sun.chat.dory.utilsdory.GlideDoryUtils;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.GiftLiveDoryBeanParams;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;
import com.sun.moon.dataDory.bean.SendGiftResultDoryBean;
import com.sun.moon.dataDory.db.GiftsDoryEntity;
import com.sun.moon.dataDory.inter.IAnchorFollowState;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class LiveEnterGiftDory implements IAnchorFollowState {
    /**
     * Kept as a field so the asynchronous follow-state callback can reach it; it stays null until
     * setLiveEnterGiftDataDory has run past its early return.
     */
    public ImageView ivFollow;

    public ILiveDoryListener iLiveDoryListener;

    public void setLiveEnterGiftDataDory(Activity mContext, LiveRoomListDoryBean.LiveRoomsDTO roomsDTO , long roomId, View vLiveEnterGiftDory,ILiveDoryListener iLiveDoryListener) {
        this.iLiveDoryListener=iLiveDoryListener;
        // Only the first cached gift is offered. With an empty list the method returns after
        // storing the listener, so the panel stays hidden and sliding is never blocked.
        List<GiftsDoryEntity> list = ObjectBoxDory.queryGiftListDory();
        if (CommonDoryUtil.isEmpty(list)) return;
        GiftsDoryEntity giftsDoryEntity = list.get(0);
        // Alpha is set to 0 before the view becomes visible so that it fades in over 300 ms
        // instead of appearing at full opacity first.
        vLiveEnterGiftDory.setAlpha(0F);
        vLiveEnterGiftDory.setVisibility(View.VISIBLE);
        AnimaDoryUtils.alphaTo1fAnimator(vLiveEnterGiftDory,300);
        // Sliding stays blocked while the panel is up; within this class it is unblocked only in
        // the successful send path below.
        iLiveDoryListener.noSlidingDory();
        ImageView ivLiveUserPortrait = vLiveEnterGiftDory.findViewById(R.id.qi);
        ImageView ivLiveCountry = vLiveEnterGiftDory.findViewById(R.id.qy);
        TextView tvLiveUserName = vLiveEnterGiftDory.findViewById(R.id.ace);
        TextView tvLiveUserID = vLiveEnterGiftDory.findViewById(R.id.abg);
        TextView tvLiveDiamond = vLiveEnterGiftDory.findViewById(R.id.aak);
        ImageView ivLiveGiftIcon = vLiveEnterGiftDory.findViewById(R.id.tu);
        TextView tvLiveGiftName = vLiveEnterGiftDory.findViewById(R.id.ab5);
        ImageView vLiveClose = vLiveEnterGiftDory.findViewById(R.id.v6);
        Button vLiveLeaveRoom = vLiveEnterGiftDory.findViewById(R.id.h1);
        Button vLiveEnterSendGift = vLiveEnterGiftDory.findViewById(R.id.h4);
        ivFollow = vLiveEnterGiftDory.findViewById(R.id.to);
        tvLiveDiamond.setText(giftsDoryEntity.getDiamond() + "");
        GlideDoryUtils.loadImageDory(mContext, ivLiveGiftIcon, giftsDoryEntity.getIconUrl());
        tvLiveGiftName.setText(CommonDoryUtil.getGiftLocalName(giftsDoryEntity.getGiftId()));
        GlideDoryUtils.loadImageDory(mContext, ivLiveUserPortrait, roomsDTO.getAvatar());
        tvLiveUserName.setText(roomsDTO.getNickName());
        tvLiveUserID.setText(String.valueOf(roomsDTO.getUid()));

        vLiveEnterSendGift.setOnClickListener(view -> {
            // A balance below the gift price opens the quick-buy dialog and sends nothing. For
            // example, a balance of 50 against a price of 100 shows the dialog and returns.
            if (CallLineCalculateDiamondDory.getInstance().getGiftListShowDiamondLong() < giftsDoryEntity.getDiamond()) {
                BuyDiamondDoryDialog.getInstance().quickBuyDiamondCallDory(mContext, 1, false);
                return;
            }
            List<Long> userIds = new ArrayList<>();
            userIds.add((long) roomsDTO.getUid());
            // The anchor is both the receiver and the only entry in the user list, with a count of
            // 1. The last argument is an MD5 of the gift type, the count, the sign mix value and
            // the gift id, joined in that order.
            GiftLiveDoryBeanParams giftLiveDoryBeanParams = new GiftLiveDoryBeanParams(roomId, roomsDTO.getUid(), userIds, giftsDoryEntity.getGiftId(), 1, GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY
                    , AppDoryUtils.md5(GiftDialogLiveDoryUtils.GIFT_TYPE_LIVE_DORY + "*" + 1+ ConstantDory.getSignMixCk() + giftsDoryEntity.getGiftId()) );
            // The request is tagged with the anchor uid.
            OkHttpUtils.postString().url(NetWorkDoryApplication.getFullUrlDory("/journey/dory/gift/send-multi"))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(JsonDoryUtil.parseBeanToJson(giftLiveDoryBeanParams))
                    .tag(roomsDTO.getUid()).build()
                    .execute(new NetDoryCallBack() {
                        @Override
                        public void onSuccessDory(String response, int id) {
                            SendGiftResultDoryBean bean = JsonDoryUtil.parseJsonToBean(response, SendGiftResultDoryBean.class);
                            // A null bean, null data or a non-zero code leaves the panel and
                            // balance untouched.
                            if (bean != null && bean.getData() != null) {
                                if (bean.getCode() == 0) {
                                    // Adds the consumed amount to a static running total shared
                                    // with the gift dialog code.
                                    GiftDialogLiveDoryUtils.roomUserGiftDiamonds += bean.getData().getUserConsumed();
                                    List<LiveRoomUserInfoDoryBean> beans = new ArrayList<>();
                                    LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean = new LiveRoomUserInfoDoryBean();
                                    liveRoomUserInfoDoryBean.setUid(roomsDTO.getUid());
                                    liveRoomUserInfoDoryBean.setNickName(roomsDTO.getNickName());
                                    liveRoomUserInfoDoryBean.setAvatar(roomsDTO.getAvatar());
                                    liveRoomUserInfoDoryBean.setCountry(roomsDTO.getCountry());
                                    liveRoomUserInfoDoryBean.setRegion(roomsDTO.getRegion());
                                    liveRoomUserInfoDoryBean.setUserLevel(roomsDTO.getUserLevel());
                                    beans.add(liveRoomUserInfoDoryBean);
                                    // The message uses the gift id returned by the server, a count
                                    // of 1 and the local entity's price and icon, with the anchor
                                    // as the only recipient.
                                    LiveRoomDoryBasicMessage liveRoomDoryBasicMessage = LiveRoomMessageAnalysisDoryUtils.getInstance().getImgMessageDory((int) roomId, bean.getData().getGiftId(), 1, giftsDoryEntity.getDiamond(), bean.getData().getWinningDiamonds(), giftsDoryEntity.getIconUrl(), beans);
                                    LiveEventBus.get("DORY_MESSAGE_GIFT_SEND_LIVE").post(liveRoomDoryBasicMessage);
                                    // The balance is lowered by the server's consumed amount, not
                                    // by the local price. Any winnings are added back below, so
                                    // consumed 100 with winnings 30 gives a net change of −70.
                                    BaseDataDoryUtil.getInstance().decreaseUserBalance(bean.getData().getUserConsumed());
                                    PopLiveAudienceDory.getInstance().upDateLocalUserAudienceInfoDory();
                                    AnimaDoryUtils.alphaTo0fGoneAnimator(vLiveEnterGiftDory,true,300);
                                    iLiveDoryListener.openSlidingDory();
                                    // The animation file path is built from the application
                                    // context, the "vapGiftDory" folder and the gift name.
                                    FileDownLoadDoryUtils fileDownLoadDoryUtils = new FileDownLoadDoryUtils(mContext.getApplicationContext(), "vapGiftDory", giftsDoryEntity.getName());
                                    iLiveDoryListener.playGiftAnimator(fileDownLoadDoryUtils.getFilePathDory());
                                    if (bean.getData().getWinningDiamonds() > 0) {
                                        BaseDataDoryUtil.getInstance().increaseUserBalance(bean.getData().getWinningDiamonds());
                                        LuckGiftDiamondDoryDialog.getInstance().showLuckGiftDiamondDoryDialog(mContext, bean.getData().getWinningDiamonds());
                                    }
                                 // Runs after both local balance changes so the live balance
                                 // display reflects the net result.
                                 CallLineCalculateDiamondDory.getInstance().upDateLiveBalance();
                                }
                            }
                        }

                        @Override
                        public void onFailureDory(Call call, Exception e, int id) {

                        }
                    });
        });
        // Passes this object as the IAnchorFollowState, so the answer arrives in
        // getAnchorFollowState.
        CallNetDoryUtils.getInstance().getFollowStateDory(String.valueOf(roomsDTO.getUid()),this);
        ivFollow.setOnClickListener(view -> {
            iLiveDoryListener.followAnchorDory(ivFollow);
        });

        // The close icon and the leave-room button trigger the same exit call with the same leave
        // type.
        vLiveClose.setOnClickListener(view -> {
            iLiveDoryListener.exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY1,true);
        });

        vLiveLeaveRoom.setOnClickListener(view -> {
            iLiveDoryListener.exitRoomDory(ConstantDory.LEAVE_LEAVE_TYPE_DORY1,true);
        });
    }

    @Override
    public void getAnchorFollowState(boolean followState) {
        if(ivFollow==null){
            return;
        }
        if (followState) {
            ivFollow.setVisibility(View.GONE);
        } else{
            ivFollow.setVisibility(View.VISIBLE);
        }
    }
}
