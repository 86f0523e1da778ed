package io.ralvotro.core.eventpath;

import io.ralvotro.core.dump.Resource.activity.ActivityStack;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The last user events (clicks) before an error, oldest first, at most MAX_EVENT_COUNT of them.
 */
public class EventPathManager {
    private static final int MAX_EVENT_COUNT = 20;
    private static final EventPathManager instance = new EventPathManager();

    private final LinkedList<JSONObject> eventPaths = new LinkedList<>();

    private EventPathManager() {
    }

    public static EventPathManager getInstance() {
        return instance;
    }

    /**
     * Records one event on the current screen: the handler's class and the source line that set it.
     */
    public synchronized void addEventPath(String className, int lineNumber, String viewName) {
        JSONObject event = new JSONObject();
        try {
            event.put("datetime", System.currentTimeMillis());
            event.put("screen_name", ActivityStack.getInstance().getCurrentActivity());
            event.put("class_name", className);
            event.put("line_num", lineNumber);
            event.put("view", viewName);
        } catch (JSONException e) {
            return;
        }
        eventPaths.add(event);
        while (eventPaths.size() > MAX_EVENT_COUNT) {
            eventPaths.removeFirst();
        }
    }

    /**
     * A copy, so later events do not change a report already built.
     */
    public synchronized JSONArray getEventPathList() {
        JSONArray list = new JSONArray();
        for (JSONObject event : eventPaths) {
            list.put(event);
        }
        return list;
    }
}
