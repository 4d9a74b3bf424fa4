package com.sun.chat.dory.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.land.chat.dory.R;
import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.DoryBackendServer;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.RtmServerHub;
import io.rong.imlib.RongServerHub;

/** Live rooms as a user reaches them: Live tab → room list → LiveDoryActivity. */
@RunWith(AppRobolectricTestRunner.class)
public class LiveDoryActivityTest {
    private static final String LIVE_ROOMS = "/journey/dory/room-user/live-rooms";
    private static final String JOIN = "/journey/dory/room-user/join";
    private static final String BASIC_DATA = "/journey/dory/room-live/basic-data";

    @Before
    public void setUp() {
        DoryBackendServer.start();
        DoryBackendServer.reset();
        RongServerHub.reset();
        RtmServerHub.reset();
    }

    @Test
    public void liveTabListsTheRoomsByRegionAndPages() {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        LiveListDoryFragment list = openLiveTab(main);

        assertEquals("1", DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("pageNo"));
        assertTrue(DoryTestSupport.shownTexts(main).containsAll(List.of("Maya", "Sofia", "Elif")));
        list.rlLiveAnchor.scrollBy(0, 10000);   // the user scrolls to the end of the list: the next page is asked for
        DoryTestSupport.idleUntil(() -> "2".equals(DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("pageNo")));
        assertEquals(3, list.liveDoryAdapter.getData().size());

        list.rlLiveAnchor.scrollToPosition(0);   // back up to the region chips; swiping them to "العربية"
        list.rlCountry.scrollToPosition(2);
        DoryTestSupport.idleFor(100);
        clickText(list.rlCountry, "العربية");
        DoryTestSupport.idleUntil(() -> "ar".equals(DoryBackendServer.lastRequest(LIVE_ROOMS).params.get("region"))
                && list.liveDoryAdapter.getData().size() == 1);
        assertEquals("Maya", list.liveDoryAdapter.getData().get(0).getNickName());
    }

    @Test
    public void inARoomTheUserChatsWithTheOtherMembersAndSwipesToTheNextRoom() throws Exception {
        LiveDoryActivity room = openRoom(0);
        assertEquals("300002", DoryBackendServer.lastRequest(JOIN).params.get("viewedId"));
        assertEquals("700002", DoryBackendServer.lastRequest(BASIC_DATA).params.get("roomId"));
        Member member = new Member("200009", "700002");

        room.clLiveChat.performClick();
        room.etInput.setText("hello Maya");
        room.ivSendMessage.performClick();
        assertTrue(member.next(200).contains("hello Maya"));
        DoryTestSupport.idleUntil(() -> shows(room.rlLiveMessageChild, "hello Maya"));

        String tom = "\"sender\":{\"uid\":200009,\"nickName\":\"Tom\",\"userLevel\":2}}";
        member.send("{\"code\":1301,\"channelId\":700002," + tom);   // Tom enters: one more in the audience
        member.send("{\"code\":200,\"channelId\":700002,\"data\":\"{\\\"content\\\":\\\"hi all\\\"}\"," + tom);
        DoryTestSupport.idleUntil(() -> shows(room.rlLiveMessageChild, "Tom: hi all"));
        assertEquals("1", ((TextView) room.livePageView.findViewById(R.id.a_5)).getText().toString());

        room.rlLiveVideo.smoothScrollToPosition(1);   // the user swipes up to the next room
        DoryTestSupport.idleUntil(() -> "300003".equals(DoryBackendServer.lastRequest(JOIN).params.get("viewedId")));
        assertNotNull(DoryBackendServer.lastRequest("/journey/dory/room/leave"));
    }

    @Test
    public void anAnchorAwayShowsHerRoomWithTheHintAndAKickedUserIsTurnedAway() {
        DoryBackendServer.setLiveAway(300002, true);   // 5307
        LiveDoryActivity room = openRoom(0);
        assertEquals(View.VISIBLE, room.llLeaveHint.getVisibility());

        DoryBackendServer.kickFromRoom(300003, DoryBackendServer.TEST_USER);   // 5308
        room.rlLiveVideo.smoothScrollToPosition(1);
        DoryTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(shows(hint.getWindow().getDecorView(), room.getString(R.string.k7)));
        assertEquals("700002", DoryBackendServer.lastRequest(BASIC_DATA).params.get("roomId"));
        hint.findViewById(R.id.acx).performClick();
        assertTrue(room.isFinishing());
    }

    /** The test user, logged in, opens the Live tab and taps the room at that place of the list. */
    static LiveDoryActivity openRoom(int index) {
        MainDoryActivity main = DoryTestSupport.startLoggedIn(DoryBackendServer.TEST_USER);
        LiveListDoryFragment list = openLiveTab(main);
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().doryInitSuccess());
        list.rlLiveAnchor.findViewHolderForAdapterPosition(index + 1).itemView.findViewById(R.id.cl_parent_dory).performClick();
        LiveDoryActivity room = DoryTestSupport.nextActivity(LiveDoryActivity.class);
        DoryTestSupport.idleUntil(() -> AgoraRTMDoryInstanceUtils.getInstance().getRtmChannel() != null && room.basicDoryBean != null);
        return room;
    }

    /** Whether a text shown under root contains that text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Another member of the room's RTM channel. */
    static final class Member implements RtmChannelListener {
        final LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        final RtmClient client;
        final RtmChannel channel;

        Member(String uid, String channelId) throws Exception {
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "dory-agora-app-id", null);
            LinkedBlockingQueue<Object> done = new LinkedBlockingQueue<>();
            client.login(RtmServerHub.tokenFor(uid), uid, callback(done));
            assertEquals("ok", done.poll(5, TimeUnit.SECONDS));
            channel = client.createChannel(channelId, this);
            channel.join(callback(done));
            assertEquals("ok", done.poll(5, TimeUnit.SECONDS));
        }

        /** The next message with that code the member receives. */
        String next(int code) throws InterruptedException {
            String[] found = new String[1];
            DoryTestSupport.idleUntil(() -> {
                String text;
                while ((text = received.poll()) != null) {
                    if (text.contains("\"code\":" + code + ",")) {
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
            channel.sendMessage(message, null);
        }

        private static ResultCallback<Void> callback(LinkedBlockingQueue<Object> done) {
            return new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void v) {
                    done.add("ok");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    done.add(errorInfo);
                }
            };
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember member) {
            received.add(message.getText());
        }

        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        }

        @Override
        public void onMemberJoined(RtmChannelMember member) {
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
        }
    }

    static LiveListDoryFragment openLiveTab(MainDoryActivity main) {
        ((View) main.mainDoryBinding.customTabContainer.tvTabs[1].getParent()).performClick();
        LiveListDoryFragment list = ((LiveTabDoryFragment) main.fragmentList.get(1)).liveDoryFragment;
        DoryTestSupport.idleUntil(() -> list.liveDoryAdapter != null && !list.liveDoryAdapter.getData().isEmpty());
        return list;
    }

    /** Clicks the nearest clickable view around the text shown under root. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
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
