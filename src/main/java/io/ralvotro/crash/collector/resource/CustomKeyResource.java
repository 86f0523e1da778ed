package io.ralvotro.crash.collector.resource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The custom key/value pairs attached to reports. This app sets none, so the copy is empty.
 */
public class CustomKeyResource {
    private static final Map<String, String> customKeys = new HashMap<>();
    private final Map<String, String> snapshot;

    public CustomKeyResource() {
        synchronized (customKeys) {
            snapshot = new HashMap<>(customKeys);
        }
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : snapshot.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
