/*
 * Records the start and end time of one handler call, named by class and method, and serializes it
 * as an event dump entry with the process txId, the screen current at construction and an optional
 * behavior id.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Time one event handler ran (a click or touch), from startEvent to endEvent.
 */
public class EventData implements DumpData {
    private final String className;
    private final String methodName;
    private final long startTime;
    private final long endTime;
    private final String txId;
    private final String screenName;
    private String behaviorTxId;

    public EventData(String className, String methodName, long startTime, long endTime) {
        this.className = className;
        this.methodName = methodName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.txId = CoreContext.getInstance().getTxId();
        // The screen is taken when the entry is created, not when it is serialized, so a later
        // screen change does not alter it.
        this.screenName = ActivityStack.getInstance().getCurrentActivity();
    }

    /**
     * Optional; while unset, the behaviorTxId key is absent from the JSON.
     */
    public void setBehaviorTxId(String behaviorTxId) {
        this.behaviorTxId = behaviorTxId;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject info = new JSONObject();
        try {
            info.put("type", "event");
            info.put("class_name", className);
            info.put("method_name", methodName);
            info.put("start_time", startTime);
            info.put("end_time", endTime);
            info.put("behaviorTxId", behaviorTxId);
            info.put("txId", txId);
            info.put("screen_name", screenName);
        } catch (JSONException e) {
            Logger.e("EventData", "getDumpData", e);
        }
        return info;
    }
}
