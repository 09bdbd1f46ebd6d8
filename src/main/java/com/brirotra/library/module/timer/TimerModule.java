/*
 * Runs a repeating countdown of a fixed number of ticks. A java.util.Timer thread posts message 0
 * to a Handler, which calls the listener on the Handler's thread, counts the ticks and, after the
 * last one, cancels the timer and reports completion.
 */
package com.brirotra.library.module.timer;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerModule {

    /**
     * Ticks still to deliver; set by start and lowered once per handled message.
     */
    int index;
    private Listener mListener;
    private Timer mTimer;

    public TimerModule(Listener listener) {
        mListener = listener;
    }

    private Handler mHandler = new Handler() {
        // Zero-based tick number passed to onTime, reset when a run finishes: start(3, 1000) gives
        // onTime(0), onTime(1), onTime(2), then onFinish.
        private int times = 0;

        @Override
        public void handleMessage(Message msg) {
            mListener.onTime(times);
            index--;
            times++;
            if (index == 0) {
                times = 0;
                mTimer.cancel();
                mListener.onFinish();
            }
        }
    };

    /**
     * The second argument is the period in milliseconds, and the first tick fires at once.
     */
    public void start(int times, int second) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops ticks still queued from an earlier run so they don't count against the new one.
        mHandler.removeMessages(0);
        index = times;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 0, second);
    }

    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public interface Listener {
        void onTime(int times);

        void onFinish();
    }

}
