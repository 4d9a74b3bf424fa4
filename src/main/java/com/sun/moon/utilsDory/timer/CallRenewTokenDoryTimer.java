/*
 * Counts seconds in a cycle from 1 to 59 and then 0, and reports each tick to a listener. A Timer
 * thread increments mSchedule every second and posts it as the message what. The Handler, bound to
 * the Looper of the thread that built this object, stores the value and calls onSchedule with type
 * 0.
 */
package com.sun.moon.utilsDory.timer;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CallRenewTokenDoryTimer {
    public Timer mTimer;
    public int mSchedule = 0; // 时间表
    public OnTimerTokenListener helperListener;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mSchedule = msg.what;
            helperListener.onSchedule(0,mSchedule);
        }
    };

    public interface OnTimerTokenListener {
        void onSchedule(int type,int schedule);
    }

    public void onTimerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Sets the starting count, so the next tick reports schedule plus one.
     */
    public void setSchedule(int schedule) {
        this.mSchedule = schedule;
    }

    public CallRenewTokenDoryTimer setOnTimerListener(OnTimerTokenListener helperListener) {
        this.helperListener = helperListener;
        return this;
    }

    /**
     * Set the listener first, because handleMessage calls it without a check; the first tick fires
     * at once, then one every 1000 ms.
     */
    public void startTiming() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mSchedule++;
                // From 59 the tick gives 60, which resets to 0, so the count never reaches 60.
                if (mSchedule == 60) {
                    mSchedule = 0;
                }
                handler.sendEmptyMessage(mSchedule);
            }
        }, 0, 1000);
    }
}
