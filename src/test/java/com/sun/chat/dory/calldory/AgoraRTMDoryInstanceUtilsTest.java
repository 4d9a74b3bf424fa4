package com.sun.chat.dory.calldory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.sun.chat.dory.commiondory.ConstantCallDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.moon.dataDory.db.UserDoryEntity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmServerHub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRobolectricTestRunner.class)
public class AgoraRTMDoryInstanceUtilsTest {

    @Test
    public void invitationReachesAnchorAndAcceptReachesCaller() throws Exception {
        AgoraRTMDoryInstanceUtils rtm = AgoraRTMDoryInstanceUtils.getInstance();
        rtm.destroyDory();
        RtmServerHub.reset();
        UserDoryEntity user = new UserDoryEntity();
        user.setUid(123L);
        ConstantDory.mUserDoryEntity = user;
        ConstantCallDory.AGORA_ID_DORY = "dory-app";
        ConstantCallDory.AGORA_TOKEN_DORY = RtmServerHub.tokenFor("123");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        rtm.loginRtm(activity);
        waitFor(() -> rtm.loginStatus);
        assertTrue(AgoraRTCDoryInstanceUtils.getInstance().rtcInitSuccess());

        // the anchor, on a second client
        LinkedBlockingQueue<RemoteInvitation> invitations = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<String> anchorLogin = new LinkedBlockingQueue<>();
        RtmClient anchor = RtmClient.createInstance(activity, "dory-app", null);
        anchor.getRtmCallManager().setEventListener(new AnchorListener(invitations));
        anchor.login(RtmServerHub.tokenFor("777"), "777", new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                anchorLogin.add("ok");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                anchorLogin.add("failed " + errorInfo.getErrorCode());
            }
        });
        assertEquals("ok", anchorLogin.poll(5, TimeUnit.SECONDS));

        List<LocalInvitation> accepted = new CopyOnWriteArrayList<>();
        rtm.setCallerRespListener(new AgoraRTMDoryInstanceUtils.RtmCallerRespListenerDory() {
            @Override
            public void onCallerAccepted(LocalInvitation localInvitation) {
                accepted.add(localInvitation);
            }

            @Override
            public void onCallerRefused() {
            }

            @Override
            public void onCallerCanceled() {
            }
        });
        rtm.createLocalInvitation("777", "55", "{\"nickName\":\"Tom\"}");

        RemoteInvitation received = invitations.poll(5, TimeUnit.SECONDS);
        assertNotNull(received);
        assertEquals("123", received.getCallerId());
        assertEquals("gl55", received.getChannelId());
        anchor.getRtmCallManager().acceptRemoteInvitation(received, null);
        waitFor(() -> !accepted.isEmpty());
        assertEquals("777", accepted.get(0).getCalleeId());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static final class AnchorListener implements RtmCallEventListener {
        private final LinkedBlockingQueue<RemoteInvitation> invitations;

        AnchorListener(LinkedBlockingQueue<RemoteInvitation> invitations) {
            this.invitations = invitations;
        }

        @Override
        public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
            invitations.add(remoteInvitation);
        }

        @Override
        public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
        }

        @Override
        public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        }

        @Override
        public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        }

        @Override
        public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        }

        @Override
        public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
        }

        @Override
        public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        }

        @Override
        public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        }

        @Override
        public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        }

        @Override
        public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
        }
    }
}
