/*
 * Records how long one activity lifecycle step took, as start and end times, and serializes it as
 * a render dump entry tagged with the process txId and an optional behavior id.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Time an activity spent in one lifecycle callback, from startRender to endRender.
 */
public class ActivityRenderData implements DumpData {

    /**
     * Values for lifecycleName, written as the callback method names.
     */
    public static final String CREATED = "onCreate";
    public static final String STARTED = "onStart";
    public static final String RESUMED = "onResume";

    private final String activityName;
    private final String lifecycleName;
    private final long startTime;
    private final long endTime;
    private final String txId;
    private String behaviorTxId;

    public ActivityRenderData(String activityName, String lifecycleName, long startTime, long endTime) {
        this.activityName = activityName;
        this.lifecycleName = lifecycleName;
        this.startTime = startTime;
        this.endTime = endTime;
        // Read from CoreContext at construction, so every entry of one process run carries the
        // same id.
        this.txId = CoreContext.getInstance().getTxId();
    }

    /**
     * Set after construction; if never called, behaviorTxId stays null and put leaves the key out
     * of the JSON.
     */
    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject info = new JSONObject();
        try {
            info.put("type", "render");
            info.put("activity_name", activityName);
            info.put("lifecycle_name", lifecycleName);
            info.put("start_time", startTime);
            info.put("end_time", endTime);
            info.put("behaviorTxId", behaviorTxId);
            info.put("txId", txId);
            // Repeats activity_name under screen_name, the key EventData also uses for the screen.
            info.put("screen_name", activityName);
        } catch (JSONException e) {
            Logger.e("ActivityRenderData", "getDumpData", e);
        }
        return info;
    }
}
