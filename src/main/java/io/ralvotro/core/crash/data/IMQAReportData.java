/*
 * Holds a report header as public fields plus the nested exception data. toJSONObject turns them
 * into one JSON object, with the exception part under "exception". Callers fill the fields
 * directly; nothing is validated.
 */
package io.ralvotro.core.crash.data;

import org.json.JSONException;
import org.json.JSONObject;

public class IMQAReportData {

    public long boottime;

    public long appstarttime;

    public String imqaVersion;

    public String imqaName;

    public String uuid;

    public String projectKey;

    public String datetime;

    public String appversion;

    public String osversion;

    public String device;

    public String country;

    public String kernelversion;

    public String locale;

    public String carrier;

    public String stage;

    public String build_id;

    public String version_code;

    public String version_name;

    public String architecture;

    /**
     * 1 when rooted, 0 otherwise.
     */
    public int rooted;

    public float xdpi;

    public float ydpi;


    public int sysmemlow;

    public String manufacturer;


    /**
     * Starts as an empty instance, so serialising works even before exception data is attached.
     */
    public IMQAErrorData errorData = new IMQAErrorData();


    /**
     * Several JSON keys differ from the field names: imqaVersion becomes "version", imqaName
     * "sdk_name", projectKey "apikey" and carrier "carrier_name". With org.json, putting a null
     * value removes the key, so unset string fields are left out of the output.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject Object = new JSONObject();
        Object.put("boottime", this.boottime);
        Object.put("appstarttime", this.appstarttime);
        Object.put("version", this.imqaVersion);
        Object.put("sdk_name", this.imqaName);
        Object.put("uuid", this.uuid);
        Object.put("apikey", this.projectKey);
        Object.put("datetime", this.datetime);
        Object.put("appversion", this.appversion);
        Object.put("osversion", this.osversion);
        Object.put("device", this.device);
        Object.put("country", this.country);
        Object.put("kernelversion", this.kernelversion);
        Object.put("carrier_name", this.carrier);
        Object.put("locale", this.locale);
        Object.put("stage", this.stage);
        Object.put("build_id", this.build_id);
        Object.put("version_code", this.version_code);
        Object.put("version_name", this.version_name);
        Object.put("architecture", this.architecture);
        Object.put("rooted", this.rooted);
        Object.put("xdpi", this.xdpi);
        Object.put("ydpi", this.ydpi);
        Object.put("sysmemlow", this.sysmemlow);
        Object.put("manufacturer", this.manufacturer);
        Object.put("exception", this.errorData.toJSONObject());

        return Object;
    }
}
