package com.land.chat.dory.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.chat.dory.base.MainDoryActivity;
import com.sun.chat.dory.commiondory.ConstantDory;
import com.sun.chat.dory.start.StartDoryActivity;
import com.sun.moon.utilsDory.SPDoryUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.DoryBackendServer;

/** Drives the app as a user would under Robolectric: the start, the screens it opens, and waiting for the network. */
public final class DoryTestSupport {
    private DoryTestSupport() {
    }

    /**
     * Runs the main looper (where network and IM callbacks land), moving its clock along with real time, until the
     * condition holds (about 15 s at most).
     */
    public static void idleUntil(BooleanSupplier condition) {
        assertTrue("timed out", idleUntil(condition, 15000));
    }

    /** As {@link #idleUntil(BooleanSupplier)}, for at most that long; tells whether the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The deadline is in wall-clock time. The condition is tested first, so one that already
        // holds returns true at once.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each pass moves the looper's simulated clock on 10 ms, firing due delayed messages.
            // The sleep gives real threads such as OkHttp's the same time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Runs the main looper for that long (simulated and real time). */
    public static void idleFor(long millis) {
        // The condition never holds, so this idles the full time. The false result is ignored.
        idleUntil(() -> false, millis);
    }

    /** The next activity the app starts, if it is one of these classes, created and resumed as Android would. */
    public static Activity nextActivity(Class<?>... classes) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            // Started intents are drained. Those naming other classes, or no component, are
            // consumed and lost.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                for (Class<?> cls : classes) {
                    if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                        return true;
                    }
                }
            }
            return false;
        });
        // idleUntil asserts on a timeout, so found[0] is set here.
        return launch(found[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextActivity(Class<T> cls) {
        // The array forces the varargs overload. Passing cls alone would call this method again
        // without end.
        return (T) nextActivity(new Class<?>[]{cls});
    }

    /** Creates and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The intent must name a component, or getComponent() is null.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, resume and visible, as Android brings an activity to the
            // front.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The launcher activity, started from the package's launch intent, after the content providers of the manifest
     * are created as Android creates them at a process start (Robolectric leaves that out).
     */
    @SuppressWarnings("unchecked")
    public static Activity startApp() {
        try {
            ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // providers is null when the manifest declares none.
            for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
                // Providers are created before the launcher activity, as at a real process start.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name))
                        .create(provider.authority);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return launch(launch);
    }

    /** Saves a login of that user as an earlier session would have, starts the app and returns its main screen. */
    public static MainDoryActivity startLoggedIn(long uid) {
        DoryBackendServer.start();
        // The token is saved before the start so that StartDoryActivity goes on to
        // MainDoryActivity.
        SPDoryUtils.put(RuntimeEnvironment.getApplication(), ConstantDory.TOKEN, DoryBackendServer.issueToken(uid));
        assertTrue(startApp() instanceof StartDoryActivity);
        return nextActivity(MainDoryActivity.class);
    }

    /** The texts shown on the activity's screen, in view order. */
    public static List<String> shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The texts shown under that view. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view is skipped with its whole subtree. isShown also fails when an ancestor is
        // hidden.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A finger pulls the view down from its top, as to refresh it. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 0, then moves to 40, 400 and 800 at 20 ms steps (times 0, 20,
        // 40, 60), all at x 10.
        int[] ys = {0, 40, 400, 800};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 10, ys[i], 0));
        }
        // The finger lifts at y 800, 100 ms after going down.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 800, 0));
    }
}
