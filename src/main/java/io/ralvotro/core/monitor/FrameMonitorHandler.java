package io.ralvotro.core.monitor;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts to the main thread, where Choreographer frame callbacks must be registered.
 */
public class FrameMonitorHandler extends Handler {
    public FrameMonitorHandler() {
        super(Looper.getMainLooper());
    }
}
