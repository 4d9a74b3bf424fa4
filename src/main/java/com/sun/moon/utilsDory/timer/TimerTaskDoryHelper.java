/*
 * Counts up once per second with no upper bound and reports each value to a listener. A Timer
 * thread increments mSchedule and posts it as the message what. The Handler, on the Looper of the
 * creating thread, stores it back and calls onSchedule.
 */
package com.sun.moon.utilsDory.timer;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerTaskDoryHelper {
    public Timer mTimer;
    public int mSchedule = 0; // 时间表
    public OnTimerListener helperListener;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
              mSchedule = msg.what;
              helperListener.onSchedule(mSchedule);
        }
    };

    public interface OnTimerListener {
        void onSchedule(int schedule);
    }

    public TimerTaskDoryHelper setOnTimerListener(OnTimerListener helperListener) {
        this.helperListener = helperListener;
        return this;
    }

    public void setSchedule(int schedule) {
        this.mSchedule = schedule;
    }

    public void onTimerCancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Starting from 0, the listener sees 1, 2, 3, one second apart. This method replaces mTimer,
     * so call onTimerCancel first to stop a previous Timer.
     */
    public void startTiming() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mSchedule++;
                handler.sendEmptyMessage(mSchedule);
            }
        }, 0, 1000);
    }

}
