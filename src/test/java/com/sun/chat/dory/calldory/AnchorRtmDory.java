package com.sun.chat.dory.calldory;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.dialogdory.BuyDiamondDoryDialog;
import com.sun.chat.dory.utilsdory.AppActivityStackDoryUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmServerHub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.DoryBackendServer;

/**
 * The anchor's end of the calls in the call tests: a second RTM client logged in as the anchor, as the anchor's app
 * would be, plus the few view look-ups the call tests share.
 */
final class AnchorRtmDory implements RtmCallEventListener {
    /**
     * A client of its own, separate from the app's, so that both ends of the call run in one test.
     */
    final RtmClient client;
    /**
     * RTM callbacks may come on another thread while the test reads these lists; copy-on-write
     * lists allow both.
     */
    final List<RemoteInvitation> invitations = new CopyOnWriteArrayList<>();
    final List<String> events = new CopyOnWriteArrayList<>();

    /** Fresh stand-ins, the user's camera and microphone allowed, ring tones the device can play. */
    static void resetStandIns() {
        // what an earlier test's screens left in the app's statics (Robolectric never ends them): as in a new process
        for (Class<?> screen : new Class<?>[]{CallerDoryActivity.class, CallCalleeDoryActivity.class, CallOnLineDoryActivity.class,
                CallVirtualCalleeDoryActivity.class, CallVirtualDoryActivity.class, AIBMockCallDoryActivity.class}) {
            // Ends each call screen class still on the app's activity stack.
            AppActivityStackDoryUtil.create().finishActivity(screen);
        }
        DoryBackendServer.start();
        DoryBackendServer.reset();
        // Lets the call screens use camera and microphone without waiting on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Every data source gets 1000 ms of length and no preparation delay. Robolectric's player
        // needs media info for a source before it plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    AnchorRtmDory(String anchorUid) throws Exception {
        client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "dory-anchor-app", null);
        client.getRtmCallManager().setEventListener(this);
        client.login(RtmServerHub.tokenFor(anchorUid), anchorUid, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                events.add("login");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                events.add("login failed " + errorInfo.getErrorCode());
            }
        });
        // Waits for either login callback, whichever comes.
        DoryTestSupport.idleUntil(() -> !events.isEmpty());
        // Removing "login" leaves events empty. Tests then assert that no call event arrived.
        if (!events.remove("login")) {
            throw new AssertionError(events);
        }
    }

    /** The next invitation the user's app sends to the anchor. */
    RemoteInvitation awaitInvitation() {
        DoryTestSupport.idleUntil(() -> !invitations.isEmpty());
        // Invitations are taken in the order they arrived.
        return invitations.remove(0);
    }

    /** The anchor calls the user on that channel, as the anchor's app does after call/create. */
    LocalInvitation call(String userUid, long channelId, String content) {
        LocalInvitation invitation = client.getRtmCallManager().createLocalInvitation(userUid);
        invitation.setContent(content);
        // The same "gl" prefix appears in the events the tests expect.
        invitation.setChannelId("gl" + channelId);
        client.getRtmCallManager().sendLocalInvitation(invitation, null);
        return invitation;
    }

    /** The app's buy-diamonds sheet is the dialog this test's screens showed last, and it shows. */
    static boolean buyDiamondsSheetShows() {
        Dialog sheet = BuyDiamondDoryDialog.getInstance().diamondDialog;
        // The sheet is a singleton and may still hold an earlier test's dialog. Requiring it to be
        // the latest dialog shown ties it to this test.
        return sheet != null && sheet == ShadowDialog.getLatestDialog() && sheet.isShowing();
    }

    /** The first shown view of the activity that matches, once the screen shows one. */
    static View find(Activity activity, Predicate<View> test) {
        View[] found = new View[1];
        // The array carries the match out of the lambda. The tree is searched again on each idle
        // pass.
        DoryTestSupport.idleUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), test)) != null);
        return found[0];
    }

    private static View find(View view, Predicate<View> test) {
        // A hidden view's whole subtree is skipped, even where a child would match.
        if (!view.isShown()) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        // Depth first: the first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // Kept for awaitInvitation; the anchor answers them herself.
        invitations.add(remoteInvitation);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        // The event strings are matched whole by the tests, channel id included.
        events.add("canceled " + remoteInvitation.getChannelId());
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        events.add("accepted " + localInvitation.getChannelId());
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        events.add("refused " + localInvitation.getChannelId());
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
        events.add("failed " + errorCode);
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
    }
}
