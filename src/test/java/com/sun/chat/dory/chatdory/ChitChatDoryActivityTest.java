/*
 * Robolectric tests drive the anchor chat screen end to end against DoryBackendServer and the IM
 * server reached through RongServerHub. Each test resets the backend and several static fields in
 * setUp, sets the test user's VIP flag and diamond balance, and then opens the chat through
 * openChat. openChat follows the path a real user takes: it opens the anchor's profile and then
 * taps its chat button. What the chat sends is checked from the anchor's side with lastReceivedBy,
 * which reads the newest message in her private conversation with the test user. The gift tests
 * also read the balance and the gift log kept by the backend.
 */
package com.sun.chat.dory.chatdory;

import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.anchorSays;
import static com.sun.chat.dory.chatdory.MessageDoryFragmentTest.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.anchordory.AnchorInfoDoryActivity;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.dialogdory.BuyVipDoryDialog;
import com.sun.chat.dory.paydory.DiamondFirstChargeDoryDialog;
import com.sun.chat.dory.utilsdory.CallLineCalculateDiamondDory;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;
import com.sun.chat.dory.utilsdory.PageStartInstanceDory;
import com.sun.chat.dory.viewsdory.gift.GiftDialogDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.bean.ChatMessageBeanDoryBean;
import com.sun.moon.message.GiftDoryMessage;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongServerHub;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.DoryBackendServer;

/** The chat with an anchor, opened from the anchor's profile: texts, photos and gifts. */
@RunWith(AppRobolectricTestRunner.class)
public class ChitChatDoryActivityTest {
    /**
     * Lina's uid. IM ids are built as "global-yame" + uid, so her chat target is
     * "global-yame300001".
     */
    private static final long LINA = 300001;

    @Before
    public void setUp() {
        // start comes before reset, so every test begins from the backend's seeded state even when
        // the server was started by an earlier test.
        DoryBackendServer.start();
        DoryBackendServer.reset();
        // These static fields outlive a single test. Clearing the connection flag, the last click
        // time and the diamond counter keeps a test from starting with values left behind by the
        // previous one.
        RongYunClientDoryUtils.isConnect = false;
        JudeDoryUtils.lastClickTime = 0;
        CallLineCalculateDiamondDory.getInstance().resetDiamond();
    }

    @Test
    public void aVipUserChatsWithAnAnchor() {
        // Only a VIP user gets an open chat. Without this flag the chat shows the VIP offer and
        // the cover that withoutVipTextsAndPhotosOpenTheVipOffer expects.
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        // Lina's message is sent before the chat opens, so it can only reach the screen through
        // the conversation the chat loads.
        anchorSays(LINA, "Lina", "hi from Lina");
        ChitChatDoryActivity chat = openChat(startLoggedIn());
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(chat).contains("hi from Lina"));
        assertFalse(chat.binding.clVipBuy.isShown());   // no VIP offer and no cover over the chat
        assertFalse(chat.binding.vChatOcclusion.isShown());

        chat.binding.etChat.setText("hello Lina");
        chat.binding.btnSendChat.performClick();
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(chat).contains("hello Lina"));
        // lastReceivedBy reads the message from Lina's side. The sender must be the test user's IM
        // id, "global-yame200001", and not Lina's own.
        Message sent = lastReceivedBy(LINA);
        assertEquals("hello Lina", ((TextMessage) sent.getContent()).getContent());
        assertEquals("global-yame200001", sent.getSenderUserId());

        anchorSays(LINA, "Lina", "nice to meet you");
        DoryTestSupport.idleUntil(() -> DoryTestSupport.shownTexts(chat).contains("nice to meet you"));
    }

    @Test
    public void backInTheChatPullingDownLoadsTheEarlierMessages() {
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        MainDoryActivity main = startLoggedIn();
        // The bounds are inclusive, so there are 31 messages, numbered 0 to 30. A first page of 30
        // holds messages 1 to 30, which leaves message 0 to the pull-down.
        for (int i = 0; i <= 30; i++) {
            anchorSays(LINA, "Lina", "message " + i);
        }
        ChitChatDoryActivity chat = openChat(main);
        DoryTestSupport.idleUntil(() -> listed(chat, "message 30"));
        assertFalse(listed(chat, "message 0"));   // one page of 30 at first
        // The chat is paused and resumed before the pull, so the earlier messages are loaded after
        // the screen comes back to the foreground.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(chat);

        DoryTestSupport.pullDown(chat.binding.refreshLayoutChat);
        DoryTestSupport.idleUntil(() -> listed(chat, "message 0"));
    }

    @Test
    public void withoutVipTextsAndPhotosOpenTheVipOffer() {
        // setVip is not called here, so the test user is not a VIP and the offer bar is visible
        // from the start.
        ChitChatDoryActivity chat = openChat(startLoggedIn());
        assertTrue(chat.binding.clVipBuy.isShown());

        chat.binding.etChat.setText("hello Lina");
        chat.binding.btnSendChat.performClick();
        // The offer is a single dialog instance, so assertSame shows that the send button opened
        // that same dialog and not some other one.
        assertSame(BuyVipDoryDialog.getInstance().vipDialog, ShadowDialog.getLatestDialog());
        assertTrue(BuyVipDoryDialog.getInstance().vipDialog.isShowing());
        BuyVipDoryDialog.getInstance().vipDialog.dismiss();

        // The photo button is gated as well. The offer shows again and no picker intent is
        // started.
        chat.binding.imgChat.performClick();
        assertTrue(BuyVipDoryDialog.getInstance().vipDialog.isShowing());
        assertEquals(null, photoPicker(chat));
        // The wait gives any send time to reach the IM server before the test checks that Lina
        // received nothing.
        DoryTestSupport.idleFor(200);
        assertEquals(null, lastReceivedBy(LINA));
    }

    @Test
    public void aVipUserSendsAPhotoUploadedToOss() throws Exception {
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        ChitChatDoryActivity chat = openChat(startLoggedIn());

        chat.binding.imgChat.performClick();
        Intent picker = photoPicker(chat);
        // The embedded base64 bytes are written to photo.png in the cache directory. The file's
        // Uri is then returned as the picker's result, just as a real pick would return it.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg=="));
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        DoryTestSupport.idleUntil(() -> lastReceivedBy(LINA) != null);
        String url = ((ImageMessage) lastReceivedBy(LINA).getContent()).getRemoteUri().toString();
        // The image must be uploaded under the image domain from the stored basic config, in the
        // "/message_image/" folder. The assert message prints the URL when the check fails.
        assertTrue(url, url.startsWith(ObjectBoxDory.queryBasicDory().getImageDomain() + "/message_image/"));
        assertNotNull(DoryBackendServer.uploaded(url));
        // The upload must have fetched an OSS token from the backend first.
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/oss/new-token"));
        // The chat's own list must also end with the sent image, shown by its remote URL.
        DoryTestSupport.idleUntil(() -> chat.mChatDoryAdapter.getLastMsgDory() != null
                && url.equals(chat.mChatDoryAdapter.getLastMsgDory().getMessage()));
    }

    @Test
    public void aGiftFromTheChatIsChargedAndSentAsAGiftMessage() {
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        // With 25 diamonds, the 20-diamond rose leaves 25 - 20 = 5. The assert further down checks
        // that number.
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 25);
        ChitChatDoryActivity chat = openChat(startLoggedIn());

        chat.binding.ivGiftChat.performClick();
        GiftDialogDoryUtils gifts = GiftDialogDoryUtils.getInstance();
        assertEquals("25", gifts.tvBalance.getText().toString());
        // the rose (20 diamonds), once its animation is downloaded
        DoryTestSupport.idleUntil(() -> gifts.adapters.get(0).getData().get(1).getIsCache() == 1 && giftCell(gifts, 1) != null);
        // The test taps the cell only after its animation is cached and its view is bound. Before
        // that, giftCell returns null.
        giftCell(gifts, 1).performClick();
        DoryTestSupport.idleFor(600);
        gifts.viewGift.findViewById(R.id.adn).performClick();

        DoryTestSupport.idleUntil(() -> lastReceivedBy(LINA) != null);
        GiftDoryMessage gift = (GiftDoryMessage) lastReceivedBy(LINA).getContent();
        assertEquals("30002", gift.getGiftId());
        // The backend debited exactly the rose's price and logged one gift, addressed to Lina.
        assertEquals(5, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
        assertEquals(1, DoryBackendServer.giftsSent().size());
        assertEquals(LINA, DoryBackendServer.giftsSent().get(0).get("recvUid").getAsLong());
    }

    @Test
    public void aGiftCostingMoreThanTheBalanceOpensTheDiamondOffer() {
        DoryBackendServer.setVip(DoryBackendServer.TEST_USER, true);
        // A balance of 5 is below the price of the gift to be sent, so the send has to stop before
        // any charge is made.
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 5);
        ChitChatDoryActivity chat = openChat(startLoggedIn());

        chat.binding.ivGiftChat.performClick();
        DoryTestSupport.idleFor(600);
        GiftDialogDoryUtils.getInstance().viewGift.findViewById(R.id.adn).performClick();

        // a user who never bought diamonds is offered the first-purchase pack
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() == DiamondFirstChargeDoryDialog.getInstance().firstDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // Nothing was charged or logged by the backend, and nothing reached Lina over IM.
        assertTrue(DoryBackendServer.giftsSent().isEmpty());
        assertEquals(null, lastReceivedBy(LINA));
    }

    /** Lina's profile, opened as her card on the home list opens it, then its chat button. */
    private static ChitChatDoryActivity openChat(MainDoryActivity main) {
        // The profile fills anchorInfo asynchronously. The chat button is tapped only after Lina's
        // nickname has arrived, and the new chat must target her IM id.
        PageStartInstanceDory.showAnchorwomanDory(main, null, LINA, "Lina", 0, 22, 0, "", 60, 4);
        AnchorInfoDoryActivity profile = DoryTestSupport.nextActivity(AnchorInfoDoryActivity.class);
        DoryTestSupport.idleUntil(() -> "Lina".equals(profile.anchorInfo.getNickName()));
        profile.binding.llAnchorChatDory.performClick();
        ChitChatDoryActivity chat = DoryTestSupport.nextActivity(ChitChatDoryActivity.class);
        assertEquals("global-yame300001", chat.targetId);
        return chat;
    }

    /**
     * listed scans every item the adapter holds, not only the rows on screen. It casts each item
     * to ChatMessageBeanDoryBean and compares its text exactly.
     */
    private static boolean listed(ChitChatDoryActivity chat, String text) {
        for (Object message : chat.mChatDoryAdapter.getData()) {
            if (text.equals(((ChatMessageBeanDoryBean) message).getMessage())) {
                return true;
            }
        }
        return false;
    }

    /** The gift sheet's cell at that position of its first page, once laid out. */
    private static View giftCell(GiftDialogDoryUtils gifts, int position) {
        // The ViewPager's first child is taken as the first page. The method returns null while
        // the pager has no child yet or the cell at that position isn't bound.
        RecyclerView page = (RecyclerView) ((ViewPager) gifts.viewGift.findViewById(R.id.ag_)).getChildAt(0);
        RecyclerView.ViewHolder holder = page == null ? null : page.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.ja);
    }

    /** The system photo picker the chat started for its result, or null. */
    private static Intent photoPicker(Activity chat) {
        // Each call to getNextStartedActivityForResult consumes one started intent. The loop
        // drains them until it finds an ACTION_PICK_IMAGES intent, so a second call returns null
        // unless the chat starts the picker again.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(chat).getNextStartedActivityForResult()) != null) {
            if (MediaStore.ACTION_PICK_IMAGES.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        return null;
    }

    /** The last message the anchor's side of the IM server got from the test user, or null. */
    private static Message lastReceivedBy(long anchorUid) {
        List<Message> received = new ArrayList<>();
        // The query runs on Lina's client and asks for 1 message of her private conversation with
        // the test user, starting from the newest (-1).
        RongServerHub.client("global-yame" + anchorUid).getHistoryMessages(Conversation.ConversationType.PRIVATE,
                "global-yame" + DoryBackendServer.TEST_USER, -1, 1, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        received.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The callback runs after the main looper idles for 20 ms. On onError the list stays
        // empty, and the method returns null.
        DoryTestSupport.idleFor(20);
        // RECEIVE on Lina's side means the test user sent the message. If Lina's own message is
        // the newest, the result is null.
        return received.isEmpty() || received.get(0).getMessageDirection() != Message.MessageDirection.RECEIVE ? null : received.get(0);
    }
}
