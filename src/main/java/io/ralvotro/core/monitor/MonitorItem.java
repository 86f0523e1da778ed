package io.ralvotro.core.monitor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One sample of a monitor, with -1 in slots not yet filled.
 */
public interface MonitorItem {
    void init();

    boolean isNew();

    JSONObject toJson();

    String toJsonString();

    String toLogString();

    JSONArray toJsonArray();
}
