/*
 * Carries one frames-per-second count for FrameMonitor and writes it as JSON such as {"fps":58} or
 * as the log line "fps : 58". The count starts at -1 from the field initializer, and isNew reports
 * true until a non-negative value is set.
 */
package io.ralvotro.core.monitor.item;

import io.ralvotro.core.monitor.MonitorItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameMonitorItem implements MonitorItem {

    public String[] label = { "fps" };
    public long[] items = { -1 };

    /**
     * Returns what FrameMonitor stored, which is its current frame list size, or -1 if nothing has
     * been set.
     */
    public long getFramePerSecond() {
        return items[0];
    }

    /**
     * No constructor calls this; a new item already holds -1 from the initializer.
     */
    public void init() {
        for (int i = 0; i < label.length; i++) {
            items[i] = -1;
        }
    }

    public boolean isNew() {
        if (items[0] < 0) {
            return true;
        }
        return false;
    }

    public void setFramePerSecond(long fps) {
        items[0] = fps;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Goes through the string form, so a string that fails to parse gives back the empty
            // object.
            json = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toJsonString() {

        StringBuilder builder = new StringBuilder("{");
        // With a single label the loop writes one pair and closes the brace straight away, giving
        // {"fps":N}.
        for (int i = 0; i < label.length; i++) {
            builder.append("\"");
            builder.append(label[i]);
            builder.append("\":");
            builder.append(items[i]);
            if (i == label.length - 1) {
                builder.append("}");
            } else {
                builder.append(",");
            }
        }

        return builder.toString();
    }

    @Override
    public String toLogString() {
        StringBuilder builder = new StringBuilder("\n");

        for (int i = 0; i < label.length; i++) {
            builder.append(label[i]);
            builder.append(" : ");
            builder.append(items[i]);
            builder.append("\n");
        }
        return builder.toString();
    }

    @Override
    public JSONArray toJsonArray() {
        return null;
    }
}
