/*
 * Builds a normalized crash record (call stack text plus error name, class, line and current
 * activity) from one of three sources: a WebView crash report, a JSON string, or a live Throwable.
 * Each constructor fills `callstackString` and a `CallStackData`, and the getters read that data
 * back with fallback strings or -1 when it was never filled. The activity name always comes from
 * `ActivityStack` at construction time, not from the crash source. The Throwable constructor must
 * set `callstackString` before calling `getStackTrace`, which parses it.
 */
package io.ralvotro.crash.collector;

import android.app.Activity;

import io.ralvotro.core.crash.data.CallStackData;
import io.ralvotro.core.crash.data.WebViewCrashData;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfoResource {

    /**
     * Full printed stack trace text; stays "" if the JSON constructor fails before reading
     * "crash_callstack".
     */
    String callstackString = "";
    /**
     * Parsed crash details; left null when JSON parsing fails early, which is why the getters
     * guard against null.
     */
    CallStackData callStackData;

    public CrashInfoResource(WebViewCrashData webViewCrashData) {
        callstackString = webViewCrashData.getCrashCallStack();
        callStackData = new CallStackData();
        callStackData.activityName = ActivityStack.getInstance().getCurrentActivity();
        callStackData.className = webViewCrashData.getErrorClassName();
        callStackData.errorName = webViewCrashData.getErrorName();
        callStackData.lineNum = webViewCrashData.getLineNumber();
    }

    /**
     * The error name comes from the first line of the printed trace, while the class and line come
     * from the top frame of the cause, or of the throwable itself when it has no cause.
     */
    private CallStackData getStackTrace(Throwable throwable) {
        CallStackData callStackData = new CallStackData();
        Throwable cause = throwable.getCause();

        if (cause == null) {
            cause = throwable;
        }

        // Relies on `callstackString` already holding the printed trace, so this must run after
        // the constructor fills it.
        String[] callstackArr = this.callstackString.split("\n");

        callStackData.errorName = callstackArr[0]; // ex. java.lang.ArrayIndexOutOfBoundsException: Invalid index 4, size is 4

        StackTraceElement[] elements = cause.getStackTrace();
        callStackData.className = elements[0].getClassName();
        callStackData.lineNum = elements[0].getLineNumber();
        callStackData.activityName = ActivityStack.getInstance().getCurrentActivity();

        return callStackData;
    }

    /**
     * Walks the frames from the top and returns the first class name that loads and extends
     * `Activity`. Classes that fail to load are skipped, and "" is returned when none match.
     */
    private String searchCallstackinActivity(StackTraceElement[] callstack) {
        for (int i = 0; i < callstack.length; i++) {
            String funcStr = callstack[i].getClassName();

            try {
                Class cls = Class.forName(funcStr);

                if (Activity.class.isAssignableFrom(cls)) {
                    return funcStr;
                }
            } catch (Exception e) {
            }

        }
        return "";
    }

    public String getErrorActivity() {
        try {
            if (this.callStackData != null && callStackData.activityName != null)
                return callStackData.activityName;
            else
                return "Unknown error";
        } catch (Exception e) {
            Logger.e("Common", "Failed to get activityName");
            return "Error occurred";
        }
    }

    public String getErrorCallstack() {
        return callstackString;
    }

    public String getErrorClass() {
        try {
            if (this.callStackData != null && this.callStackData.className != null) {
                return callStackData.className;
            } else {
                return "Unknown error";
            }
        } catch (Exception e) {
            Logger.e("Common", "Failed to get ErrorClass");
            return "Error occurred";
        }
    }

    /**
     * A null `callStackData` raises the NullPointerException caught below, so callers get -1
     * instead of a line number.
     */
    public int getErrorLine() {
        try {
            return callStackData.lineNum;
        } catch (NullPointerException e) {
            Logger.e("Common", "Failed to get Line num");
            return -1;
        }
    }

    public String getErrorName() {
        try {
            if (this.callStackData != null && callStackData.errorName != null)
                return callStackData.errorName;
            else
                return "Unknown error";
        } catch (Exception e) {
            Logger.e("Common", "Failed to get ErrorName");
            return "Error occurred";
        }
    }

    /**
     * Expects the keys "crash_callstack", "errorclassname", "errorname" and "linenum". A
     * JSONException stops filling at the first missing key, leaving earlier fields set.
     */
    public CrashInfoResource(String serialized) {
        try {
            JSONObject jsonObject = new JSONObject(serialized);

            this.callstackString = (String) jsonObject.get("crash_callstack");

            this.callStackData = new CallStackData();
            this.callStackData.activityName = ActivityStack.getInstance().getCurrentActivity();
            this.callStackData.className = (String) jsonObject.get("errorclassname");
            this.callStackData.errorName = (String) jsonObject.get("errorname");
            this.callStackData.lineNum = (Integer) jsonObject.get("linenum");
        } catch (JSONException e) {
            Logger.e("Common", "Failed to get Crash Resource");
        }
    }

    public CrashInfoResource(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);

        // Writes the whole trace, including "Caused by" sections, into the in-memory writer.
        throwable.printStackTrace(printWriter);
        this.callstackString = writer.toString();
        printWriter.close();

        this.callStackData = getStackTrace(throwable);

    }

}
