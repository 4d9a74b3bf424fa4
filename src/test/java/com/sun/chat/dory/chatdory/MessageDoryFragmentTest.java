package com.sun.chat.dory.chatdory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.os.Parcel;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantChatDory;
import com.sun.chat.dory.databinding.ItemMessageDoryBinding;
import com.sun.chat.dory.userdory.VipStoreDoryActivity;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.message.SystemDoryMessage;
import com.sun.moon.utilsDory.JsonDoryUtil;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServerHub;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.DoryBackendServer;

/** The Messages tab: conversations from the IM server, unread counts, mark all read, delete, system notices. */
@RunWith(AppRobolectricTestRunner.class)
public class MessageDoryFragmentTest {

    @Before
    public void setUp() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
        RongYunClientDoryUtils.isConnect = false;
    }

    @Test
    public void inboxListsConversationsWithUnreadCountsMarksAllReadAndDeletesOne() {
        anchorSays(300001, "Lina", "hi from Lina");
        anchorSays(300001, "Lina", "are you there?");
        DoryTestSupport.idleFor(20);
        anchorSays(300002, "Maya", "hello from Maya");
        MainDoryActivity main = startLoggedIn();
        MessageDoryFragment inbox = openInbox(main);

        DoryTestSupport.idleUntil(() -> inbox.msgAdapter.getItemCount() == 3);
        assertEquals("3", main.mainDoryBinding.customTabContainer.tvUnread.getText().toString());
        assertEquals(List.of("System message", "Maya", "Lina"), rowTexts(inbox, true));
        assertEquals("hello from Maya", row(inbox, 1).tvContentMsg.getText().toString());
        assertEquals("2", row(inbox, 2).tvCountMsg.getText().toString());

        inbox.ivAllRead.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ac_).performClick();
        DoryTestSupport.idleUntil(() -> !main.mainDoryBinding.customTabContainer.tvUnread.isShown()
                && rowTexts(inbox, false).stream().allMatch(String::isEmpty));

        row(inbox, 1).clParentMessage.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.l7).performClick();
        DoryTestSupport.idleUntil(() -> inbox.msgAdapter.getItemCount() == 2);
        assertEquals(List.of("System message", "Lina"), rowTexts(inbox, true));
        assertEquals(List.of("global-yame300001"), myConversations());
    }

    @Test
    public void aSystemNoticeShowsInTheFirstRowAndOpensTheHelpDialog() {
        MainDoryActivity main = startLoggedIn();
        MessageDoryFragment inbox = openInbox(main);

        DoryBackendServer.pushSystemMessage(DoryBackendServer.TEST_USER, "{\"type\":200,\"content\":\"Your weekly bonus is here\"}");

        DoryTestSupport.idleUntil(() -> inbox.msgAdapter.getItemCount() > 0
                && "Your weekly bonus is here".equals(row(inbox, 0).tvContentMsg.getText().toString()));
        assertEquals("1", row(inbox, 0).tvCountMsg.getText().toString());
        row(inbox, 0).clParentMessage.performClick();
        ChitChatDoryActivity chat = DoryTestSupport.nextActivity(ChitChatDoryActivity.class);
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(chat).contains("Your weekly bonus is here"));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.ym).performClick();
        DoryTestSupport.nextActivity(VipStoreDoryActivity.class);
    }

    @Test
    public void aSystemNoticeKeepsItsPurchaseFieldsWhenEncodedAndParcelled() {
        SystemDoryMessage notice = JsonDoryUtil.parseJsonToBean(
                "{\"type\":1,\"amount\":500,\"orderId\":77,\"currency\":\"USD\",\"content\":\"paid\"}", SystemDoryMessage.class);
        SystemDoryMessage decoded = new SystemDoryMessage(notice.encode());
        Parcel parcel = Parcel.obtain();
        decoded.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SystemDoryMessage unparcelled = SystemDoryMessage.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(List.of(1, 500L, 77L, "USD", "paid"), List.of(unparcelled.getType(), unparcelled.getAmount(),
                unparcelled.getOrderId(), unparcelled.getCurrency(), unparcelled.getContent()));
    }

    /** Logged in as the test user; the main screen connects to the IM server with the token from basic-data. */
    public static MainDoryActivity startLoggedIn() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        DoryTestSupport.idleUntil(() -> RongYunClientDoryUtils.isConnect);
        assertEquals(ObjectBoxDory.queryBasicDory().getRongCloudToken(), ConstantChatDory.getRongCloudToken());
        return main;
    }

    /** The anchor's own app sends a text (with its user info, as it does) to the test user. */
    public static void anchorSays(long anchorUid, String name, String text) {
        TextMessage content = TextMessage.obtain(text);
        content.setUserInfo(new UserInfo("global-yame" + anchorUid, name, Uri.parse(DoryBackendServer.start() + "/res/img/avatar-" + anchorUid + ".png")));
        RongServerHub.client("global-yame" + anchorUid).sendMessage(Message.obtain("global-yame" + DoryBackendServer.TEST_USER,
                Conversation.ConversationType.PRIVATE, content), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    public static MessageDoryFragment openInbox(MainDoryActivity main) {
        main.mainDoryBinding.customTabContainer.getChildAt(2).performClick();
        return (MessageDoryFragment) main.fragmentList.get(2);
    }

    private static ItemMessageDoryBinding row(MessageDoryFragment inbox, int position) {
        DoryTestSupport.idleUntil(() -> inbox.rlMsg.findViewHolderForAdapterPosition(position) != null);
        return (ItemMessageDoryBinding) ((MessageDoryAdapter.ViewHolder) inbox.rlMsg.findViewHolderForAdapterPosition(position)).binding;
    }

    /** Each row's name, or its shown unread count ("" when hidden). */
    private static List<String> rowTexts(MessageDoryFragment inbox, boolean names) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < inbox.msgAdapter.getItemCount(); i++) {
            ItemMessageDoryBinding row = row(inbox, i);
            texts.add(names ? row.tvNameMsg.getText().toString() : row.tvCountMsg.isShown() ? row.tvCountMsg.getText().toString() : "");
        }
        return texts;
    }

    /** The conversations on the IM server for the app's session. */
    public static List<String> myConversations() {
        List<String> ids = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                conversations.forEach(c -> ids.add(c.getTargetId()));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        DoryTestSupport.idleFor(50);
        return ids;
    }
}
