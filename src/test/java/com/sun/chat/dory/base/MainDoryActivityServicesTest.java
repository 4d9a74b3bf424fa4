/*
 * Drives the logged-in main screen on Robolectric against the test backend and checks two things
 * it starts besides its tabs: a heartbeat request sent at once and then each minute, and local
 * notifications posted while the process is reported as in the background. Both tests move time by
 * idling the main looper through later. @Before first routes Rx's computation scheduler onto that
 * looper, so the app's timers fire only when the test advances it. setForeground installs a shadow
 * process list and calls appOnForeground so the screen re-reads its state at once, while
 * heartbeats and notifications read what the backend and the shadow notification manager recorded.
 */
package com.sun.chat.dory.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.land.chat.dory.testing.AppRobolectricTestRunner;
import com.land.chat.dory.testing.DoryTestSupport;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.commiondory.NotificationAnchorsInfoDoryUtils;
import com.sun.chat.dory.commiondory.NotificationLocalDoryUtils;
import com.sun.moon.dataDory.ObjectBoxDory;
import com.sun.moon.dataDory.db.AnchorDoryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.DoryBackendServer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imlib.RongServerHub;
import io.rong.message.TextMessage;

/** What the main screen starts besides its tabs: the heartbeat and the local notifications while in the background. */
@RunWith(AppRobolectricTestRunner.class)
public class MainDoryActivityServicesTest {
    private static final long ME = DoryBackendServer.TEST_USER;
    private static final String HEARTBEAT = "/journey/dory/report/heartbeat";

    @Before
    public void start() {
        DoryBackendServer.start();
        // Clearing the backend's request log here is what lets heartbeats count only this test's
        // requests.
        DoryBackendServer.reset();
        // the app's timers (Rx computation) run on the main looper's clock, which a test can move on
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
    }

    @After
    public void restore() {
        // Puts Rx's default schedulers back so later tests in the same JVM do not run their timers
        // on the main looper.
        RxJavaPlugins.reset();
    }

    @Test
    public void theHeartbeatIsReportedAtTheStartAndEveryMinute() {
        DoryTestSupport.startLoggedIn(ME);
        // One heartbeat goes out at start-up before any time is advanced.
        DoryTestSupport.idleUntil(() -> heartbeats() == 1);

        later(Duration.ofSeconds(45)); // Rx counts the minute from the subscription in onCreate
        // Idling 300 ms more runs anything already due; still seeing one heartbeat at 45 s proves
        // the interval is not shorter.
        DoryTestSupport.idleFor(300);
        assertEquals(1, heartbeats());
        later(Duration.ofSeconds(15));
        // 45 s plus these 15 s reach the full minute, so the second heartbeat must arrive now.
        DoryTestSupport.idleUntil(() -> heartbeats() == 2);
        // The last heartbeat's JSON body is compared as an exact string, so any change in field
        // order or app info breaks this line.
        assertEquals("{\"appInfo\":\"Dory#1.0.0#en\",\"online\":0,\"role\":1}", DoryBackendServer.lastRequest(HEARTBEAT).body);
    }

    @Test
    public void inTheBackgroundRemindersAndAnAnchorsMessageAreNotifiedAndBackInTheAppTheyAreCleared() {
        NotificationLocalDoryUtils.mNotificationManagerCompat = null; // bound to an earlier test's application
        // These statics outlive a test in the same JVM; zeroing them makes this test start from
        // the same state on every run.
        NotificationLocalDoryUtils.indexDetailDory = NotificationLocalDoryUtils.indexGuideDory = NotificationLocalDoryUtils.indexRechargeDory = 0;
        BasicCommonDory.anchorPushMessage.clear();
        NotificationAnchorsInfoDoryUtils.showingUserMap.clear();
        MainDoryActivity main = DoryTestSupport.startLoggedIn(ME);
        // The three anchors stored from the first home page are the ones the reminders and the
        // message below refer to.
        DoryTestSupport.idleUntil(() -> ObjectBoxDory.queryAllAnchorListDory().size() == 3); // first home cards
        List<AnchorDoryEntity> anchors = ObjectBoxDory.queryAllAnchorListDory();

        setForeground(main, false);
        // 90 s covers the stated timing: the first at most 30 s after leaving, then two more
        // within 20 s each, at most 70 s in all.
        later(Duration.ofSeconds(90)); // three reminders, the first 10-30 s after leaving, then every 15-20 s
        DoryTestSupport.idleUntil(() -> notifications().size() == 3);
        // The anchor reminder is posted under the anchor's id cast to int, so the id must fit an
        // int for this lookup to match.
        assertNotNull(notificationManager().getNotification((int) anchors.get(0).getAnchorId()));
        assertNotNull(notificationManager().getNotification(672));  // guide
        assertNotNull(notificationManager().getNotification(169));  // recharge

        // Sends a text from anchor 1 to this user through the IM hub, both ids carrying the same
        // global-yame prefix.
        RongServerHub.publish("global-yame" + anchors.get(1).getAnchorId(), "global-yame" + ME, TextMessage.obtain("Are you there?"));
        DoryTestSupport.idleUntil(() -> notifications().size() == 4);
        // A message notification takes the sender's anchor id as its id, distinct from the
        // reminder posted for anchor 0.
        Notification message = notificationManager().getNotification((int) anchors.get(1).getAnchorId());
        assertEquals(anchors.get(1).getName(), message.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Are you there?", message.extras.getString(Notification.EXTRA_TEXT));

        // Coming back to the foreground must cancel every posted notification, reminders and
        // message alike.
        setForeground(main, true);
        DoryTestSupport.idleUntil(() -> notifications().isEmpty());
    }

    /** The process importance as Android reports it, read by the main screen's poll (AIBMockCalTaskDory). */
    private static void setForeground(MainDoryActivity main, boolean foreground) {
        // Describes this one process, under the app's package and its real pid, as the only
        // running process; IMPORTANCE_CACHED is used for the background case.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), android.os.Process.myPid(), new String[]{main.getPackageName()});
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Calling the check directly applies the new importance now rather than on the screen's
        // own poll; the 200 ms idle lets whatever it posts run.
        main.appOnForeground();
        DoryTestSupport.idleFor(200);
    }

    private static void later(Duration time) {
        // Runs every main-looper task due within the given span, which, with the Rx handler set in
        // @Before, includes the app's timers.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static long heartbeats() {
        // Matches the exact heartbeat path among all requests the backend recorded since reset.
        return DoryBackendServer.requests().stream().filter(r -> r.path.equals(HEARTBEAT)).count();
    }

    private static org.robolectric.shadows.ShadowNotificationManager notificationManager() {
        // The shadow of the application's notification manager, which keeps posted notifications
        // by id for inspection.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static List<Notification> notifications() {
        return notificationManager().getAllNotifications();
    }
}
