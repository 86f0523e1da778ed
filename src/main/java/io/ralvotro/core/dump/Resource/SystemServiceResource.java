/*
 * Reads three on/off flags from one DeviceData when the object is made; later calls to
 * getSystemServiceList return that same map, so the values are never refreshed.
 */
package io.ralvotro.core.dump.Resource;

import io.ralvotro.core.dump.header.DeviceData;

import java.util.HashMap;

/**
 * On/off state of the services a report shows: "wifi", "mobile_network" and "gps".
 */
public class SystemServiceResource {
    private final HashMap<String, Boolean> systemServiceList = new HashMap<>();

    public SystemServiceResource() {
        // Each flag is false when DeviceData cannot read it.
        DeviceData deviceData = new DeviceData();
        systemServiceList.put("wifi", deviceData.getWiFiNetwork());
        systemServiceList.put("mobile_network", deviceData.getMobileNetwork());
        systemServiceList.put("gps", deviceData.getGps());
    }

    public HashMap<String, Boolean> getSystemServiceList() {
        return systemServiceList;
    }
}
