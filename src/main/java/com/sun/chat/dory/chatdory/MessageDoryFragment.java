package com.sun.chat.dory.chatdory;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.R;
import com.sun.chat.dory.base.BaseDoryFragment;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.dialogdory.HintDoryDialog;
import com.sun.chat.dory.dialogdory.MsgConversationDeleteDoryDialog;
import com.sun.chat.dory.networkdory.NetRequestDoryUtils;
import com.sun.chat.dory.utilsdory.CommonDoryUtil;
import com.sun.chat.dory.utilsdory.MessageParseDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.bean.MessageClickDoryBean;
import com.sun.moon.dataDory.bean.MessageListBeanDoryBean;
import com.sun.moon.dataDory.db.AnchorDoryEntity;
import com.sun.moon.dataDory.inter.IMessageClickDoryListener;
import com.sun.moon.utilsDory.LogDoryUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UnknownMessage;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MessageDoryFragment extends BaseDoryFragment implements IMessageClickDoryListener {

    public RecyclerView rlMsg;
    public ImageView ivAllRead;
    public MessageDoryAdapter msgAdapter;
    public ArrayList<MessageListBeanDoryBean> centreListBeans = new ArrayList<>();
    public View view;
    public Map<String, String> queryAnchorIdMap;
    public int position;

    @Override
    public void initView() {
        initConstraintStatusDory(view.findViewById(R.id.afy));
        rlMsg = view.findViewById(R.id.a56);
        ivAllRead = view.findViewById(R.id.vo);
        setMessageList();
    }


    public void deleteConversationDataItem(String targetId) {
        if (position < 1) {
            return;
        }
        for (int i = 0; i < msgAdapter.getData().size(); i++) {
            if (TextUtils.equals(msgAdapter.getData().get(i).getTargetId(), targetId)) {
                msgAdapter.removeItem(i);
            }
        }
    }

    /**
     * 添加本地消息列表
     */
    public void addLocalMsgListDory(List<Conversation> conversationList) {
        centreListBeans.clear();
        centreListBeans.add(new MessageListBeanDoryBean(CommonDoryUtil.addHeadIdChatDory(ConstantChatDory.ID_SYSTEM_DORY), getString(R.string.h8), R.mipmap.hp, 0
                , getString(R.string.jh), -1, 0L));
        for (int i = 0; i < conversationList.size(); i++) {
            Conversation conversation = conversationList.get(i);
            if (FiltrationBlackListDataDory.getInstance().isFiltrationMessageDory(conversation.getTargetId())) {
                RongYunClientDoryUtils.getInstance(mContext).removeConversationDory(conversation.getTargetId());
                continue;
            }
            if (conversation.getLatestMessage() == null) {
                LogDoryUtils.d("hpy-message", "getLatestMessage-null---" + conversation.getTargetId());
                continue;
            }
            String anchorId = String.valueOf(CommonDoryUtil.getUIdDory(conversation.getTargetId()));
            if (conversation.getLatestMessage() instanceof UnknownMessage) {
                AnchorDoryEntity anchorEntity = ObjectBoxDory.queryAnchorDory(Long.parseLong(anchorId));
                LogDoryUtils.d("hpy-message", "UnknownMessage-" + anchorEntity);
                if (anchorEntity != null) {
                    centreListBeans.add(new MessageListBeanDoryBean(conversation.getTargetId(), anchorEntity.getName(), anchorEntity.getPortrait(), conversation.getUnreadMessageCount()
                            , "", conversation.getLatestMessageId(), conversation.getSentTime()));
                }
                continue;
            }
            UserInfo userInfo = getConversationUserDory(anchorId, conversation);
            if (!conversation.getTargetId().contains(ConstantChatDory.getChatHeadId())) {
                LogDoryUtils.d("hpy-message", "过滤信息不全的垃圾数据");
            } else if (!TextUtils.equals("100001", anchorId) && userInfo.getPortraitUri() == null && TextUtils.isEmpty(userInfo.getName())) {
                LogDoryUtils.d("hpy-message", "anchorId:" + anchorId + "--PortraitUri():" + userInfo.getPortraitUri() + "--name" + userInfo.getName());
            } else {
                String msg = MessageParseDoryUtils.getInstance().getLastMsgDory(conversation);
                if (conversation.getTargetId().contains(ConstantChatDory.ID_SYSTEM_DORY)) {
                    setSDataMsgDory(conversation, msg, 0);
                } else {
                    centreListBeans.add(new MessageListBeanDoryBean(conversation.getTargetId(), userInfo.getName(), userInfo.getPortraitUri() == null ? "" : userInfo.getPortraitUri().toString(), conversation.getUnreadMessageCount()
                            , msg, conversation.getLatestMessageId(), conversation.getSentTime()));
                }
            }
        }
        msgAdapter.setDataListDory(centreListBeans);
        searchAnchorNetData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(mContext).inflate(R.layout.el, null, false);
        return view;
    }

    @Override
    public void initData() {
        initListenerDory();
        RongYunClientDoryUtils.getInstance(getContext()).getMsgListDory();
    }

    @Override
    public int setLayoutResId() {
        return 0;
    }

    public final UserInfo getConversationUserDory(String anchorId, Conversation conversation) {
        UserInfo userInfo = conversation.getLatestMessage().getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo(anchorId, "", null);
            if (conversation.getUnreadMessageCount() > 0 && !anchorId.contains(ConstantChatDory.ID_SYSTEM_DORY)) {
                RongYunClientDoryUtils.getInstance(mContext).clearMsgCount(CommonDoryUtil.addHeadIdChatDory(anchorId));
            }
        }
        return queryAnchorDoryInfoDory(anchorId, userInfo);
    }

    /**
     * 设置消息列表
     */
    public final void setMessageList() {
        msgAdapter = new MessageDoryAdapter(mActivity, this);
        rlMsg.setAdapter(msgAdapter);
        rlMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rlMsg.setItemAnimator(new DefaultItemAnimator());
    }

    private void initListenerDory() {
        ivAllRead.setOnClickListener(v -> {
            clearAllMsgUnReadCountDory();
        });
        LiveEventBus.get("dory_delete_conversation").observe(this, o -> {
            deleteConversationDataItem((String) o);
        });
        /**
         * 添加本地消息列表
         */
        LiveEventBus.get("dory_local_msg_list").observe(this, o -> {
            List<Conversation> conversationListResult = (List<Conversation>) o;
            addLocalMsgListDory(conversationListResult);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            RongYunClientDoryUtils.getInstance(mContext).getMsgListDory();
        }
    }

    public final void setSDataMsgDory(Conversation conversation, String msg, int index) {
        centreListBeans.get(index).setLatestMessageId(conversation.getLatestMessageId());
        centreListBeans.get(index).setUnreadMessageCount(conversation.getUnreadMessageCount());
        centreListBeans.get(index).setSendTime(conversation.getSentTime());
        if (TextUtils.isEmpty(msg)) {
            centreListBeans.get(index).setLatestMessage(getString(R.string.jh));
        } else {
            centreListBeans.get(index).setLatestMessage(msg);
        }
    }


    public final UserInfo queryAnchorDoryInfoDory(String anchorId, UserInfo userInfo) {
        if (CommonDoryUtil.getUIdDory(userInfo.getUserId()) == ConstantDory.getCurrentUserIdDory()) {
            AnchorDoryEntity anchorDoryEntity = ObjectBoxDory.queryAnchorDory(Long.parseLong(anchorId));
            if (anchorDoryEntity != null) {
                userInfo.setUserId(String.valueOf(anchorDoryEntity.getAnchorId()));
                userInfo.setName(anchorDoryEntity.getName());
                userInfo.setPortraitUri(Uri.parse(anchorDoryEntity.getPortrait()));
            } else {
                if (queryAnchorIdMap == null) {
                    queryAnchorIdMap = new ConcurrentHashMap<>();
                }
                queryAnchorIdMap.put(anchorId, anchorId);
            }
        }
        return userInfo;
    }

    public void clearAllMsgUnReadCountDory() {
        if (msgAdapter == null) {
            return;
        }
        HintDoryDialog.getInstance().showMessageAllReadBottomSheet(mActivity, msgAdapter.getData());
    }

    public final void startChatDory(MessageClickDoryBean onClickBean) {
        if (onClickBean.getPosition() >= msgAdapter.getData().size()) {
            return;
        }
        MessageListBeanDoryBean msgBean = msgAdapter.getData().get(onClickBean.getPosition());
        ChatMessageBeanDoryBean chatMsgBean = new ChatMessageBeanDoryBean(msgBean.getTargetId(), msgBean.getSenderUserName(), msgBean.getPortraitUrl(), 0);
        chatMsgBean.setTime(msgBean.getSendTime());
        PageStartInstanceDory.getInstance().showChatIntent(mContext, chatMsgBean);
        RongYunClientDoryUtils.getInstance(getContext()).clearMsgCount(msgBean.getTargetId());
    }

    public final void searchAnchorNetData() {
        if (queryAnchorIdMap != null) {
            Set<String> keySet = queryAnchorIdMap.keySet();
            for (String anchorId : keySet) {
                NetRequestDoryUtils.getInstance().searchAnchorDory(anchorEntity -> {
                    for (int i = 0; i < centreListBeans.size(); i++) {
                        MessageListBeanDoryBean msgItem = centreListBeans.get(i);
                        if (anchorEntity != null && msgItem.getTargetId().contains(String.valueOf(anchorEntity.getAnchorId()))) {
                            ObjectBoxDory.putAnchorDory(new AnchorDoryEntity(anchorEntity.getName(), anchorEntity.getAnchorId(), anchorEntity.getPortrait(), anchorEntity.getAge()));
                            msgItem.setPortraitUrl(anchorEntity.getPortrait());
                            msgItem.setSenderUserName(anchorEntity.getName());
                            msgAdapter.notifyDataSetChanged();
                            try {
                                queryAnchorIdMap.remove(anchorId);
                            } catch (Exception e) {
                            }
                        }
                    }
                }, Long.parseLong(anchorId));
            }
        }
    }


    @Override
    public void IOnLongClickDoryListener(MessageClickDoryBean onLongClickBean) {
        if (onLongClickBean == null || onLongClickBean.getPosition() <= 0) {
            return;
        }
        if (onLongClickBean.getPosition() >= msgAdapter.getData().size()) {
            return;
        }
        MsgConversationDeleteDoryDialog.getInstance().deleteConversationDialogDory(mActivity, onLongClickBean.getTargetId());
        position = onLongClickBean.getPosition();
    }

    @Override
    public void IOnClickDoryListener(MessageClickDoryBean onClickBean) {
        startChatDory(onClickBean);
    }
}
