/*
 * Holds static call settings. The agora app ID and RTM token start empty and are filled lazily
 * from the basic entity that ConstantDory.getRoomBasic loads. While that entity is null the fields
 * stay empty, and every call tries again.
 */
package com.sun.chat.dory.commiondory;

import android.text.TextUtils;

/**
 * PS: 声网呼叫
 */
public class ConstantCallDory {
    public static String AGORA_HEAD_ID_DORY = "gl";
    public static String AGORA_ID_DORY = "";//Dory 声网 agoraId
    public static String AGORA_TOKEN_DORY = "";//声网 Token
    public static int CALL_WRING_TIME = 3800;//Dory 响铃时长
    public static int CALLER_ROLE_DORY = 1;//Dory 呼叫方
    public static int CALL_SOURCE_TYPE_SYSTEM = 1;//Dory 源：代表走到setInterval中

    public static String getAgoraId() {
        if(TextUtils.isEmpty(AGORA_ID_DORY) && ConstantDory.getRoomBasic() != null){
            AGORA_ID_DORY = ConstantDory.getRoomBasic().getAgoraAppId();
        }
        return AGORA_ID_DORY;
    }

    public static String getAgoraRtmToken() {
        if(TextUtils.isEmpty(AGORA_TOKEN_DORY) && ConstantDory.getRoomBasic() != null){
            AGORA_TOKEN_DORY = ConstantDory.getRoomBasic().getAgoraRtmToken();
        }
        return AGORA_TOKEN_DORY;
    }

    public static int CALL_SOURCE_TYPE_MSG = 2;//Dory 源：代表走到msg中
    public static int AIB_WAIT_COUNT = 0;//Dory 声网等待的时间
    /**elo匹配相关 Dory*/
    /**新用户匹配就开始*/
    public static int MATCH_CALL_CARD_DORY = 0;
    /**新用户卡用完之后*/
    public static int MATCH_CALL_CARD_NEW_DORY = 0;
}
