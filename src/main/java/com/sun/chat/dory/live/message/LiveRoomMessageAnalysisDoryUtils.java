/*
 * Builds the messages the current user sends into a live room as LiveRoomDoryBasicMessage objects.
 * Every builder goes through getBasicMessageDory, which sets the code, uses the room id as the
 * channel id and attaches a freshly built sender. Builders with a payload fill a payload bean and
 * store it as a JSON string through setData. The shared instance keeps the user's in-room info:
 * after initUserInfoDory the sender is copied from it, and before any init or after
 * clearUserInfoDory it is copied from the locally stored user.
 */
package com.sun.chat.dory.live.message;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.bean.LiveRoomBasicDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.utilsDory.JsonDoryUtil;

import java.util.List;

/*直播间公共消息的构建*/
public class LiveRoomMessageAnalysisDoryUtils {

    /**
     * Holder-class singleton: INSTANCE is created when SingletonHolder is first initialized, which
     * the JVM does once even under concurrent calls.
     */
    public static LiveRoomMessageAnalysisDoryUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Keeps the reference, so later changes to the same DTO show up in messages built afterwards.
     */
    public void initUserInfoDory(LiveRoomBasicDoryBean.MyselfInfoDTO myselfInfoDTO) {
        this.myselfInfoDTO = myselfInfoDTO;
    }

    /**
     * From here on, senders fall back to the local user entity.
     */
    public void clearUserInfoDory() {
        this.myselfInfoDTO = null;
    }

    public static class SingletonHolder {
        private static final LiveRoomMessageAnalysisDoryUtils INSTANCE = new LiveRoomMessageAnalysisDoryUtils();

        private SingletonHolder() {
        }
    }

    /**
     * Null until initUserInfoDory and again after clearUserInfoDory; getSendUserInfoDory picks its
     * data source by checking it.
     */
    private LiveRoomBasicDoryBean.MyselfInfoDTO myselfInfoDTO;

    /*设置发送消息的用户信息，未初始化房间内信息时使用本地用户信息*/
    public LiveRoomUserInfoDoryBean getSendUserInfoDory(int roomId) {
        // A new bean per call, so each message holds the sender values read at build time.
        LiveRoomUserInfoDoryBean liveRoomUserInfoDoryBean = new LiveRoomUserInfoDoryBean();
        if (myselfInfoDTO == null) {
            // The entity from getUserInfo is read without a null check, so it must exist here; in
            // this branch bannedMessage is set to 1 instead of being taken from the entity.
            UserDoryEntity userDoryEntity = BaseDataDoryUtil.getInstance().getUserInfo();
            liveRoomUserInfoDoryBean.setUid(userDoryEntity.getUid());
            liveRoomUserInfoDoryBean.setAvatar(userDoryEntity.getAvatar());
            liveRoomUserInfoDoryBean.setNickName(userDoryEntity.getNickName());
            liveRoomUserInfoDoryBean.setVipMember(userDoryEntity.isVipMember());
            liveRoomUserInfoDoryBean.setAge(userDoryEntity.getAge());
            liveRoomUserInfoDoryBean.setGender(userDoryEntity.getGender());
            liveRoomUserInfoDoryBean.setUserLevel(userDoryEntity.getUserLevel());
            liveRoomUserInfoDoryBean.setBannedMessage(1);
        } else {
            // In-room values, including the room's own bannedMessage value.
            liveRoomUserInfoDoryBean.setUid(myselfInfoDTO.getUid());
            liveRoomUserInfoDoryBean.setAvatar(myselfInfoDTO.getAvatar());
            liveRoomUserInfoDoryBean.setNickName(myselfInfoDTO.getNickName());
            liveRoomUserInfoDoryBean.setVipMember(myselfInfoDTO.isVipMember());
            liveRoomUserInfoDoryBean.setAge(myselfInfoDTO.getAge());
            liveRoomUserInfoDoryBean.setGender(myselfInfoDTO.getGender());
            liveRoomUserInfoDoryBean.setUserLevel(myselfInfoDTO.getUserLevel());
            liveRoomUserInfoDoryBean.setBannedMessage(myselfInfoDTO.getBannedMessage());
        }
        // Both branches end here, so the room id, region, country and the static gift diamond
        // count are set the same way whatever the source.
        liveRoomUserInfoDoryBean.setRoomId((long) roomId);
        liveRoomUserInfoDoryBean.setRegion(ConstantDory.getUserRegion());
        liveRoomUserInfoDoryBean.setCountry(ConstantDory.getUserCountry());
        liveRoomUserInfoDoryBean.setGiftDiamonds(GiftDialogLiveDoryUtils.roomUserGiftDiamonds);
        return liveRoomUserInfoDoryBean;
    }

    /**
     * Shared base of every builder below. Data is left unset, so join and user-info-update
     * messages go out with no payload; channelId and the sender's roomId both come from roomId.
     */
    public LiveRoomDoryBasicMessage getBasicMessageDory(int code, int roomId) {
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = new LiveRoomDoryBasicMessage();
        liveRoomBasicMessageDory.setCode(code);
        liveRoomBasicMessageDory.setChannelId((long) roomId);
        liveRoomBasicMessageDory.setSender(getSendUserInfoDory(roomId));
        return liveRoomBasicMessageDory;
    }

    /*1301进入房间*/
    public LiveRoomDoryBasicMessage getEnterMessageDory(int roomId) {
        return getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_JOIN, roomId);
    }

    /*200文字*/
    public LiveRoomDoryBasicMessage getTextMessageDory(int roomId, String mInput) {
        // mInput is stored as given, with no null or length check; the language comes from
        // ConstantDory.LANG.
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_TEXT, roomId);
        LiveRoomTextDoryMessage liveRoomTextDoryMessage = new LiveRoomTextDoryMessage();
        liveRoomTextDoryMessage.setLang(ConstantDory.LANG);
        liveRoomTextDoryMessage.setContent(mInput);
        liveRoomBasicMessageDory.setData(JsonDoryUtil.parseBeanToJson(liveRoomTextDoryMessage));
        return liveRoomBasicMessageDory;
    }

    /*1501喜好*/
    public LiveRoomDoryBasicMessage getLikesMessageDory(int roomId, int likedTimes) {
        // Code 1501 with a LiveRoomLikesDoryMessage payload; only likedTimes is set, so for
        // likedTimes 3 the bean holds likedTimes 3 while heatValue and messageCode stay 0.
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_REPORT_LIKING, roomId);
        LiveRoomLikesDoryMessage liveRoomLikesDoryMessage = new LiveRoomLikesDoryMessage();
        liveRoomLikesDoryMessage.setLikedTimes(likedTimes);
        liveRoomBasicMessageDory.setData(JsonDoryUtil.parseBeanToJson(liveRoomLikesDoryMessage));
        return liveRoomBasicMessageDory;
    }

    /*2401用户信息更新*/
    public LiveRoomDoryBasicMessage getUpDateUserInfoMessageDory(int roomId) {
        return getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_UPDATE_USERINFO, roomId);
    }

    /*0警告*/
    public LiveRoomDoryBasicMessage getWarningMessageDory(int roomId) {
        // Same shape as a text message, but the content is the R.string.kl resource resolved
        // through ApplicationDory.contextDory, which must be set by then.
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_WARNING, roomId);
        LiveRoomTextDoryMessage liveRoomTextDoryMessage = new LiveRoomTextDoryMessage();
        liveRoomTextDoryMessage.setLang(ConstantDory.LANG);
        liveRoomTextDoryMessage.setContent(ApplicationDory.contextDory.getString(R.string.kl));
        liveRoomBasicMessageDory.setData(JsonDoryUtil.parseBeanToJson(liveRoomTextDoryMessage));
        return liveRoomBasicMessageDory;
    }

    /*1201关注*/
    public LiveRoomDoryBasicMessage getFollowMessageDory(int roomId, LiveRoomBasicDoryBean.RoomOwnerInfoDTO roomOwnerInfoDTO) {
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_FOLLOW, roomId);
        LiveRoomFollowedDoryMessage liveRoomFollowedDoryMessage = new LiveRoomFollowedDoryMessage();
        // Despite the variable name, this bean describes the room owner, taken from
        // roomOwnerInfoDTO, as the followed user.
        LiveRoomUserInfoDoryBean follower = new LiveRoomUserInfoDoryBean();
        follower.setUid(roomOwnerInfoDTO.getUid());
        follower.setRoomId((long) roomId);
        follower.setAvatar(roomOwnerInfoDTO.getAvatar());
        // Region and country come from ConstantDory, which holds the current user's values, not
        // from the owner DTO; the gift diamonds likewise come from the global count.
        follower.setRegion(ConstantDory.getUserRegion());
        follower.setNickName(roomOwnerInfoDTO.getNickName());
        follower.setVipMember(roomOwnerInfoDTO.isVipMember());
        follower.setAge(roomOwnerInfoDTO.getAge());
        follower.setGender(roomOwnerInfoDTO.getGender());
        follower.setCountry(ConstantDory.getUserCountry());
        follower.setUserLevel(roomOwnerInfoDTO.getUserLevel());
        follower.setFollowed(roomOwnerInfoDTO.getFollowed());
        follower.setLikedTimes((long) roomOwnerInfoDTO.getLikedTimes());
        follower.setGiftDiamonds(GiftDialogLiveDoryUtils.roomUserGiftDiamonds);
        liveRoomFollowedDoryMessage.setFollowed(follower);
        liveRoomBasicMessageDory.setData(JsonDoryUtil.parseBeanToJson(liveRoomFollowedDoryMessage));
        return liveRoomBasicMessageDory;
    }

    /*1101礼物*/
    public LiveRoomDoryBasicMessage getImgMessageDory(int roomId, String giftId, int count, int diamond, int winningDiamonds, String iconUrl, List<LiveRoomUserInfoDoryBean> receivers) {
        // Gift (1101) payload; giftId, count, diamond and winningDiamonds are passed through
        // unchecked.
        LiveRoomDoryBasicMessage liveRoomBasicMessageDory = getBasicMessageDory(LiveRoomCommonDoryMessage.ROOM_CODE_DORY_GIFT, roomId);
        LiveRoomGiftDoryMessage liveRoomGiftDoryMessage = new LiveRoomGiftDoryMessage();
        liveRoomGiftDoryMessage.setGiftId(giftId);
        liveRoomGiftDoryMessage.setCount(count);
        liveRoomGiftDoryMessage.setIconUrl(iconUrl);
        liveRoomGiftDoryMessage.setDiamond(diamond);
        liveRoomGiftDoryMessage.setWinningDiamonds(winningDiamonds);
        // setReceivers also fills strReceivers, so the payload bean holds the receivers both as a
        // list and as a JSON string.
        liveRoomGiftDoryMessage.setReceivers(receivers);
        liveRoomBasicMessageDory.setData(JsonDoryUtil.parseBeanToJson(liveRoomGiftDoryMessage));
        return liveRoomBasicMessageDory;
    }
}
