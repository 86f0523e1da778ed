/*
 * Holds twelve disk counters as raw long values plus int usages, all starting at -1, and writes
 * them out as JSON or log text. There are no setters, so values change only through the public
 * arrays. Both output forms use the raw values.
 */
package io.ralvotro.core.monitor.item;

import io.ralvotro.core.monitor.MonitorItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiskMonitorItem implements MonitorItem {

    public String[] label = { "trb", "ttb", "trp", "ttp", "mrb", "mtb", "mrp", "mtp", "urb", "utb", "urp", "utp" };
    public long[] items = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    /**
     * init resets these usages, but neither output form reads them.
     */
    public int[] itemUsages = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };

    public DiskMonitorItem() {
        this.init();
    }

    public void init() {
        for (int i = 0; i < label.length; i++) {
            this.items[i] = -1;
            this.itemUsages[i] = -1;
        }
    }

    public boolean isNew() {
        // A negative first counter (trb) means no sample yet.
        if (items[0] < 0) {
            return true;
        }
        return false;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(toJsonString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toJsonString() {
        StringBuilder builder = new StringBuilder("{");
        // Unlike the CPU items, this writes the raw values; before any value is written the output
        // is {"trb":-1,"ttb":-1,...,"utp":-1}.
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

        // One "label : value" line per counter after a leading newline.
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
