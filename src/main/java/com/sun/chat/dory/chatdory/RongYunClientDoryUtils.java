/*
 * Wraps the RongIMClient SDK as a process-wide singleton that connects the current user, receives
 * incoming messages, and sends or locally inserts chat messages. Results reach the UI mostly
 * through LiveEventBus channels rather than direct callbacks. connectRYDory expects the SDK to
 * have been initialised through initRongyun. On a connection whose returned id contains the local
 * uid, it registers the custom message types, installs the receive listener, and requests the
 * unread count and conversation list. Each received message passes the review-mode check,
 * refreshes the anchor cache, is routed by setExtraTrickMessageDory, and then raises a local
 * notification. logout ends the SDK session, unregisters the listener and clears the singleton.
 */
package com.sun.chat.dory.chatdory;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.base.BaseDoryActivity;
import com.sun.chat.dory.calldory.CallVirtualCalleeDoryActivity;
import com.sun.chat.dory.commiondory.AiaDoryUtils;
import com.sun.chat.dory.commiondory.BaseDataDoryUtil;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.commiondory.NotificationLocalDoryUtils;
import com.sun.chat.dory.commiondory.ReportBuyInfoEventDory;
import com.sun.chat.dory.match.CallCardDoryUtils;
import com.sun.chat.dory.utilsdory.AnchorInfoDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.MessageParseDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.MessageVideoDoryBean;
import com.sun.moon.dataDory.bean.ProductInfoDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.db.UserDoryEntity;
import com.sun.moon.message.GiftDoryMessage;
import com.sun.moon.message.RobotCallVideoDoryMessage;
import com.sun.moon.message.SystemDoryMessage;
import com.sun.moon.message.SystemVoiceDoryMessage;
import com.sun.moon.message.VideoCallStatusDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;
import com.sun.moon.utilsDory.LogDoryUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RongYunClientDoryUtils {

    /**
     * Context given at construction; also used to reach the activity stack and to format call
     * message text.
     */
    public Context context;
    /**
     * Singleton slot filled lazily by getInstance and cleared by logout.
     */
    public static RongYunClientDoryUtils utils;
    /**
     * The construction context cast to BaseDoryActivity; used for runOnUiThread, as the host of
     * launched screens and as the activity handed to AiaDoryUtils.
     */
    public BaseDoryActivity mainActivity;
    /**
     * Last received message that carried a non-empty extra, stored just before it is handed to
     * AiaDoryUtils.
     */
    public Message aiaMessage;

    /**
     * 发送消息状态监听
     */
    public interface ISendMessage {

    }

    /**
     * Does nothing for a null or empty key; otherwise initialises the SDK with it.
     */
    public static void initRongyun(Context context, String yunToken) {
        if (TextUtils.isEmpty(yunToken)) {
            return;
        }
        RongIMClient.init(context, yunToken);
    }

    /**
     * Returns at once when no RongCloud token is stored. The SDK hands the connected user id to
     * onSuccess, and the connection is accepted only when that id contains the local uid as a
     * substring.
     */
    public void connectRYDory() {
        if (TextUtils.isEmpty(ConstantChatDory.getRongCloudToken())) {
            return;
        }
        RongIMClient.connect(ConstantChatDory.getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // Example: with local uid 123, a connected id containing 123 passes; any id
                // without 123 goes to the delayed retry branch. Custom types are registered before
                // the listener is added, so incoming custom messages can be decoded by the SDK.
                if (s.contains(String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))) {
                    RongIMClient.registerMessageType(RobotCallVideoDoryMessage.class);
                    RongIMClient.registerMessageType(VideoCallStatusDoryMessage.class);
                    RongIMClient.registerMessageType(SystemVoiceDoryMessage.class);
                    RongIMClient.registerMessageType(GiftDoryMessage.class);
                    setOnReceiveMessageListener();
                    setTotalUnreadCount();
                    getMsgListDory();
                    // Static flag, set only after the listener has been installed and the initial
                    // counts requested.
                    isConnect = true;
                } else {
                    // Mismatched id: after two seconds, on the main thread, the check runs again
                    // against the then-current user uid. If it still fails, the session is logged
                    // out and connectRYDory is called again on this same instance, so a lasting
                    // mismatch keeps repeating the cycle.
                    Observable.timer(2, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(ignored -> {
                        if (!s.contains(String.valueOf(BaseDataDoryUtil.getInstance().getUserInfo().getUid()))) {
                            logout();
                            connectRYDory();
                        }
                    });
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                }
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
            }
        });
    }

    /**
     * Removes any listener left from an earlier call before adding the new one, so a reconnect
     * does not deliver each message twice.
     */
    public void setOnReceiveMessageListener() {
        if (onReceiveMessageListener != null) {
            // 移除之前注册过的消息监听器
            RongIMClient.removeOnReceiveMessageListener(onReceiveMessageListener);
        }
        onReceiveMessageListener = new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
                // In review mode the message is deleted locally and nothing else runs, not even
                // the notification.
                if (setReviewModeMessage(message)) {
                    return;
                }
                //更新主播信息缓存
                upLocalAnchorData(message.getContent().getUserInfo());
                //设置额外操作消息
                setExtraTrickMessageDory(message);
                // The notification still fires for messages that setExtraTrickMessageDory dropped
                // because their target is filtered.
                NotificationLocalDoryUtils.showMessageNotification(ApplicationDory.contextDory, CommonDoryUtil.getUIdDory(message.getTargetId()), MessageParseDoryUtils.getMessageContentDory(message.getContent()));
            }
        };
        RongIMClient.addOnReceiveMessageListener(onReceiveMessageListener);
    }

    public static boolean isConnect;
    /**
     * Static so the registered listener can be removed on re-registration and on logout by
     * whichever instance does it.
     */
    public static OnReceiveMessageWrapperListener onReceiveMessageListener;

    /**
     * Lazily creates the singleton; the context of the first call is kept, and later contexts are
     * ignored until logout clears utils.
     */
    public static RongYunClientDoryUtils getInstance(Context context) {
        if (utils == null) {
            utils = new RongYunClientDoryUtils(context);
        }
        return utils;
    }

    /**
     * The context must be a BaseDoryActivity; any other type throws ClassCastException here.
     */
    public RongYunClientDoryUtils(Context context) {
        this.context = context;
        mainActivity = (BaseDoryActivity) context;
    }

    /**
     * Posts the conversation list on dory_local_msg_list; a null result is replaced by an empty
     * list, so subscribers do not receive null. Errors post nothing.
     */
    public void getMsgListDory() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                LiveEventBus.get("dory_local_msg_list").post(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Posts the SDK total unread count on dory_msg_unread_count; called after connecting,
     * receiving, inserting call records, clearing unread state and wiping history.
     */
    public void setTotalUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                LiveEventBus.get("dory_msg_unread_count").post(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Sends the text built by getMessage type 1 and uses strMsg as the push content too. The bean
     * is built up front with the local name and avatar. It is posted on DORY_SEND_MESSAGE_RESULT
     * on every failure, but on success only when isDeleteMessage is false.
     */
    public void sendTextMsgDory(String uid, String strMsg, int msgType, int sendType, boolean isDeleteMessage, ISendMessage sendMessage) {
        // An empty string replaces a missing portrait, so this bean's avatar is not null.
        String avatar = getLocalUserInfoDory().getPortraitUri() == null ? "" : getLocalUserInfoDory().getPortraitUri().toString();
        ChatMessageBeanDoryBean chatMsg = new ChatMessageBeanDoryBean(addHeadId(uid), strMsg, getLocalUserInfoDory().getName(), avatar, sendType, System.currentTimeMillis(), msgType, true);
        RongIMClient.getInstance().sendMessage(getMessage(addHeadId(uid), strMsg, sendType), strMsg, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // With isDeleteMessage, the local copy is removed once the SDK stores it and again
                // on success, so the peer receives it but no local record stays.
                if (isDeleteMessage) {
                    deleteMessage(new int[]{message.getMessageId()});
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A failed send is still reported, flagged false and carrying the id of the stored
                // message.
                chatMsg.setSendStatue(false);
                chatMsg.setMsgId(message.getMessageId());
                postChatMsg(chatMsg);
            }

            @Override
            public void onSuccess(Message message) {
                if (isDeleteMessage) {
                    deleteMessage(new int[]{message.getMessageId()});
                    return;
                }
                chatMsg.setMsgId(message.getMessageId());
                postChatMsg(chatMsg);
            }
        });
    }

    /**
     * Writes a text into the local PRIVATE conversation as already sent, without delivering it,
     * then posts a type 1 bean keyed by the raw uid.
     */
    public void insertOutgoingMessage(String uid, String strMsg) {
        // Read once so the bean in the callback uses the name and avatar from call time.
        UserInfo localUserInfo = getLocalUserInfoDory();
        RongIMClient.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, addHeadId(uid), Message.SentStatus.SENT, getMessage(uid, strMsg, 1).getContent(), System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                postChatMsg(new ChatMessageBeanDoryBean(uid, 0, strMsg, localUserInfo.getName(), localUserInfo.getPortraitUri() == null ? "" : localUserInfo.getPortraitUri().toString(), 1, System.currentTimeMillis(), ""));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Sends an image whose local and thumbnail uri are path, while fileBox is both the remote and
     * the media url. The returned bean (type 3, content fileBox) is built immediately rather than
     * after the send, and nothing is posted on the event bus.
     */
    public ChatMessageBeanDoryBean sendImgMsg(String uid, String fileBox, String path) {
        Uri uri = Uri.parse(path);
        ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
        // The extra is the current time in milliseconds as a string.
        imageMessage.setExtra("" + System.currentTimeMillis());
        imageMessage.setUserInfo(getLocalUserInfoDory());
        imageMessage.setRemoteUri(Uri.parse(fileBox));
        imageMessage.setMediaUrl(Uri.parse(fileBox));
        Message message = Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, imageMessage);
        RongIMClient.getInstance().sendImageMessage(message, "[picture]", null, new RongIMClient.SendImageMessageWithUploadListenerCallback() {
            @Override
            public void onAttached(Message message, RongIMClient.UploadImageStatusListener uploadImageStatusListener) {
                // Tells the SDK the upload already finished with fileBox as its result, so the
                // send goes ahead using that address.
                uploadImageStatusListener.success(Uri.parse(fileBox));
            }

            // This overload does nothing; the upload is reported only by the RongIMClient overload
            // above.
            @Override
            public void onAttached(Message message, IRongCoreListener.UploadImageStatusListener uploadImageStatusListener) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogDoryUtils.d("errorCode = " + errorCode);
            }

            @Override
            public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onSuccess(Message message) {

            }
        });
        return new ChatMessageBeanDoryBean(uid, 0, fileBox, getLocalUserInfoDory().getName(), getLocalUserInfoDory().getPortraitUri() == null ? "" : getLocalUserInfoDory().getPortraitUri().toString(), 3, System.currentTimeMillis(), "");
    }

    /**
     * Builds a PRIVATE message to the prefixed uid. Type 1 is a text from the local user; type 2
     * is a text whose sender is the prefixed service id named Service. Any other type returns a
     * bare Message with no content or target.
     */
    public final Message getMessage(String uid, String strMsg, int type) {
        Message message = new Message();
        switch (type) {
            case 1:
                MessageContent content = TextMessage.obtain(strMsg);
                content.setUserInfo(getLocalUserInfoDory());
                message = Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, content);
                break;
            case 2:
                MessageContent contentTic = TextMessage.obtain(strMsg);
                contentTic.setUserInfo(new UserInfo(addHeadId(ConstantChatDory.ID_SERVICE_DORY), "Service", null));
                message = Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, contentTic);
                break;
        }
        return message;
    }

    /**
     * Builds the SDK UserInfo from the stored user record: the id is the prefixed uid and the name
     * is the nickname. A null avatar makes Uri.parse throw; the exception is swallowed and the
     * portrait stays null, which callers map to an empty string.
     */
    public UserInfo getLocalUserInfoDory() {
        UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
        Uri parse = null;
        try {
            parse = Uri.parse(userInfo.getAvatar());
        } catch (Exception e) {

        }
        return new UserInfo(addHeadId(String.valueOf(userInfo.getUid())), userInfo.getNickName(), parse);
    }

    /**
     * Returns true and deletes the message locally when the basic info flag isHelpInfoGo888 is
     * set.
     */
    public final boolean setReviewModeMessage(Message message) {
        if (BaseDataDoryUtil.getInstance().getBasicInfoDory().isHelpInfoGo888()) {
            deleteMessage(new int[]{message.getMessageId()});
            return true;
        }
        return false;
    }

    /**
     * Handles system-account messages whose text content is JSON for SystemDoryMessage; non-text
     * content is ignored.
     */
    public final void setSystemMessage(Message message) {
        if (message.getContent() instanceof TextMessage) {
            SystemDoryMessage systemMsg = JsonDoryUtil.parseJsonToBean(((TextMessage) message.getContent()).getContent(), SystemDoryMessage.class);
            // Types 1 and below are purchase results: 0 is reported as diamond and any other value
            // here as vip. It requests a user info refresh, shows the pay success dialog with the
            // product data, adds the match call cards and reports the purchase.
            if (systemMsg.getType() <= 1) {
                LiveEventBus.get("dory_user_info_request").post("");
                String orderType = systemMsg.getType() == 0 ? "diamond" : "vip";
                String currency = systemMsg.getCurrency();
                Long tradeId = systemMsg.getTradeId();
                ProductInfoDoryBean productInfo = new ProductInfoDoryBean();
                productInfo.setType(systemMsg.getType());
                productInfo.setProductId(systemMsg.getProductId());
                productInfo.setBonus(systemMsg.getBonus());
                productInfo.setMatchCallCard(systemMsg.getMatchCallCard());
                LiveEventBus.get("dory_pay_success_dialog").post(productInfo);
                CallCardDoryUtils.getInstance().addCallCardDory(systemMsg.getMatchCallCard());
                ReportBuyInfoEventDory.reportBuySuccessDory(tradeId, systemMsg.getAmount(), currency, systemMsg.getChannelName(), systemMsg.getProductId(), orderType, systemMsg.getFbAmount());
            } else if (systemMsg.getType() == 2239) {
                deleteMessage(new int[]{message.getMessageId()});
                clearMsgCount(message.getTargetId());
                mainActivity.runOnUiThread(() -> parseMessageVideoDory(systemMsg));
            }
        }
    }

    /**
     * 更新本地主播缓存
     */
    public final void upLocalAnchorData(UserInfo userInfo) {
        // Messages without sender info leave the cache unchanged.
        if (userInfo == null) {
            return;
        }
        // Caches the name and avatar under CommonDoryUtil.getUIdDory of the SDK user id; a null
        // portrait is stored as an empty string.
        AnchorInfoDoryUtils.cacheUpAnchorInfoDory(CommonDoryUtil.getUIdDory(userInfo.getUserId()),
                userInfo.getName(),
                userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), 0);
    }


    /**
     * 从音视频呼叫到未接挂断被叫
     */
    public final void parseMessageVideoDory(SystemDoryMessage msg) {
        // Parses the system message content as MessageVideoDoryBean, stores the sender as an
        // anchor, then opens the virtual callee screen with the system source type.
        // Integer.parseInt throws NumberFormatException for a null or non-numeric age, which stops
        // the method before the screen is launched.
        MessageVideoDoryBean video = JsonDoryUtil.parseJsonToBean(msg.getContent(), MessageVideoDoryBean.class);
        //主播
        ObjectBoxDory.putAnchorDory(
                new AnchorDoryEntity(video.getNickName(),
                        video.getUid(),
                        video.getAvatar(),
                        Integer.parseInt(video.getAge())));
        CallVirtualCalleeDoryActivity.launchVirtualCalledDory(mainActivity,
                ConstantCallDory.CALL_SOURCE_TYPE_SYSTEM,
                video.getUid(),
                String.valueOf(video.getSid()),
                video.getResUrl(),
                video.getPlayVoice(),
                "", "", "", video.getChargePerMin());
    }

    /**
     * 远端视频消息
     */
    public void sendRemoteVideoMsg(String remoteUid, String remoteName, String remoteAvatar, int callEndState, String chatTimeStr, boolean isFocusMsg) {
        // Records a call as an incoming message in the local PRIVATE conversation, without sending
        // anything; the sender and the target are both the prefixed remote uid. On success, a type
        // 6 bean is posted and the unread count is refreshed.
        VideoCallStatusDoryMessage messageContent = new VideoCallStatusDoryMessage();
        messageContent.setDuration(chatTimeStr);
        messageContent.setCallStatus(callEndState);
        // An empty avatar becomes the uri "avatar", so the portrait is not null; the bean keeps
        // the original string.
        messageContent.setUserInfo(new UserInfo(addHeadId(remoteUid), remoteName, TextUtils.isEmpty(remoteAvatar) ? Uri.parse("avatar") : Uri.parse(remoteAvatar)));
        ChatMessageBeanDoryBean chatMsg = new ChatMessageBeanDoryBean(remoteUid, 0,
                MessageParseDoryUtils.getCallMessageDory(context, callEndState, chatTimeStr, isFocusMsg), remoteName,
                remoteAvatar, 6, System.currentTimeMillis(), "");
        // Uses ReceivedStatus(0), whereas insertRemoteMessage passes 1.
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                addHeadId(remoteUid), addHeadId(remoteUid), new Message.ReceivedStatus(0), messageContent, System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        postChatMsg(chatMsg);
                        setTotalUnreadCount();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }

    /**
     * 发送音视频消息,并删除本地发出去的音视频消息
     */
    public void sendVideoMsgDelete(String uid, int callEndState, String chatTimeStr, boolean isDelete) {
        // Sends a call status message from the local user, with "[video]" as the push content.
        // With isDelete, the local copy is deleted on attach and on success. After a successful
        // send, if a chat screen is on the activity stack, a type 5 bean is added to it directly
        // instead of going through the event bus.
        VideoCallStatusDoryMessage videoDoryMessage = new VideoCallStatusDoryMessage();
        videoDoryMessage.setCallStatus(callEndState);
        videoDoryMessage.setDuration(chatTimeStr);
        videoDoryMessage.setUserInfo(getLocalUserInfoDory());
        Message message = Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, videoDoryMessage);
        RongIMClient.getInstance().sendMessage(message, "[video]", null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (isDelete) {
                    deleteMessage(new int[]{message.getMessageId()});
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (isDelete) {
                    deleteMessage(new int[]{message.getMessageId()});
                }
                // Casts the context to BaseDoryActivity and the stack's chat entry to
                // ChitChatDoryActivity; a null entry skips the update.
                ChitChatDoryActivity aiaChatAnchorActivity = (ChitChatDoryActivity) ((BaseDoryActivity) context).activityStack.getChatActivityDory();
                if (aiaChatAnchorActivity != null) {
                    UserDoryEntity userInfo = BaseDataDoryUtil.getInstance().getUserInfo();
                    aiaChatAnchorActivity.addVideoMsg(new ChatMessageBeanDoryBean(uid, message.getMessageId(), MessageParseDoryUtils.getCallMessageDory(context, callEndState, chatTimeStr, true), userInfo.getNickName(), userInfo.getAvatar(), 5, message.getSentTime(), ""));
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    /**
     * Waits delay milliseconds, then calls insertRemoteMessage. The timer already delivers on the
     * main thread, where runOnUiThread runs the block at once.
     */
    public void sendDelayedMsg(String uid, String name, String avatar, String msg, int delay) {
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong ->

                mainActivity.runOnUiThread(
                        () -> insertRemoteMessage(uid, name, avatar, msg)
                ));

    }

    /**
     * Inserts a text as if received from uid, with title and avatar as the sender info, and posts
     * a type 2 bean on success. The returned bean is a separate object built at return time, so
     * its timestamp can differ slightly from the posted one.
     */
    public ChatMessageBeanDoryBean insertRemoteMessage(String uid, String title, String avatar, String msgStr) {
        // The sender id is the raw uid while the conversation target is prefixed; Uri.parse throws
        // on a null avatar.
        UserInfo localUserInfo = new UserInfo(uid, title, Uri.parse(avatar));
        ChatMessageBeanDoryBean chatMsg = new ChatMessageBeanDoryBean(uid, 0, msgStr, title, avatar, 2, System.currentTimeMillis(), "");
        MessageContent content = TextMessage.obtain(msgStr);
        content.setUserInfo(localUserInfo);
        // This Message only carries the content; the insert uses just its content.
        Message message = Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, content);
        RongIMClient.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE,
                addHeadId(uid), uid, new Message.ReceivedStatus(1), message.getContent(), System.currentTimeMillis(), new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        postChatMsg(chatMsg);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        return new ChatMessageBeanDoryBean(uid, 0, msgStr, title, avatar, 2, System.currentTimeMillis(), "");
    }

    /**
     * Marks the PRIVATE conversation with uid read up to now, using uid as given without the
     * prefix. The unread count is refreshed only while ConstantChatDory.IS_ALL_READ is false.
     */
    public void clearMsgCount(String uid) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uid, System.currentTimeMillis(), new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                if (!ConstantChatDory.IS_ALL_READ) {
                    setTotalUnreadCount();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 登出
     */
    public void logout() {
        // After this the static listener is unregistered and utils is null, so the next
        // getInstance builds a new instance with the context it is given.
        RongIMClient.getInstance().logout();
        RongIMClient.removeOnReceiveMessageListener(onReceiveMessageListener);
        utils = null;
    }

    /**
     * Null or empty ids map to an empty string instead of being passed to
     * CommonDoryUtil.addHeadIdChatDory.
     */
    public String addHeadId(String id) {
        if (TextUtils.isEmpty(id)) {
            return "";
        } else {
            return CommonDoryUtil.addHeadIdChatDory(id);
        }
    }

    public void sendVideoMsg(String uid, int callEndState, String chatTimeStr) {
        // Same as sendVideoMsgDelete, but the local copy is kept.
        sendVideoMsgDelete(uid, callEndState, chatTimeStr, false);
    }

    /**
     * 删除消息记录
     */
    public void deleteMessage(int[] ids) {
        // Deletes local copies by SDK message id; both outcomes are ignored.
        RongIMClient.getInstance().deleteMessages(ids, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 移除当前用户最近联系人
     *
     * @param userId 移除的用户 Id
     */
    public void removeConversationDory(String userId) {
        // Removes the conversation with userId as given. On success it wipes that conversation's
        // history and posts userId on dory_delete_conversation; on failure nothing happens.
        RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                userId,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        cleanHistoryMessage(userId);
                        LiveEventBus.get("dory_delete_conversation").post(userId);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * 清空会话全部消息
     *
     * @param userId 移除的用户 Id
     */
    public final void cleanHistoryMessage(String userId) {
        // Clears the conversation's messages up to the current time, then refreshes the unread
        // count on success.
        RongIMClient.getInstance().cleanHistoryMessages(Conversation.ConversationType.PRIVATE, userId, System.currentTimeMillis(), false, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                setTotalUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置额外的本地消息
     */
    public final void setExtraTrickMessageDory(Message msg) {
        // Messages from targets that FiltrationBlackListDataDory filters remove the whole
        // conversation and stop here, before any broadcast or unread refresh.
        if (FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory(msg.getTargetId())) {
            removeConversationDory(msg.getTargetId());
            return;
        }
        String aiaMsg = getMsgExtra(msg);
        // No extra means an ordinary message: system-account messages also go through
        // setSystemMessage, then the message is broadcast on DORY_ACCEPT_REMOTE_MESSAGE and the
        // list reloaded. A non-empty extra sends it to AiaDoryUtils instead, with no broadcast or
        // list reload.
        if (TextUtils.isEmpty(aiaMsg)) {
            // Substring test, so any target id containing ID_SYSTEM_DORY qualifies.
            if (msg.getTargetId().contains(ConstantChatDory.ID_SYSTEM_DORY)) {
                setSystemMessage(msg);
            }
            LiveEventBus.get("DORY_ACCEPT_REMOTE_MESSAGE", Message.class).post(msg);
            getMsgListDory();
        } else {
            aiaMessage = msg;
            AiaDoryUtils aiaDoryUtils = new AiaDoryUtils();
            aiaDoryUtils.setAIAMsgDory(mainActivity, aiaMessage, aiaMsg);
        }
        // Runs after both branches.
        setTotalUnreadCount();
    }

    /**
     * 获取额外的数据，这个是指ai聊天的额外数据
     */
    public final String getMsgExtra(Message msg) {
        // Reads the extra field of each listed content type; any other type, such as a call status
        // message, yields an empty string. A null extra is returned as null, which
        // TextUtils.isEmpty treats as empty.
        String extra = "";
        if (msg.getContent() instanceof TextMessage) {
            extra = ((TextMessage) msg.getContent()).getExtra();
        } else if (msg.getContent() instanceof ImageMessage) {
            extra = ((ImageMessage) msg.getContent()).getExtra();
        } else if (msg.getContent() instanceof SystemVoiceDoryMessage) {
            extra = ((SystemVoiceDoryMessage) msg.getContent()).getExtra();
        } else if (msg.getContent() instanceof VoiceMessage) {
            extra = ((VoiceMessage) msg.getContent()).getExtra();
        } else if (msg.getContent() instanceof GiftDoryMessage) {
            extra = ((GiftDoryMessage) msg.getContent()).getExtra();
        } else if (msg.getContent() instanceof RobotCallVideoDoryMessage) {
            extra = ((RobotCallVideoDoryMessage) msg.getContent()).getExtra();
        }
        return extra;
    }

    /**
     * Shared channel the send and insert paths use to hand beans to the chat UI.
     */
    public void postChatMsg(ChatMessageBeanDoryBean msg) {
        LiveEventBus.get("DORY_SEND_MESSAGE_RESULT", ChatMessageBeanDoryBean.class).post(msg);
    }

    /**
     * 发送gift
     */
    public ChatMessageBeanDoryBean sendGiftImgMsg(String giftId, String giftName, String uid, String fileBox, int diamonds) {

        // Sends with "[gift]" as the push content and ignores every callback. The bean returned
        // right away has type 3 and fileBox as its content, the same shape sendImgMsg returns.
        Message giftDoryMessage = getGiftDoryMessage(giftId, giftName, uid, fileBox, diamonds);
        RongIMClient.getInstance().sendMessage(giftDoryMessage, "[gift]", null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
        return new ChatMessageBeanDoryBean(uid, 0, fileBox, getLocalUserInfoDory().getName(), getLocalUserInfoDory().getPortraitUri() == null ? "" : getLocalUserInfoDory().getPortraitUri().toString(), 3, System.currentTimeMillis(), "");
    }

    /**
     * Builds a gift from the local user to the prefixed uid. fileBox fills both the content and
     * the image url, and the send time is the current milliseconds as a string.
     */
    public final Message getGiftDoryMessage(String giftId, String giftName, String uid, String fileBox, int diamonds) {
        GiftDoryMessage gift = new GiftDoryMessage();
        gift.setContent(fileBox);
        gift.setDiamond(diamonds);
        gift.setGiftName(giftName);
        gift.setImageUrl(fileBox);
        gift.setUserInfo(getLocalUserInfoDory());
        gift.setSendTime("" + System.currentTimeMillis());
        gift.setGiftId(giftId);
        return Message.obtain(addHeadId(uid), Conversation.ConversationType.PRIVATE, gift);
    }

    /**
     * 获取本地的历史消息
     */
    public void getLocalHistoryMsg(String uid, long minId, int five) {
        // Loads up to the given count of local messages before the message with id minId for the
        // prefixed uid, and posts a non-null result on DORY_HISTORY_MSG_CHAT. minId is cast to
        // int, so only its low 32 bits are used.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, addHeadId(uid), (int) minId, five, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages != null) {
                    LiveEventBus.get("DORY_HISTORY_MSG_CHAT").post(messages);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {


            }
        });
    }

}
