/*
 * Samples the Java heap figures from Runtime and the system low-memory flag once, in the
 * constructor, so every getter and toJson describe the same moment.
 */
package io.ralvotro.core.dump.Resource.memory;

import android.app.ActivityManager;
import android.content.Context;

import io.ralvotro.core.CoreContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Memory state when the object is made: the app heap (bytes) and the system's low-memory flag.
 */
public class MemoryResource {
    private final long totalMemory;
    private final long freeMemory;
    private final long maxMemory;
    private final boolean lowMemory;

    public MemoryResource() {
        Runtime runtime = Runtime.getRuntime();
        // totalMemory is the heap reserved right now, which can grow up to maxMemory.
        totalMemory = runtime.totalMemory();
        freeMemory = runtime.freeMemory();
        maxMemory = runtime.maxMemory();
        boolean low = false;
        // Without an app context or an ActivityManager the low-memory flag stays false instead of
        // failing.
        Context context = CoreContext.getInstance().getAppContext();
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                low = memoryInfo.lowMemory;
            }
        }
        lowMemory = low;
    }

    /**
     * Bytes in use are the reserved heap minus its free part; for example, total 64 MB and free 16
     * MB give 48 MB.
     */
    public long getAllocMemory() {
        return totalMemory - freeMemory;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public boolean isLowMemory() {
        return lowMemory;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("total", totalMemory);
            json.put("free", freeMemory);
            json.put("max", maxMemory);
            json.put("alloc", getAllocMemory());
            // The flag is written as 1 or 0, not as a JSON boolean.
            json.put("low", lowMemory ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
