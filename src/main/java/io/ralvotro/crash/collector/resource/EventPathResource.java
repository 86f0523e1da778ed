package io.ralvotro.crash.collector.resource;

import io.ralvotro.core.eventpath.EventPathManager;

import org.json.JSONArray;

/**
 * The user's last events when the report is built.
 */
public class EventPathResource {
    private final JSONArray eventPaths = EventPathManager.getInstance().getEventPathList();

    public JSONArray toJSONArray() {
        return eventPaths;
    }
}
