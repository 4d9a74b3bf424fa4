/*
 * Counts down seconds and reports them on the Handler's thread. startTiming(int) sets the count,
 * cancels any running Timer and starts a new one. That timer decrements once per second after a 1
 * s delay and posts the value, clamped at 0, through the Handler. The Handler stores it and calls
 * the listener, which must be set before the first tick.
 */
package com.sun.chat.dory.live.pk;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;

public class PkTimerDoryHelper {

    public interface OnTimerListener {
        void onSchedule(int schedule);
    }

    public OnTimerListener helperListener;
    public Timer mTimer;
    public int mSchedule = 0;

    public PkTimerDoryHelper setOnTimerListener(OnTimerListener listener) {
        this.helperListener = listener;
        return this;
    }

    public void onTimerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTiming() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mSchedule--;
                // From 3 the listener receives 2, 1, 0, then 0 every second until onTimerCancel is
                // called.
                handler.sendEmptyMessage(Math.max(0, mSchedule));
            }
        };
        mTimer.schedule(timerTask, 1000, 1000);
    }

    public void startTiming(int second) {
        this.mSchedule = second;
        // Cancelling first keeps two timers from decrementing the same count.
        onTimerCancel();
        startTiming();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            mSchedule = msg.what;
            helperListener.onSchedule(mSchedule);
        }
    };
}
