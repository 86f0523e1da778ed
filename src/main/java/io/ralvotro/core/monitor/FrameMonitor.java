/*
 * Counts the frames drawn by Choreographer over a window of about one second and reports that
 * count as frames per second. The constructor posts a frame callback through the handler, and that
 * callback renews itself each frame. Each callback appends its frame time to a shared synchronized
 * list, and getItem or monitoring copy the list size into a FrameMonitorItem. The callback chain
 * continues only while MonitoringThread is not stopped.
 */
package io.ralvotro.core.monitor;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

import io.ralvotro.core.monitor.item.FrameMonitorItem;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FrameMonitor implements Monitor {

    private static String TAG = "FrameMonitor";
    /**
     * Frame timestamps in nanoseconds for the current window. The frame callback writes it, and
     * the monitoring thread reads or clears it, so it is wrapped as a synchronized list.
     */
    private List<Long> frameSet;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public FrameMonitor(FrameMonitorHandler fm) {
        // The list is created and the callback posted only when the constructor runs on the thread
        // named main.
        if(Thread.currentThread().getName().equals("main")) {
            this.frameSet = Collections.synchronizedList(new ArrayList<Long>());
            // Posting through the handler runs the Choreographer call on the thread that handles
            // its messages, because Choreographer.getInstance returns the instance for the calling
            // thread's looper.
            fm.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Choreographer.getInstance().postFrameCallback(new FrameMonitorCallback());
                    }  catch(Exception ex) {
                        Logger.e("Common", "[FPS_TEST] Choreographer.getInstance().postFrameCallback Exception");
                    }

                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public class FrameMonitorCallback implements Choreographer.FrameCallback {

        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                if (frameSet.size() > 0) {
                    // The window restarts once a frame lands more than one second (1e9 ns) after
                    // the first stored frame. At 60 Hz, for example, about 60 timestamps build up
                    // before the clear, so the size reads near 60.
                    if (frameTimeNanos - frameSet.get(0) > 1000000000L) {
                        frameSet.clear();
                        Logger.d("Common", LogOption.Type.MONITOR, "FPS_TEST", frameTimeNanos + "");
                    }
                }
            } catch (Exception ex) {
                Logger.e("Common", "[FPS_TEST] frameSet Race Condition Collide!");
            }

            frameSet.add(frameTimeNanos);

            // Logs when the size is a multiple of 100; because the list is cleared every second,
            // that needs 100 frames inside one window.
            if (frameSet.size() % 100 == 0) {
                Logger.d("Common", LogOption.Type.MONITOR, "FPS_TEST", frameTimeNanos + "");
            }

            if (!MonitoringThread.getInstance().isStop()) {
                // A frame callback fires only once, so a new one is posted for every frame. While
                // monitoring is stopped no callback is posted and counting ends.
                Choreographer.getInstance().postFrameCallback(new FrameMonitorCallback());
            }
        }
    }

    @Override
    public MonitorItem getItem() {
        FrameMonitorItem frameMonitorItem = new FrameMonitorItem();
        // The value is the number of frames seen since the last window reset, not an average.
        frameMonitorItem.setFramePerSecond(frameSet.size());
        return frameMonitorItem;
    }

    @Override
    public void init() {
        // The monitoring thread calls this after a stop, so counting starts again from an empty
        // list.
        frameSet.clear();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public MonitorItem monitoring() {
        FrameMonitorItem frameMonitorItem = new FrameMonitorItem();
        frameMonitorItem.setFramePerSecond(frameSet.size());
        return frameMonitorItem;
    }
}
