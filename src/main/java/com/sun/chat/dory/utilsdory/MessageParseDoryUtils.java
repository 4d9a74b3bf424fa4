/*
 * Turns chat messages into the one-line text shown in conversation lists and call records. Plain
 * text passes through, text in a system conversation is parsed as JSON into a payment notice, and
 * other message types become a bracketed localized label such as an image or voice tag.
 * getCallMessageDory maps a call status code to its label, and doPaySuccessfulTipsDory looks up a
 * purchased product's title in the cached product catalog.
 */
package com.sun.chat.dory.utilsdory;

import android.content.Context;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.moon.dataDory.bean.ProductDataDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.message.GiftDoryMessage;
import com.sun.moon.message.RobotCallVideoDoryMessage;
import com.sun.moon.message.SystemDoryMessage;
import com.sun.moon.message.SystemVoiceDoryMessage;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class MessageParseDoryUtils {

    public static MessageParseDoryUtils messageParseDoryUtils;

    /**
     * Creates the shared instance on first call and returns it afterwards.
     */
    public static MessageParseDoryUtils getInstance() {
        if (messageParseDoryUtils == null) {
            messageParseDoryUtils = new MessageParseDoryUtils();
        }
        return messageParseDoryUtils;
    }


    /**
     * Type 0 searches diamond products and type 1 VIP products by productId, returning the mh
     * string filled with the matching title; with no match mh gets an empty title. Type 200
     * returns the message's own content, and any other type returns "". productId must be non-null
     * for types 0 and 1 because equals is called on it.
     */
    public String doPaySuccessfulTipsDory(SystemDoryMessage systemDoryMessage) {
        ProductDataDoryBean productInfo = BaseDataDoryUtil.getInstance().getProductInfo();
        String productId = systemDoryMessage.getProductId();
        List<ProductInfoDoryBean> diamonds;
        int type = systemDoryMessage.getType();
        String content = "";
        switch (type){
            case 0:
                diamonds = productInfo.getDiamonds();
                int sizeDiamond = diamonds.size();
                for (int i = 0; i < sizeDiamond; i++) {
                    ProductInfoDoryBean doryBean = diamonds.get(i);
                    if (productId.equals(doryBean.getProductId())) {
                        // Returns at the first match, so a duplicate productId later in the list
                        // is never used.
                        return ApplicationDory.contextDory.getString(R.string.mh, doryBean.getTitle());
                    }
                }
                content = ApplicationDory.contextDory.getString(R.string.mh, "");
                break;
            case 1:
                List<ProductInfoDoryBean> vipMembers = productInfo.getVipMembers();
                int size = vipMembers.size();
                for (int i = 0; i < size; i++) {
                    ProductInfoDoryBean doryBean = vipMembers.get(i);
                    if (productId.equals(doryBean.getProductId())) {
                        return ApplicationDory.contextDory.getString(R.string.mh, doryBean.getTitle());
                    }
                }
                content = ApplicationDory.contextDory.getString(R.string.mh, "");
                break;
            case 200:
                content = systemDoryMessage.getContent();
                break;
        }
        return content;
    }

    public static String getCallMessageDory(Context mContext, int type, String duration, boolean isOutCall) {
        String content = "";
        switch (type) {
            case 1: //通话结束
            case 2: //暂未接听
                // For types 1 and 2 an outgoing call shows gf and an incoming one ge, except that
                // an unanswered incoming call (type 2) shows gd instead.
                content = isOutCall ? mContext.getString(R.string.gf) : mContext.getString(R.string.ge);
                if (type == 2 && !isOutCall)
                    content = mContext.getString(R.string.gd);
                break;
            case 3: //已取消
            case 7: //已取消(女主播挂机)
                content = mContext.getString(R.string.gf);
                break;
            case 4: //通话时长
                try {
                    // The duration is parsed as a long and formatted by duration2Str; if parsing
                    // fails, for example on an empty string, the raw text goes into gh unchanged.
                    content = String.format(mContext.getResources().getString(R.string.gh), AppDoryUtils.duration2Str(Long.parseLong(duration)));
                } catch (Exception e) {
                    content = String.format(mContext.getResources().getString(R.string.gh), duration);
                }
                break;
            case 5: //呼叫中
                // Fixed text for a call still ringing; unlisted types fall through and return "".
                content = "00:00";
                break;
            case 6:
                content = mContext.getString(R.string.gg);
                break;

        }
        return content;
    }

    public String getLastMsgDory(Conversation model) {
        String msgContent = "";
        if (model.getLatestMessage() instanceof TextMessage) {
            // Uses contains, not equals: any target id containing the system id is treated as a
            // system conversation whose text is JSON.
            if (!model.getTargetId().contains(ConstantChatDory.ID_SYSTEM_DORY)) {
                msgContent = ((TextMessage) model.getLatestMessage()).getContent();
            } else {
                if (model.getLatestMessage() instanceof TextMessage) {
                    msgContent = ((TextMessage) model.getLatestMessage()).getContent();
                    // The text body is parsed into a SystemDoryMessage and rendered as a payment
                    // notice by doPaySuccessfulTipsDory.
                    SystemDoryMessage systemDoryMessage = JsonDoryUtil.parseJsonToBean(msgContent, SystemDoryMessage.class);
                    msgContent = doPaySuccessfulTipsDory(systemDoryMessage);
                } else if (model.getLatestMessage() instanceof ImageMessage) {
                    msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lj) + "]";
                }
            }
        } else if (model.getLatestMessage() instanceof VideoCallStatusDoryMessage) {
            // Video call status and robot video call messages both get the lk label.
            msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lk) + "]";
        } else if (model.getLatestMessage() instanceof RobotCallVideoDoryMessage) {
            msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lk) + "]";
        } else if (model.getLatestMessage() instanceof ImageMessage) {
            msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lj) + "]";
        } else if (model.getLatestMessage() instanceof GiftDoryMessage) {
            msgContent = "[" + ApplicationDory.contextDory.getResources().getString(R.string.ft) + "]";
        } else if (model.getLatestMessage() instanceof SystemVoiceDoryMessage) {
            // System voice messages share the ll label with ordinary voice messages.
            msgContent = "[" + ApplicationDory.contextDory.getString(R.string.ll) + "]";
        } else if (model.getLatestMessage() instanceof VoiceMessage) {
            msgContent = "[" + ApplicationDory.contextDory.getString(R.string.ll) + "]";
        }
        // Unlisted message types yield "".
        return msgContent;
    }

    /**
     * Same mapping as getLastMsgDory but without the system-conversation JSON step, so a
     * TextMessage always returns its raw content, and unlisted types return "".
     */
    public static String getMessageContentDory(MessageContent messageContent) {
        String msgContent = "";
            if (messageContent instanceof TextMessage) {
                    msgContent = ((TextMessage) messageContent).getContent();
            } else if (messageContent instanceof ImageMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lj) + "]";
            } else  if (messageContent instanceof GiftDoryMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getResources().getString(R.string.ft) + "]";
            }else if (messageContent instanceof VideoCallStatusDoryMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lk) + "]";
            } else if (messageContent instanceof RobotCallVideoDoryMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getString(R.string.lk) + "]";
            }  else if (messageContent instanceof SystemVoiceDoryMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getString(R.string.ll) + "]";
            }  else if (messageContent instanceof VoiceMessage) {
                msgContent = "[" + ApplicationDory.contextDory.getString(R.string.ll) + "]";
            }
        return msgContent;
    }
}
