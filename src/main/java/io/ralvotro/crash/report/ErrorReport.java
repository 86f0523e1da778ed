/*
 * Holds the parts of one error report (session info, console log text, exception payload, optional
 * native dump text and a type string) and flattens them into a single JSON object or string. Both
 * builders start from the session's JSON and add the report keys on top, so report keys and
 * session keys share one top-level object. sessionInfo and ErrorData are dereferenced by both
 * builders and must be set first. makeJsonForNative adds dump_data and, unlike makeJson, never
 * replaces behaviorTxId.
 */
package io.ralvotro.crash.report;

import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;
import io.ralvotro.core.util.Util;
import io.ralvotro.crash.session.SessionInfo;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReport {
    public SessionInfo sessionInfo;
    public String LogData;
    public ErrorSendData ErrorData;
    public String NativeData;

    /**
     * Starts as CRASH; the web bridges switch it through setErrorType before building the JSON.
     */
    public String errorType = ErrorType.CRASH;

    /**
     * These strings go unchanged into the "type" key of the outgoing JSON.
     */
    public interface ErrorType{
        String ANR = "anr";
        String CRASH = "crash";
        String WEB = "web";
        String CUSTOM = "custom";
        String WCUSTOM = "wcustom";
    }

    private JSONObject getId(long id) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        return json;
    }

    /**
     * Wraps the log text as {"data": data}; with org.json a null value removes the key, so a null
     * LogData gives an empty object.
     */
    private JSONObject getLog(String data) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("data", data);
        return json;
    }

    public String getErrorType(){
        return errorType;
    }
    
    public JSONObject makeJson() throws JSONException {
        // Session keys are written first, so a later put with the same key overwrites the
        // session's value.
        JSONObject json = sessionInfo.toJSONObject();

        // No activity on screen: give the report its own behavior id
        if (Objects.equals(ActivityStack.getInstance().getCurrentActivity(), "No Activity")) {
            // Overwrites the behaviorTxId already written from sessionInfo, so a report raised
            // with no activity gets a fresh UUID instead of the session's id.
            json.put("behaviorTxId", Util.getUUID());
        }

        json.put("console_log",getLog(LogData));
        json.put("exception",ErrorData.toJSONObject());

        // To Server Data
        json.put("type", errorType);

        Logger.d("Crash", LogOption.Type.ALWAYS, "console_log DATA", LogData);
        Logger.d("Crash", LogOption.Type.ALWAYS, "exception DATA", ErrorData.toJSONObject().toString());

        return json;
    }

    public JSONObject makeJsonForNative() throws JSONException {
        // Same layout as makeJson, but the session's behaviorTxId is kept even when no activity is
        // on screen.
        JSONObject json = sessionInfo.toJSONObject();

        json.put("console_log", getLog(LogData));
        json.put("exception", ErrorData.toJSONObject());
        // Raw dump text is stored as a plain string value; if NativeData is null the key is
        // dropped.
        json.put("dump_data", NativeData);

        // To Server Data
        json.put("type", errorType);

        Logger.d("Crash", LogOption.Type.ALWAYS, "console_log DATA", LogData);
        Logger.d("Crash", LogOption.Type.ALWAYS, "exception DATA", ErrorData.toJSONObject().toString());
        Logger.d("Crash", LogOption.Type.ALWAYS, "dump_data DATA", NativeData);

        return json;
    }

    /**
     * JSONException from building the object reaches the caller; nothing is caught here.
     */
    public String makeJsonStr() throws JSONException {
        return makeJson().toString();
    }

    public String makeJsonStrForNative() throws JSONException {
        return makeJsonForNative().toString();
    }

    /**
     * Any string is accepted and sent as "type"; it is not checked against ErrorType.
     */
    public void setErrorType(String errorType){
        this.errorType = errorType;
    }
}
