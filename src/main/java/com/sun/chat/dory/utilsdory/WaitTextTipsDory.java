/*
 * Animates a cycling ellipsis on TextViews. Two methods use a java.util.Timer that posts each 800
 * ms tick to the UI thread and cancels itself once the activity is no longer running. The other
 * two use an RxJava interval delivered on the main thread and return its Disposable, which the
 * caller must dispose to stop the updates. All four step through the static dots array using
 * static counters.
 */
package com.sun.chat.dory.utilsdory;

import android.app.Activity;
import android.widget.TextView;

import com.land.chat.dory.R;
import com.sun.chat.dory.base.ApplicationDory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class WaitTextTipsDory {
    public static int refreshCallTimes;//呼叫界面变量
    public static int refreshDotTimes;

    // 等待提示的省略号
    public static String[] dots = new String[]{
            ".",
            "..",
            "...",
            ""
    };

    public static void setWaitHintDory(Activity activity, TextView tvHintWait) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (JudeDoryUtils.isActivityRunning(activity)) {
                    activity.runOnUiThread(() -> {
                        // refreshDotTimes is shared by both timer methods, so animations running
                        // at once advance one counter. Example: counter 5 gives 5 % 4 = 1, which
                        // shows "..".
                        int dotSize = refreshDotTimes++ % dots.length;
                        tvHintWait.setText(dots[dotSize]);
                    });
                } else {
                    // cancel ends the timer and drops its task, so a stopped activity gets no
                    // further ticks.
                    timer.cancel();
                }
            }
        }, 800, 800);

    }

    // 显示提示文字加省略号
    public static void setWaitHintDory3(Activity activity, TextView tvHintWait) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                if (JudeDoryUtils.isActivityRunning(activity)) {
                    activity.runOnUiThread(() -> {
                        int dotSize = refreshDotTimes++ % dots.length;
                        tvHintWait.setText(activity.getString(R.string.jn) + dots[dotSize]);
                    });
                } else {
                    timer.cancel();
                }
            }
        }, 800, 800);

    }

    public static Disposable startCallWaitTipsDory(TextView tvWait) {
        // The first tick comes after 200 ms and then every 800 ms; the dots fill the format
        // argument of string he.
        return Observable
                .interval(200, 800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    int dotSize = refreshCallTimes++ % dots.length;
                    tvWait.setText(ApplicationDory.contextDory.getString(R.string.he, dots[dotSize]));
                });
    }

    public static Disposable setMatchingHint(TextView tv_matching_hint) {
        return Observable
                .interval(200, 800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // Shares refreshCallTimes with startCallWaitTipsDory, so both move through one
                    // dot sequence.
                    int dotSize = refreshCallTimes++ % dots.length;
                    tv_matching_hint.setText(ApplicationDory.contextDory.getString(R.string.le, dots[dotSize]));
                });
    }
}
