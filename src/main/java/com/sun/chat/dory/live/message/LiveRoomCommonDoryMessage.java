/*
 * Integer message codes for live-room messages, one constant per kind, with the meaning given in
 * the comment above each. LiveRoomMessageAnalysisDoryUtils passes several of them as the code of
 * outgoing messages, for example 1301 for joining a room and 200 for text.
 */
package com.sun.chat.dory.live.message;

/**
 * Only constants are declared here. LiveRoomFollowedDoryMessage and LiveRoomGiftDoryMessage repeat
 * 1201 and 1101 as their own CODE literals, and LiveRoomLikesDoryMessage repeats 2301, so changing
 * a value here leaves those copies as they are.
 */
public class LiveRoomCommonDoryMessage {
    //警告
    public static final int ROOM_CODE_DORY_WARNING = 0;
    //文字
    public static final int ROOM_CODE_DORY_TEXT = 200;
    //礼物
    public static final int ROOM_CODE_DORY_GIFT = 1101;
    //关注
    public static final int ROOM_CODE_DORY_FOLLOW = 1201;
    //加入房间
    public static final int ROOM_CODE_DORY_JOIN = 1301;
    //喜好
    public static final int ROOM_CODE_DORY_REPORT_LIKING = 1501;
    //直播结束
    public static final int ROOM_CODE_DORY_CLOSED_LIVE = 1402;
    //离开直播
    public static final int ROOM_CODE_DORY_LEAVE_LIVE = 1403;
    //服管_把用户踢出房间
    public static final int ROOM_CODE_DORY_KICK_OUT_ROOM = 2102;
    //禁止发消息
    public static final int ROOM_CODE_DORY_PROHIBIT_MESSAGE = 2211;
    //恢复消息
    public static final int ROOM_CODE_DORY_RESTORE_MESSAGE = 2212;
    //更新喜好
    public static final int ROOM_CODE_DORY_UPDATE_LIKING = 2301;
    //更新用户在房间中的信息
    public static final int ROOM_CODE_DORY_UPDATE_USERINFO = 2401;
    //开麦
    public static final int ROOM_CODE_DORY_LIVE_RECEIVE_AUDIO = 3308;
    //闭麦
    public static final int ROOM_CODE_DORY_LIVE_CLOSE_AUDIO = 3309;
    //PK开始
    public static final int ROOM_CODE_DORY_LIVE_PK_START = 3310;
    //PK开始 (自动开启)
    public static final int ROOM_CODE_DORY_LIVE_PK_START_AUTO = 3311;
    //PK结果
    public static final int ROOM_CODE_DORY_LIVE_PK_RESULT = 3312;
    //PK结束
    public static final int ROOM_CODE_DORY_LIVE_PK_END = 3313;
    //PK购买
    public static final int ROOM_CODE_DORY_LIVE_PK_BUY = 3314;
    //PK的“藍方”用户收到PK礼物
    public static final int ROOM_CODE_DORY_LIVE_PK_BLUE_RECEIVE_GIFT = 3315;
    //幸运礼物中奖消息
    public static final int ROOM_CODE_DORY_LUCKY_GIFT_WIN_MESSAGE = 6026;
}
