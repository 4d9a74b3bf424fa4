/*
 * Drives the live-room screens end to end against the in-process backend and an RTM hub. Each test
 * logs in, opens the Live tab and opens a room by its place in the list. It then checks what the
 * backend recorded, what a second RTM client (Peer) receives on the room's channel, and what the
 * screen shows. Peer lets a test join a channel, read messages by code, send messages and collect
 * call invitations; its listeners are dynamic proxies that push event arguments into blocking
 * queues. Waiting is done by idleUntil polling a condition, so most steps pair an action with the
 * request or view state it should lead to.
 */
package com.sun.chat.dory.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallOnLineDoryActivity;
import com.sun.chat.dory.popupWindow.PopupLiveCallerDory;
import com.sun.chat.dory.viewsdory.CallMinDiamondDoryView;
import com.sun.chat.dory.live.pk.GiftDialogLivePkDoryUtils;
import com.sun.chat.dory.live.pk.LivePkDoryView;
import com.sun.chat.dory.viewsdory.gift.GiftDialogLiveDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.DoryBackendServer;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmServerHub;

/** Live rooms as a user reaches them: Live tab → room list → LiveDoryActivity. */
@RunWith(AppRobolectricTestRunner.class)
public class LiveDoryActivityTest {
    /**
     * Request paths the backend records; lastRequest returns the latest request to a path, whose
     * params the tests read.
     */
    private static final String LIVE_ROOMS = "/journey/dory/room-user/live-rooms";
    private static final String JOIN = "/journey/dory/room-user/join";
    private static final String BASIC_DATA = "/journey/dory/room-live/basic-data";

    @Before
    public void setUp() {
        // Started and reset before each test, so requests, balances and gifts recorded by an
        // earlier test are gone.
        DoryBackendServer.start();
        DoryBackendServer.reset();
        GiftDialogLiveDoryUtils.giftDialogDoryUtils = null;   // their sheets belong to an earlier test's room
        GiftDialogLivePkDoryUtils.giftDialogDoryUtils = null;
        // Every data source gets a default MediaInfo, so the shadow player has something to
        // prepare and play for each one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());   // ring tones play
    }

    @Test
    public void liveTabListsTheRoomsByRegionAndPages() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        LiveListDoryFragment list = openLiveTab(main);

        assertEquals("1", DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("pageNo"));
        assertTrue(DoryTestSupport.shownTexts(main).containsAll(List.of("Maya", "Sofia", "Elif")));
        list.rlLiveAnchor.scrollBy(0, 10000);   // the user scrolls to the end of the list: the next page is asked for
        // Only the latest request is checked, so the wait ends as soon as a page-2 request has
        // been made.
        DoryTestSupport.idleUntil(() -> "2".equals(DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("pageNo")));
        // After the second page the list still holds three rooms.
        assertEquals(3, list.liveDoryAdapter.getData().size());

        list.rlLiveAnchor.scrollToPosition(0);   // back up to the region chips; swiping them to "العربية"
        // The chip is scrolled into view and given a moment to lay out, because clickText only
        // searches views that exist in the tree.
        list.rlCountry.scrollToPosition(2);
        DoryTestSupport.idleFor(100);
        clickText(list.rlCountry, "العربية");
        // Both parts are awaited: the request carrying the region, and the list reduced to that
        // region's single room.
        DoryTestSupport.idleUntil(() -> "ar".equals(DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("region"))
                && list.liveDoryAdapter.getData().size() == 1);
        assertEquals("Maya", list.liveDoryAdapter.getData().get(0).getNickName());
    }

    @Test
    public void inARoomTheUserChatsWithTheOtherMembersAndSwipesToTheNextRoom() throws Exception {
        // The first room belongs to anchor 300002 and is room 700002; the peer joins that channel
        // to see what the app sends there.
        LiveDoryActivity room = openRoom(0);
        assertEquals("300002", DoryBackendServer.lastRequest(JOIN).params.get("viewedId"));
        assertEquals("700002", DoryBackendServer.lastRequest(BASIC_DATA).params.get("roomId"));
        Peer member = new Peer("200009").join("700002");

        room.clLiveChat.performClick();
        room.etInput.setText("hello Maya");
        room.ivSendMessage.performClick();
        // The peer waits for the first channel message with code 200, the same code it uses below
        // for its own chat line.
        assertTrue(member.next(200).contains("hello Maya"));
        // The sent line must also appear in the room's own message list.
        DoryTestSupport.idleUntil(() -> shows(room.rlLiveMessageChild, "hello Maya"));

        String tom = "\"sender\":{\"uid\":200009,\"nickName\":\"Tom\",\"userLevel\":2}}";
        member.send("{\"code\":1301,\"channelId\":700002," + tom);   // Tom enters: one more in the audience
        // The data field is itself a JSON string, hence the escaped quotes; the message list shows
        // it as sender name, colon, content.
        member.send("{\"code\":200,\"channelId\":700002,\"data\":\"{\\\"content\\\":\\\"hi all\\\"}\"," + tom);
        DoryTestSupport.idleUntil(() -> shows(room.rlLiveMessageChild, "Tom: hi all"));
        assertEquals("1", ((TextView) room.livePageView.findViewById(R.id.a_5)).getText().toString());

        room.rlLiveVideo.smoothScrollToPosition(1);   // the user swipes up to the next room
        // Swiping joins the next room's anchor, 300003, and a leave request for the room before is
        // recorded.
        DoryTestSupport.idleUntil(() -> "300003".equals(DoryBackendServer.lastRequest(JOIN).params.get("viewedId")));
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/room/leave"));
    }

    @Test
    public void anAnchorAwayShowsHerRoomWithTheHintAndAKickedUserIsTurnedAway() {
        // Set before the room is opened, so the very first join meets it.
        DoryBackendServer.setLiveAway(300002, true);   // 5307
        LiveDoryActivity room = openRoom(0);
        assertEquals(View.VISIBLE, room.llLeaveHint.getVisibility());

        // The kick is on the second room, which is reached only after the swipe.
        DoryBackendServer.kickFromRoom(300003, DoryBackendServer.TEST_USER);   // 5308
        room.rlLiveVideo.smoothScrollToPosition(1);
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.k7)));
        Dialog hint = ShadowDialog.getLatestDialog();
        // Basic data was last asked for the first room: the second room never got that far.
        assertEquals("700002", DoryBackendServer.lastRequest(BASIC_DATA).params.get("roomId"));
        hint.findViewById(R.id.acx).performClick();
        // Confirming the dialog closes the room screen.
        assertTrue(room.isFinishing());
    }

    @Test
    public void aLiveGiftChargesTheBalanceAndGoesOnTheChannelAndAShortBalanceOffersDiamonds() throws Exception {
        // 15 diamonds: enough for one 10-diamond gift, not for two.
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 15);
        LiveDoryActivity room = openRoom(0);
        Peer member = new Peer("200009").join("700002");
        GiftDialogLiveDoryUtils gifts = GiftDialogLiveDoryUtils.getInstance();

        DoryTestSupport.idleUntil(() -> cached("30016"));   // the app's start has its animation
        tap(room.livePageView.findViewById(R.id.v4));   // gift button: the sheet opens on the bouquet (10)
        assertEquals("15", gifts.tvBalance.getText().toString());
        DoryTestSupport.idleUntil(() -> gifts.mGiftsEntity.getIsCache() == 1);   // its animation is downloaded
        // Sending puts the gift on the channel with code 1101, and the backend records it.
        tap(gifts.viewGift.findViewById(R.id.adn));
        // The message's data field is a JSON string, so it is parsed a second time to read the
        // gift id.
        JsonObject gift = JsonParser.parseString(member.next(1101)).getAsJsonObject();
        assertEquals("30016", JsonParser.parseString(gift.get("data").getAsString()).getAsJsonObject().get("giftId").getAsString());
        JsonObject sent = DoryBackendServer.giftsSent().get(0);
        // The gift goes to the room's anchor and to the room itself.
        assertEquals(300002, sent.get("recvUid").getAsLong());
        assertEquals(700002, sent.get("roomId").getAsLong());
        // 15 − 10 = 5 left.
        assertEquals(5, DoryBackendServer.balance(DoryBackendServer.TEST_USER));
        // Reopening the sheet shows the new balance.
        tap(room.livePageView.findViewById(R.id.v4));
        assertEquals("5", gifts.tvBalance.getText().toString());

        tap(gifts.viewGift.findViewById(R.id.adn));   // 10 more than the 5 left: buy diamonds instead
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.g3)));
        // The refused gift is not recorded by the backend.
        assertEquals(1, DoryBackendServer.giftsSent().size());
    }

    @Test
    public void aRoomInPkShowsBothSidesAndBackingTheRoomsSideSendsItAGift() {
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 100);
        ShadowChoreographer.setPaused(true);   // frames as the clock moves: the PK bar's stripes scroll without end
        LiveDoryActivity room = openRoom(1);   // Sofia, in a PK with Elif
        LivePkDoryView pk = room.live_pk;
        // Both the view's visibility and its data are awaited before its labels are read.
        DoryTestSupport.idleUntil(() -> pk.getVisibility() == View.VISIBLE && pk.pkBasicDoryBean != null);
        // PK data is requested by the room owner's uid, which is 300003 for the second room.
        assertEquals("300003", DoryBackendServer.lastRequest("/journey/dory/room-user/live-pk/basic-data").params.get("roomOwnerUid"));
        assertEquals("Elif", pk.tv_blue_info_name.getText().toString());
        // Both sides start at 0.
        assertEquals("0", pk.tv_pk_gift_progress_red.getText().toString());
        assertEquals("0", pk.tv_pk_gift_progress_blue.getText().toString());

        DoryTestSupport.idleUntil(() -> cached("30021"));
        tap(pk.fl_live_red);   // back Sofia: the PK gift sheet opens on the coffee (5)
        GiftDialogLivePkDoryUtils gifts = GiftDialogLivePkDoryUtils.getInstance();
        DoryTestSupport.idleUntil(() -> gifts.mGiftsEntity.getIsCache() == 1);
        // Sending from the PK sheet raises the red side's total to the gift's 5.
        tap(gifts.viewGift.findViewById(R.id.ado));
        DoryTestSupport.idleUntil(() -> "5".equals(pk.tv_pk_gift_progress_red.getText().toString()));
        JsonObject sent = DoryBackendServer.giftsSent().get(0);
        // The backed side is the room's own anchor, so the gift goes to 300003 and the blue total
        // stays 0.
        assertEquals(300003, sent.get("recvUid").getAsLong());
        assertEquals("30021", sent.get("giftId").getAsString());
        assertEquals("0", pk.tv_pk_gift_progress_blue.getText().toString());
    }

    @Test
    public void callingTheAnchorFromHerRoomInvitesHerAndHerAnswerOpensTheCall() throws Exception {
        // 500 diamonds, well above the 120 a minute shown later.
        DoryBackendServer.setBalance(DoryBackendServer.TEST_USER, 500);
        // Camera and microphone are granted up front, so no permission prompt stands between the
        // tap and the call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveDoryActivity room = openRoom(0);
        // This peer logs in as the anchor but joins no channel; it only collects call invitations.
        Peer maya = new Peer("300002");

        tap(room.ivVideoCallPage);   // the call button: the calling popup, call/create and the RTM invitation
        DoryTestSupport.idleUntil(() -> !maya.invitations.isEmpty());
        JsonObject call = DoryBackendServer.calls().get(0);
        assertEquals(300002, call.get("calleeId").getAsLong());
        RemoteInvitation invitation = maya.invitations.take();
        // The invitation's channel is the backend call's channel id with the "gl" prefix, and its
        // content carries the caller's token from the backend.
        assertEquals("gl" + call.get("channelId").getAsLong(), invitation.getChannelId());
        assertEquals(String.valueOf(DoryBackendServer.TEST_USER), invitation.getCallerId());
        assertEquals(call.get("callerToken").getAsString(),
                JsonParser.parseString(invitation.getContent()).getAsJsonObject().get("callerToken").getAsString());
        assertTrue(PopupLiveCallerDory.getInstance().popupWindow.isShowing());
        CallMinDiamondDoryView price = PopupLiveCallerDory.getInstance().popupWindow.getContentView().findViewById(R.id.zr);
        assertEquals("120", price.tvDiamond.getText().toString());   // her price a minute

        // Accepting from the anchor's client makes the app finish the room and start the call
        // screen.
        maya.client.getRtmCallManager().acceptRemoteInvitation(invitation, null);
        DoryTestSupport.idleUntil(() -> room.isFinishing());
        Intent inCall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CallOnLineDoryActivity.class.getName(), inCall.getComponent().getClassName());
        assertEquals(0, inCall.getIntExtra("type", -1));
    }

    /** The test user, logged in, opens the Live tab and taps the room at that place of the list. */
    static LiveDoryActivity openRoom(int index) {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        LiveListDoryFragment list = openLiveTab(main);
        // Waits for the RTM client's init and for the row to be bound. Position 0 of the list is
        // not a room (scrolling to it brings back the region chips), so room index i sits at
        // adapter position i+1.
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess()
                && list.rlLiveAnchor.findViewHolderForAdapterPosition(index + 1) != null);
        list.rlLiveAnchor.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.cl_parent_dory).performClick();
        LiveDoryActivity room = DoryTestSupport.nextActivity(LiveDoryActivity.class);
        // Returns only once the room has joined its RTM channel and loaded its basic data, so
        // callers can message the channel and read the room right away.
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().getRtmChannel() != null && room.basicDoryBean != null);
        return room;
    }

    /** Whether the app keeps that gift's animation downloaded. */
    static boolean cached(String giftId) {
        // Reads the gift list from the ObjectBox store; a gift counts only if its id matches and
        // its cache flag is 1.
        return ObjectBoxDory.queryGiftListDory().stream().anyMatch(g -> g.getGiftId().equals(giftId) && g.getIsCache() == 1);
    }

    /** A tap a moment after the last one (the app ignores taps less than a second apart). */
    static void tap(View view) {
        DoryTestSupport.idleFor(1000);
        view.performClick();
    }

    /** Whether a text shown under root contains that text. */
    static boolean shows(View root, String text) {
        // Matches by substring, unlike find, so a line made of a sender name plus content is found
        // by its content alone.
        return DoryTestSupport.shownTexts(root).stream().anyMatch(shown -> shown.contains(text));
    }

    /** Another user on RTM (a test's second RtmClient): a member of a room's channel, or the anchor called. */
    static final class Peer {
        /**
         * Texts of received channel messages, in arrival order; next drains it.
         */
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        /**
         * Call invitations received by this client, taken by the call test.
         */
        final LinkedBlockingQueue<RemoteInvitation> invitations = new LinkedBlockingQueue<>();
        final RtmClient client;
        /**
         * Set by join; send uses it, so a peer must join before it sends.
         */
        RtmChannel channel;

        Peer(String uid) throws Exception {
            // A second RTM client in the same process, separate from the app's own client.
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "dory-agora-app-id", null);
            client.getRtmCallManager().setEventListener(listener(RtmCallEventListener.class, "onRemoteInvitationReceived", invitations));
            // Login uses the hub's token for the uid and has no callback here; join waits until a
            // join succeeds.
            client.login(RtmServerHub.tokenFor(uid), uid, null);
        }

        Peer join(String channelId) {
            // Each try creates the channel and joins it, waiting up to one second for onSuccess; a
            // try that gets nothing returns false, and idleUntil runs it again.
            DoryTestSupport.idleUntil(() -> {   // once logged in
                channel = client.createChannel(channelId, listener(RtmChannelListener.class, "onMessageReceived", received));
                LinkedBlockingQueue<Object> done = new LinkedBlockingQueue<>();
                channel.join(listener(ResultCallback.class, "onSuccess", done));
                try {
                    return done.poll(1, TimeUnit.SECONDS) != null;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
            return this;
        }

        /** The next channel message with that code. */
        String next(int code) {
            // A one-element array, because the lambda cannot assign a local variable.
            String[] found = new String[1];
            DoryTestSupport.idleUntil(() -> {
                String text;
                // Messages with other codes are drained and dropped, so a later call to next will
                // not see them.
                while ((text = received.poll()) != null) {
                    if (JsonParser.parseString(text).getAsJsonObject().get("code").getAsInt() == code) {
                        found[0] = text;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        void send(String json) {
            RtmMessage message = client.createMessage();
            message.setText(json);
            // Sent with no result callback, to the channel set up in join.
            channel.sendMessage(message, null);
        }

        /** A listener that puts the first argument of that event in the queue and ignores the other events. */
        @SuppressWarnings("unchecked")
        private static <T> T listener(Class<T> type, String event, LinkedBlockingQueue<?> queue) {
            // Every call on the interface goes through this handler; only the named event feeds
            // the queue.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                // An RtmMessage is stored as its text, and a null first argument as "ok", since
                // LinkedBlockingQueue rejects null.
                if (method.getName().equals(event)) {
                    ((LinkedBlockingQueue<Object>) queue).add(args[0] instanceof RtmMessage ? ((RtmMessage) args[0]).getText()
                            : args[0] == null ? "ok" : args[0]);
                }
                // equals compares identity and hashCode returns 0, so the proxy can be stored and
                // compared; every other method returns null.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : null;
            });
        }
    }

    static LiveListDoryFragment openLiveTab(MainDoryActivity main) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[1].getParent()).performClick();
        LiveListDoryFragment list = ((LiveTabDoryFragment) main.fragmentList.get(1)).liveDoryFragment;
        // Waits for the adapter to exist and for the first page to hold at least one room.
        DoryTestSupport.idleUntil(() -> list.liveDoryAdapter != null && !list.liveDoryAdapter.getData().isEmpty());
        return list;
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Walks up from the text to the first ancestor with a click listener, since the text view
        // itself may not handle clicks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Needs an exact whole-text match; the search is depth-first and returns the first match
        // in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
