package io.ralvotro.crash.report;

import io.ralvotro.core.dump.Resource.memory.MemoryResource;
import io.ralvotro.core.dump.header.DeviceData;
import io.ralvotro.core.util.UnitCalculator;
import io.ralvotro.crash.collector.CrashInfoResource;
import io.ralvotro.crash.collector.resource.AllStackResource;
import io.ralvotro.crash.collector.resource.CPUResource;
import io.ralvotro.crash.collector.resource.CustomKeyResource;
import io.ralvotro.crash.collector.resource.CustomLogResource;
import io.ralvotro.crash.collector.resource.EventPathResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "exception" part of an ErrorReport: the error itself and the device state gathered with it.
 * Keys follow IMQAErrorData; flags are 0 or 1, memory and storage sizes in megabytes.
 */
public class ErrorSendData {
    public CrashInfoResource crashInfo;
    public AllStackResource allCallstack;
    public DeviceData deviceData;
    public CPUResource cpuResource;
    public MemoryResource memoryResource;
    public EventPathResource eventpaths;
    public CustomKeyResource customKey;
    public CustomLogResource customLog;
    public String tag;
    public int rank;

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("errorname", crashInfo.getErrorName());
        json.put("errorclassname", crashInfo.getErrorClass());
        json.put("linenum", crashInfo.getErrorLine());
        json.put("lastactivity", crashInfo.getErrorActivity());
        json.put("crash_callstack", crashInfo.getErrorCallstack());
        json.put("tag", tag);
        json.put("rank", rank);
        json.put("all_callstack", allCallstack.toJSONObject());

        json.put("gpson", deviceData.getGps() ? 1 : 0);
        json.put("wifion", deviceData.getWiFiNetwork() ? 1 : 0);
        json.put("mobileon", deviceData.getMobileNetwork() ? 1 : 0);
        json.put("scrwidth", deviceData.getWidthScreenSize());
        json.put("scrheight", deviceData.getHeightScreenSize());
        json.put("batterylevel", deviceData.getBatteryLevel());
        json.put("availsdcard", UnitCalculator.byteToMegaByte(deviceData.getAvailableExternalMemorySize()));
        json.put("rooted", deviceData.isRooted() ? 1 : 0);
        json.put("xdpi", deviceData.getXDPI());
        json.put("ydpi", deviceData.getYDPI());
        json.put("scrorientation", deviceData.getOrientation());

        json.put("cpuusage", cpuResource.getUsage());

        json.put("appmemtotal", UnitCalculator.byteToMegaByte(memoryResource.getTotalMemory()));
        json.put("appmemfree", UnitCalculator.byteToMegaByte(memoryResource.getFreeMemory()));
        json.put("appmemmax", UnitCalculator.byteToMegaByte(memoryResource.getMaxMemory()));
        json.put("appmemalloc", UnitCalculator.byteToMegaByte(memoryResource.getAllocMemory()));
        json.put("sysmemlow", memoryResource.isLowMemory() ? 1 : 0);

        json.put("eventpaths", eventpaths.toJSONArray());
        json.put("custom_key", customKey.toJSONObject());
        json.put("custom_log", customLog.toJSONArray());
        return json;
    }
}
