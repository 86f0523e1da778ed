package io.ralvotro.crash.collector.resource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The custom log lines attached to reports. This app writes none, so the copy is empty.
 */
public class CustomLogResource {
    private static final List<String> customLogs = new ArrayList<>();
    private final List<String> snapshot;

    public CustomLogResource() {
        synchronized (customLogs) {
            snapshot = new ArrayList<>(customLogs);
        }
    }

    public JSONArray toJSONArray() {
        return new JSONArray(snapshot);
    }
}
