/*
 * Callbacks that a live-room activity supplies to its views and helpers, for example sliding
 * control, leaving the room, playing gift animations and opening user panels.
 * GiftSenderDefaultDoryView casts its activity to this type to play gift effects.
 */
package com.sun.chat.dory.live;

import android.widget.ImageView;

import com.sun.chat.dory.live.message.LiveRoomUserInfoDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.bean.LiveRoomListDoryBean;

public interface ILiveDoryListener {
    void noSlidingDory();

    void openSlidingDory();

    void exitRoomDory(int uid_type, boolean showDialog);

    void leaveLiveDory(int type);

    /**
     * Receives a local animation file path built from the gift's name.
     */
    void playGiftAnimator(String excelFilePath);

    void onJumpToPkLiveDory(LiveRoomListDoryBean.LiveRoomsDTO roomsDTO);

    void onCallerDismiss();

    void showLiveUserInfo(LiveRoomBasicDoryBean.AudiencesDTO audiencesDTO);

    LiveRoomBasicDoryBean.RoomOwnerInfoDTO getLiveRoomOwnerInfoDory();

    void renewTokenLiveDory(String token);

    void openGiftListDory(LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean);

    void atUserDory(String coGuestUid);

    void followAnchorDory(ImageView imageView);

    boolean isSendMessageDory();
}
