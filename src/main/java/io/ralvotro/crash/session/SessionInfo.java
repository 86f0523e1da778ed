/*
 * Snapshot of device, app, SDK and user details for one report, flattened by toJSONObject into the
 * common top-level keys of every report. SessionInfoFactory fills the fields; several start as
 * "unknown" so they still appear if never set, while the rest start as null, and org.json drops a
 * key whose value is null. Boot and app start times are not stored here but read from
 * IMQACrashAgent each time the JSON is built. Several JSON keys differ from field names, for
 * example project_key becomes apikey and carrier becomes carrier_name.
 */
package io.ralvotro.crash.session;

import io.ralvotro.crash.IMQACrashAgent;
import io.ralvotro.crash.common.JsonObj.JsonInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionInfo implements JsonInterface {
    /**
     * UTC epoch milliseconds from the factory, sent nested as {"instance": {"id": mId}}.
     */
    public long mId;
    public String project_key = "unknown";
    public String custom_user_id;
    public String custom_user_name;
    public String custom_user_email;
    public String mIMQAVersion;
    public String mIMQAName;
    public String coreVersion;
    public String uuid;
    public String appversion = "unknown";
    public String deviceId = "unknown";
    public String device = "unknown";
    public String manufacturer = "unknown";
    public String locale = "unknown";
    public String carrier = "unknown";
    public String country = "unknown";
    public String osversion = "unknown";
    public String kernelversion = "unknown";
    public String datetime = "unknown";
    public String build_id;
    public String version_code;
    public String version_name;
    public String stage;
    /**
     * Flags held as 1 or 0 rather than booleans; the factory converts them from booleans.
     */
    public int rooted;
    public int sysmemlow;
    public String architecture;
    /**
     * Sent as JSON numbers; the factory copies them from DeviceData.
     */
    public float xdpi;
    public float ydpi;
    public String txId;
    public String behaviorTxId;
    public String webViewTxId;

    private JSONObject getId(long id) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id",id);
        return json;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();

        // Common Information
        json.put("boottime", IMQACrashAgent.getBoottime());
        json.put("appstarttime", IMQACrashAgent.getAppstarttime());

        json.put("instance",getId(mId));

        // Custom user identifier
        JSONObject customUser = new JSONObject();
        customUser.put("id", this.custom_user_id);
        customUser.put("name", this.custom_user_name);
        customUser.put("email", this.custom_user_email);
        // The nested object is always added; if all three user fields are null it is {}.
        json.put("custom_user_id", customUser);

        // IMQA Information
        json.put("version",mIMQAVersion);
        json.put("sdk_name", mIMQAName);
        json.put("core_version", coreVersion);
        json.put("uuid", uuid);

        json.put("osversion", osversion);
        json.put("appversion", appversion);
        json.put("kernelversion", kernelversion);
        json.put("device", device);
        json.put("manufacturer",manufacturer);
        json.put("datetime", datetime);

        // Api Key
        json.put("apikey", project_key);

        json.put("device_id",deviceId);
        json.put("locale",locale);
        json.put("country", country);
        json.put("carrier_name", carrier);

        json.put("stage",stage);
        json.put("build_id", build_id);
        json.put("version_code", version_code);
        json.put("version_name", version_name);
        json.put("architecture", architecture);
        json.put("rooted", rooted);
        json.put("sysmemlow", sysmemlow);
        // xdpi and ydpi keep the float values; rooted and sysmemlow go out as 0 or 1.
        json.put("xdpi",xdpi);
        json.put("ydpi",ydpi);

        json.put("txId",txId);
        json.put("behaviorTxId",behaviorTxId);
        json.put("webViewTxId", webViewTxId);
        return json;
    }
}
