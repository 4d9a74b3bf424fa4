/*
 * Keeps three lists of the app's activities by lifecycle state, filled by callbacks registered in
 * beforeTest. afterTest uses them to take each live activity through only the pause, stop and
 * destroy steps it still lacks, newest first. It then removes leftover windows, and endProcess
 * stops the mock-call poller and puts the statics back. Tests may call close(true) themselves to
 * end only finishing screens. The order in afterTest is fixed: screens, then leftover windows,
 * then statics, then Robolectric's own clean-up.
 */
package com.land.chat.dory.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.chat.dory.base.ApplicationDory;
import com.sun.chat.dory.calldory.AgoraRTCDoryInstanceUtils;
import com.sun.chat.dory.calldory.AgoraRTMDoryInstanceUtils;
import com.sun.chat.dory.calldory.CallVirtualCalleeDoryActivity;
import com.sun.chat.dory.chatdory.RongYunClientDoryUtils;
import com.sun.chat.dory.commiondory.AIBMockCalTaskDory;
import com.sun.chat.dory.commiondory.BasicCommonDory;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.commiondory.FiltrationBlackListDataDory;
import com.sun.chat.dory.utilsdory.AppActivityStackDoryUtil;
import com.sun.chat.dory.utilsdory.JudeDoryUtils;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.rtm.RtmServerHub;
import io.rong.imlib.RongServerHub;

/**
 * After each test, ends the screens the test left alive, as Android ends an app's screens when its task goes away
 * (Robolectric never does so by itself): their timers, pollers and listeners stop, as the app's onDestroy code says,
 * instead of running on into the next test. Their windows (the screen's own, its dialogs and pop-ups) are removed as
 * Android removes them when it destroys an activity, so that none of them is laid out again during another test.
 */
public class DoryTestLifecycle extends DefaultTestLifecycle {
    /**
     * Holds activities created and not yet destroyed, in creation order, so walking it backwards
     * ends the newest first.
     */
    private static final List<Activity> LIVE = new CopyOnWriteArrayList<>();
    /**
     * STARTED holds activities between onStart and onStop, and RESUMED those between onResume and
     * onPause; close reads them to call pause and stop only where they are still owed.
     */
    private static final List<Activity> STARTED = new CopyOnWriteArrayList<>();
    private static final List<Activity> RESUMED = new CopyOnWriteArrayList<>();
    /** Whether this test's set-up got as far as this lifecycle: if Robolectric's own set-up failed, there is nothing to end. */
    private static boolean setUp;

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        // The lists are static, so the previous test's entries are dropped before the new
        // callbacks fill them.
        LIVE.clear();
        STARTED.clear();
        RESUMED.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LIVE.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                STARTED.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                RESUMED.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                RESUMED.remove(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                STARTED.remove(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LIVE.remove(activity);
            }
        });
        // Set last, so a failure in super.beforeTest or in the registration leaves afterTest with
        // nothing to end.
        setUp = true;
    }

    @Override
    public void afterTest(Method method) {
        if (setUp) {
            // Cleared before any clean-up, so screens are ended once per set-up even if the
            // clean-up throws.
            setUp = false;
            close(false);
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            for (String name : windows.getViewRootNames()) {   // any window left goes with the app's task
                // With immediate true, the window is removed now rather than on a later looper
                // turn.
                windows.removeView(windows.getRootView(name), true);
            }
            // Statics are reset only after every screen is destroyed, so nothing that close ran
            // can set them again for the next test.
            endProcess();
        }
        super.afterTest(method);
    }

    /**
     * All tests run in one process, so what the app keeps in statics would live on into the next test. Here it is set
     * as a new process has it: the RTC engine out of its channel, no RTM login or call invitation (a late call/reject
     * answer would otherwise log in again during the next test), no IM helper, no sessions on the IM and RTM hubs, no
     * cached block list, the app in the foreground, and no call, virtual call or tap just made. The main screen's
     * mock-call poller, a thread that sleeps 45 to 60 s, is woken to see its stop flag and end now, so that it does not
     * ask whether the app is in front during a later test.
     */
    private static void endProcess() {
        // Any thread with a frame of AIBMockCalTaskDory on its stack is taken for the poller. One
        // matching frame is enough, hence the break.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {   // the main screen's mock-call poller ends with it
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(AIBMockCalTaskDory.class.getName())) {
                    thread.interrupt();
                    try {
                        // Waits at most 5 s for the thread to end; past that, the clean-up goes on
                        // with the thread still alive.
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        // An interrupt of this thread while it waits fails the test instead of
                        // being swallowed.
                        throw new AssertionError(e);
                    }
                    break;
                }
            }
        }
        AgoraRTCDoryInstanceUtils.getInstance().leaveLiveChannel();
        AgoraRTMDoryInstanceUtils.getInstance().destroyDory();
        AgoraRTMDoryInstanceUtils.getInstance().remoteInvitation = null;
        AgoraRTMDoryInstanceUtils.getInstance().localInvitation = null;
        RongYunClientDoryUtils.utils = null;
        RongYunClientDoryUtils.isConnect = false;
        RongServerHub.reset();
        RtmServerHub.reset();
        FiltrationBlackListDataDory.localBlackListEntities = null;
        ConstantDory.appOnForeground = true;
        BasicCommonDory.recordTime = 0;
        CallVirtualCalleeDoryActivity.startIntervalTime = 0;
        ApplicationDory.isDialingDory = false;
        JudeDoryUtils.lastClickTime = 0;
    }

    /** Ends the screens still alive (or only those that finished, as Android does once the next screen shows), last first. */
    public static void close(boolean finishedOnly) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Counting down keeps the loop correct when onActivityDestroyed removes the current entry,
        // since only entries at or after i shift.
        for (int i = LIVE.size() - 1; i >= 0; i--) {
            Activity activity = LIVE.get(i);
            // With finishedOnly, screens still in use are left as they are.
            if (finishedOnly && !activity.isFinishing()) {
                continue;
            }
            try {
                // Pause and stop are called only while the lists show the screen resumed or
                // started. A screen already stopped therefore gets only onDestroy, in Android's
                // order.
                if (RESUMED.contains(activity)) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (STARTED.contains(activity)) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException ignored) {
                // a screen that fails to close must not fail the test that has already passed
            }
            AppActivityStackDoryUtil.create().removeActivity(activity);   // gone, even where its onDestroy failed
            // as ActivityThread.handleDestroyActivity, at once: its window, its dialogs and the pop-ups shown over them
            for (ViewRootImpl root : WindowManagerGlobal.getInstance().getRootViews(activity.getActivityToken())) {
                WindowManagerGlobal.getInstance().removeView(root.getView(), true);
            }
        }
        // Runs now whatever the destroy code and window removal posted to the main looper, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
