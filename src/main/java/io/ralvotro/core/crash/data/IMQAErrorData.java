/*
 * Carries one error report with the device state at that moment and turns it into a flat
 * JSONObject. Callers fill the public fields directly; toJSONObject reads them only when it is
 * called, so changes made after that are not reflected in an object already built.
 */
package io.ralvotro.core.crash.data;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One error with the device state at the time, nested as "exception" in IMQAReportData. Flags
 * are 0 or 1, memory and storage sizes in megabytes.
 */
public class IMQAErrorData {
    public String errorName;
    public String errorClassName;
    public int lineNum;
    public String lastActivity;
    public String crashCallstack;
    public String tag;
    public int rank;
    public HashMap<String, String> all_callstack = new HashMap<>();
    public int gpson;
    public int wifion;
    public int mobileon;
    public int scrwidth;
    public int scrheight;
    public int batterylevel;
    public long availsdcard;
    public int rooted;
    public int cpuusage;
    public long appmemtotal;
    public long appmemfree;
    public long appmemmax;
    public long appmemalloc;
    public int sysmemlow;
    public float xdpi;
    public float ydpi;
    public int scrorientation;
    public JSONArray eventpaths = new JSONArray();

    /**
     * Builds a new object on each call; most keys are the field names in lower case, while
     * crashCallstack and all_callstack keep underscores.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put removes the key when the value is null, so an unset String field such as
        // errorName or tag is left out of the output rather than written as null.
        json.put("errorname", errorName);
        json.put("errorclassname", errorClassName);
        json.put("linenum", lineNum);
        json.put("lastactivity", lastActivity);
        json.put("crash_callstack", crashCallstack);
        json.put("tag", tag);
        json.put("rank", rank);
        // The map is copied entry by entry into a nested object; an empty map still yields an
        // empty all_callstack object.
        JSONObject allCallstack = new JSONObject();
        for (Map.Entry<String, String> entry : all_callstack.entrySet()) {
            allCallstack.put(entry.getKey(), entry.getValue());
        }
        json.put("all_callstack", allCallstack);
        json.put("gpson", gpson);
        json.put("wifion", wifion);
        json.put("mobileon", mobileon);
        json.put("scrwidth", scrwidth);
        json.put("scrheight", scrheight);
        json.put("batterylevel", batterylevel);
        json.put("availsdcard", availsdcard);
        json.put("rooted", rooted);
        json.put("cpuusage", cpuusage);
        json.put("appmemtotal", appmemtotal);
        json.put("appmemfree", appmemfree);
        json.put("appmemmax", appmemmax);
        json.put("appmemalloc", appmemalloc);
        json.put("sysmemlow", sysmemlow);
        // The float fields are widened to double, and a NaN or infinite value makes put throw
        // JSONException, which this method passes on to its caller.
        json.put("xdpi", xdpi);
        json.put("ydpi", ydpi);
        json.put("scrorientation", scrorientation);
        json.put("eventpaths", eventpaths);
        return json;
    }
}
