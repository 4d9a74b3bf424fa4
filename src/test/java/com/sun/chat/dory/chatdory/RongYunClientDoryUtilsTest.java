package com.sun.chat.dory.chatdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.dataDory.db.UserDoryEntity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServerHub;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRobolectricTestRunner.class)
public class RongYunClientDoryUtilsTest {

    @Test
    public void textSentFromChatIsStoredAndListed() {
        RongServerHub.reset();
        RongYunClientDoryUtils.utils = null;
        UserDoryEntity user = new UserDoryEntity();
        user.setUid(123L);
        user.setNickName("Tom");
        user.setAvatar("https://img.test/tom.png");
        user.setVipMember(true);
        ConstantDory.mUserDoryEntity = user;
        ConstantChatDory.RONGYUN_TOKEN_DORY = RongServerHub.tokenFor("global-yame123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChitChatDoryActivity.class);
        intent.putExtra("msgBean", new ChatMessageBeanDoryBean("777", "Anna", "https://img.test/anna.png", 22));
        ChitChatDoryActivity chat = Robolectric.buildActivity(ChitChatDoryActivity.class, intent).setup().get();
        RongYunClientDoryUtils.getInstance(chat).connectRYDory();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RongYunClientDoryUtils.isConnect);

        chat.binding.etChat.setText("hello Anna");
        chat.binding.btnSendChat.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<List<Conversation>> lists = new ArrayList<>();
        LiveEventBus.get("dory_local_msg_list").observeForever(o -> lists.add((List<Conversation>) o));
        RongYunClientDoryUtils.getInstance(chat).getMsgListDory();
        shadowOf(Looper.getMainLooper()).idle();
        Conversation conversation = lists.get(lists.size() - 1).get(0);
        assertEquals("global-yame777", conversation.getTargetId());
        assertEquals("hello Anna", ((TextMessage) conversation.getLatestMessage()).getContent());

        // the anchor's side received it from the user
        List<Message> received = new ArrayList<>();
        RongServerHub.client("global-yame777").getHistoryMessages(Conversation.ConversationType.PRIVATE, "global-yame123", -1, 30,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        received.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Message.MessageDirection.RECEIVE, received.get(0).getMessageDirection());
        assertEquals("hello Anna", ((TextMessage) received.get(0).getContent()).getContent());
    }
}
