package io.ralvotro.mpm.collector;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

/**
 * Every upload period: takes a resource snapshot (kept as activeShallowDumpData for the WebView
 * bridge), collects it and uploads what was collected.
 */
public class CollectingThread extends Thread {
    private static final String TAG = "CollectingThread";

    /**
     * The latest snapshot; null until the first pass.
     */
    public static volatile ShallowDumpData activeShallowDumpData;

    public CollectingThread() {
        super("IMQACollectingThread");
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                activeShallowDumpData = new ShallowDumpData();
                CollectorManager.getInstance().collect(activeShallowDumpData);
            } catch (Exception e) {
                Logger.e("MPM", LogOption.Type.DATA_DUMP, TAG, "snapshot error : " + e.getMessage());
            }
            try {
                Thread.sleep(CoreContext.getInstance().getOption().getUploadPeriod());
            } catch (InterruptedException e) {
                return;
            }
            CollectorManager.getInstance().upload();
        }
    }
}
