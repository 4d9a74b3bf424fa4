/*
 * Decides what happens to an incoming AIA chat message: show it, start a virtual incoming call, or
 * delete it. setAIAMsgDory parses the JSON extra and either runs judgeVirtualMsgDory directly when
 * timeLimit is 0 or first lets judgeTimeDory test the current time against the allowed window.
 * Both judge methods report their outcome only through the shared isDeleteMsg field. setAIAMsgDory
 * resets that field first and reads it last to either delete the message and clear its unread
 * count or post it to the DORY_ACCEPT_REMOTE_MESSAGE bus and refresh the list.
 */
package com.sun.chat.dory.commiondory;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.calldory.CallVirtualCalleeDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.moon.dataDory.bean.MsgExtraDoryBean;
import com.sun.moon.message.RobotCallVideoDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.TimeDoryUtils;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class AiaDoryUtils {

    public Message aiaMessage;
    public BaseDoryActivity baseDoryActivity;
    /**
     * Reset on each setAIAMsgDory call and set to true by the judge methods when the message must
     * not remain in the conversation.
     */
    public boolean isDeleteMsg = false;

    public RongYunClientDoryUtils rongYunClientDoryUtils;

    public void setAIAMsgDory(BaseDoryActivity baseDoryActivity, Message message, String hyDoryBean) {
        isDeleteMsg = false;
        aiaMessage = message;
        this.baseDoryActivity = baseDoryActivity;
        rongYunClientDoryUtils = RongYunClientDoryUtils.getInstance(baseDoryActivity);
        MsgExtraDoryBean replyInfoBean = JsonDoryUtil.parseJsonToBean(hyDoryBean, MsgExtraDoryBean.class);
        if (replyInfoBean == null) {
            // A missing or unparsable extra returns early, so the message is neither deleted nor
            // posted to the bus.
            return;
        }
        if (aiaMessage.getContent() instanceof RobotCallVideoDoryMessage) {
            replyInfoBean.setResUrl(((RobotCallVideoDoryMessage) message.getContent()).getResUrl());
        }
        // The sender id is converted with CommonDoryUtil.getUIdDory before it serves as the callee
        // id for a virtual call.
        replyInfoBean.setuId(CommonDoryUtil.getUIdDory(message.getSenderUserId()));
        if (replyInfoBean.getTimeLimit() == 0) {//全天接收aia消息
            judgeVirtualMsgDory(replyInfoBean);
        } else {
            judgeTimeDory(replyInfoBean);
        }
        if (isDeleteMsg) {//删除aia消息，否则返回Activity将重复该消息
            rongYunClientDoryUtils.deleteMessage(new int[]{aiaMessage.getMessageId()});
            //清空未读消息数
            rongYunClientDoryUtils.clearMsgCount(aiaMessage.getTargetId());
        } else {
            LiveEventBus
                    .get("DORY_ACCEPT_REMOTE_MESSAGE", Message.class)
                    .post(aiaMessage);
            rongYunClientDoryUtils.getMsgListDory();
        }
    }

    public final void judgeTimeDory(MsgExtraDoryBean replyInfoBean) {
        // timeRange must hold a start and an end separated by #; without a # the read of the
        // second element throws ArrayIndexOutOfBoundsException.
        String[] timeQuantumList = replyInfoBean.getTimeRange().split("#");
        long startTime = TimeDoryUtils.getLongTime(timeQuantumList[0]);
        long endTime = TimeDoryUtils.getLongTime(timeQuantumList[1]);
        long nowTime = TimeDoryUtils.getLongTime(TimeDoryUtils.getTimeH());
        // Both bounds are exclusive: a message arriving exactly at the start or end time is
        // treated as outside the window.
        if (nowTime > startTime && nowTime < endTime) {
            judgeVirtualMsgDory(replyInfoBean);
        } else {//非接收aia消息时间，应答消息

            if (1 == replyInfoBean.getAnswerNeeded()) {//0不应答 1应答
                //应答  聊天消息
                NetRequestDoryUtils.getInstance().answeredMsgDory(String.valueOf(replyInfoBean.getSid()), replyInfoBean.getMsgId());
            }
            //删除aia消息，否则返回Activity将重复该消息
            isDeleteMsg = true;
        }
    }

    /**
     * 虚拟拨打
     */
    public final void judgeVirtualMsgDory(MsgExtraDoryBean msgExtraDoryBean) {
        // Type 4 opens the virtual incoming call screen, posted to the UI thread because it starts
        // an activity, and marks the message for deletion so returning to the activity does not
        // replay it.
        if (4 == msgExtraDoryBean.getMsgType()) {
            baseDoryActivity.runOnUiThread(() -> CallVirtualCalleeDoryActivity.launchVirtualCalledDory(baseDoryActivity, ConstantCallDory.CALL_SOURCE_TYPE_MSG, msgExtraDoryBean.getuId(), String.valueOf(msgExtraDoryBean.getSid()), msgExtraDoryBean.getResUrl(), msgExtraDoryBean.getPlayVoice(), msgExtraDoryBean.getReplyItem1(), msgExtraDoryBean.getReplyItem2(), msgExtraDoryBean.getMsgId(), msgExtraDoryBean.getChargePerMin()));
            isDeleteMsg = true;
        } else {
            // Other types only cache the sender's name and portrait, with an empty string for a
            // missing portrait and age 0, and leave the message to be posted.
            UserInfo rongUserInfo = aiaMessage.getContent().getUserInfo();
            if (rongUserInfo != null) {
                AnchorInfoDoryUtils.cacheUpAnchorInfoDory(CommonDoryUtil.getUIdDory(rongUserInfo.getUserId()), rongUserInfo.getName(), rongUserInfo.getPortraitUri() == null ? "" : rongUserInfo.getPortraitUri().toString(), 0);
            }
        }
    }
}
