package io.ralvotro.crash.collector.resource;

import io.ralvotro.core.dump.Resource.stacktrace.ThreadTraceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stacks of all threads when the report is built, one text per thread name.
 */
public class AllStackResource {
    private final HashMap<String, String> allStack = new HashMap<>();

    public AllStackResource() {
        for (Map.Entry<String, List<StackTraceElement>> entry : new ThreadTraceResource().getAllThreadTracing().entrySet()) {
            StringBuilder trace = new StringBuilder();
            for (StackTraceElement element : entry.getValue()) {
                trace.append(element).append("\n\t");
            }
            allStack.put(entry.getKey(), trace.toString());
        }
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : allStack.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
