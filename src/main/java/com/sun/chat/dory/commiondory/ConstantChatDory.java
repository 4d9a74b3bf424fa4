/*
 * Holds static chat constants. The RongCloud token and app key are cached lazily from the basic
 * entity, as the call constants are, and remain empty and retried while it is null. The chat head
 * ID is stored with markers that getChatHeadId strips.
 */
package com.sun.chat.dory.commiondory;

import android.text.TextUtils;

/**
 * @描述： 融云云信息相关常量
 */
public class ConstantChatDory {
    public static String CHAT_HEAD_ID_DORY = "gl--dory--obal-ya--dory--me";//Dory 聊天头
    public static String RONGYUN_APPKEY_DORY = "";
    public static String RONGYUN_TOKEN_DORY = "";
    public static String ID_SYSTEM_DORY = "100001";//Dory 系统消息
    public static String ID_SERVICE_DORY = "100002";//Dory 客服消息
    public static boolean IS_ALL_READ = false;//Dory 一键已读开关


    public static String getRongCloudToken() {
        if(TextUtils.isEmpty(RONGYUN_TOKEN_DORY)){
            if( ConstantDory.getRoomBasic() != null){
                RONGYUN_TOKEN_DORY = ConstantDory.getRoomBasic().getRongCloudToken();
            }
        }
        return RONGYUN_TOKEN_DORY;
    }

    public static String getChatHeadId(){
        // The marker contains no regex metacharacters, so replaceAll removes each literal
        // occurrence.
        return CHAT_HEAD_ID_DORY.replaceAll("--dory--","");
    }

    public static String getRongAppKey() {
        if(TextUtils.isEmpty(RONGYUN_APPKEY_DORY)){
            if(ConstantDory.getRoomBasic() != null){
                RONGYUN_APPKEY_DORY = ConstantDory.getRoomBasic().getRongAppKey();
            }
        }
        return RONGYUN_APPKEY_DORY;
    }
}
