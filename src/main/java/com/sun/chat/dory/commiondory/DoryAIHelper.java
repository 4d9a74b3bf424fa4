/*
 * Wraps AIHelp support in one shared instance. initAiHelp splits a "#"-joined key and starts the
 * SDK. Its completion callback marks initSuc and pushes the current user's ID, name, tag and
 * device or account data. openAssistDory opens the conversation screen with the human support
 * button always shown.
 */
package com.sun.chat.dory.commiondory;

import android.os.Build;
import android.text.TextUtils;

import com.land.chat.dory.R;
import com.sun.chat.dory.utilsdory.AppDoryUtils;
import com.sun.moon.basicsDory.ContextDoryUtils;
import com.sun.moon.dataDory.db.UserDoryEntity;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.core.net.mqtt.config.MqttConfig;
import net.aihelp.init.AIHelpSupport;

import org.json.JSONObject;

public final class DoryAIHelper {
    /**
     * Set to true only from the initialization callback, and never reset.
     */
    public boolean initSuc = false;//Dory AI 是否初始化成功

    public static DoryAIHelper getInstance() {
        return DoryAIHelper.SingletonHolder.INSTANCE;
    }

    public boolean isInitSuc() {
        return initSuc;
    }
    /**
     * The instance is created by class initialization when getInstance first touches this holder,
     * so only one exists.
     */
    public static class SingletonHolder {
        public static final DoryAIHelper INSTANCE = new DoryAIHelper();
    }
    public void openAssistDory() {
        MqttConfig.getInstance().setConnected(false);
        ConversationConfig conversationConfig = new ConversationConfig.Builder()
                .setAlwaysShowHumanSupportButtonInBotPage(true)
                .build();
        AIHelpSupport.showConversation(conversationConfig);
    }

    public void resetUserInfo() {
        AIHelpSupport.resetUserInfo();
    }

    public void updateUserInfo() {
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
        JSONObject customData = getCustomData(userInfo);
        //custom user info
        AIHelpSupport.updateUserInfo(new UserConfig.Builder()
                .setUserId(String.valueOf(userInfo.getUid()))//user id
                .setUserName(userInfo.getNickName())//user name
                .setUserTags(ContextDoryUtils.getAppContext().getString(R.string.fy))//user tag
                .setCustomData(customData.toString())//custom data
                .build());
    }

    public final JSONObject getCustomData(UserDoryEntity user) {
        JSONObject customData = new JSONObject();
        try{
            customData.put("SystemVersion", Build.VERSION.RELEASE);
            customData.put("VIP", user.isVipMember());//VIP
            customData.put("Version", AppDoryUtils.getVersionName(BasicCommonDory.getAppContext()));
            customData.put("SystemModel", Build.BRAND);
            customData.put("Level",user.getUserLevel());//等级
            customData.put("Brand", Build.MODEL);
        }catch(Exception e){}
        return customData;
    }

    public void initAiHelp(String key) {
        if(TextUtils.isEmpty(key))return;
        String[] split = key.split("#");
        // The key must have at least three "#"-separated parts: "a#b#c" passes "a", "b", "c" to
        // init, "a#b" or an empty key does nothing, and extra parts are ignored.
        if(split.length < 3)return;
        AIHelpSupport.init(ContextDoryUtils.getAppContext(), split[0], split[1], split[2]);//id key
        AIHelpSupport.setOnAIHelpInitializedCallback(() -> {
            initSuc = true;
            updateUserInfo();
        });
    }
}
