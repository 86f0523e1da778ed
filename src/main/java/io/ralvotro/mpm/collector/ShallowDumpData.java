/*
 * Captures resource state when constructed: the constructor reads four monitors from the
 * MonitoringThread singleton and turns each into JSON, and the memory and system-service resources
 * are created as fields. getDumpData later joins them into one "resource" object. Monitor JSON is
 * fixed at construction, while memory JSON, the service list, txId and screen name are read only
 * when getDumpData runs.
 */
package io.ralvotro.mpm.collector;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.dump.DumpData;
import io.ralvotro.core.dump.Resource.SystemServiceResource;
import io.ralvotro.core.dump.Resource.activity.ActivityStack;
import io.ralvotro.core.dump.Resource.memory.MemoryResource;
import io.ralvotro.core.monitor.MonitorItem;
import io.ralvotro.core.monitor.MonitoringThread;
import io.ralvotro.core.monitor.item.CPUAppMonitorItem;
import io.ralvotro.core.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's resource state at one moment: the latest monitor samples, memory and system services.
 */
public class ShallowDumpData implements DumpData {
    /**
     * Names looked up in MonitoringThread; each one that resolves becomes a key under "monitor",
     * so a name missing here never appears in the output.
     */
    private static final String[] MONITORS = {"CPUMonitor", "CPUAppMonitor", "NetworkMonitor", "FrameMonitor"};

    /**
     * Set once at construction, so "datetime" is the capture time, not the time getDumpData is
     * called.
     */
    private final long datetime = System.currentTimeMillis();
    private final CPUAppMonitorItem cpuAppInfo;
    private final MemoryResource memoryInfo = new MemoryResource();
    private final SystemServiceResource systemServiceResource = new SystemServiceResource();
    private final JSONObject monitorItems = new JSONObject();

    public ShallowDumpData() {
        MonitoringThread monitoringThread = MonitoringThread.getInstance();
        // Looked up outside the try: a null result is stored as null, but an item of another type
        // throws ClassCastException from the constructor.
        cpuAppInfo = (CPUAppMonitorItem) monitoringThread.getMonitorItem("CPUAppMonitor");
        for (String name : MONITORS) {
            try {
                MonitorItem item = monitoringThread.getMonitorItem(name);
                // A null item throws NullPointerException here; the catch below swallows it and
                // that monitor is simply absent from the JSON.
                monitorItems.put(name, item.toJson());
            } catch (Exception e) {
                // A monitor that is not set up (FrameMonitor off the main thread) is left out.
            }
        }
    }

    public CPUAppMonitorItem getCpuAppInfo() {
        return cpuAppInfo;
    }

    public MemoryResource getMemoryInfo() {
        return memoryInfo;
    }

    public SystemServiceResource getSystemServiceResource() {
        return systemServiceResource;
    }

    @Override
    public JSONObject getDumpData() {
        JSONObject info = new JSONObject();
        try {
            info.put("type", "resource");
            info.put("datetime", datetime);
            info.put("monitor", monitorItems);
            info.put("memory", memoryInfo.toJson());
            info.put("system_service", new JSONObject(systemServiceResource.getSystemServiceList()));
            info.put("txId", CoreContext.getInstance().getTxId());
            info.put("screen_name", ActivityStack.getInstance().getCurrentActivity());
        } catch (JSONException e) {
            // A JSONException stops filling at that key; keys put before it remain, and the
            // partial object is still returned.
            Logger.e("ShallowDumpData", "getDumpData", e);
        }
        return info;
    }
}
