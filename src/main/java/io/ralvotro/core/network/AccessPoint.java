package io.ralvotro.core.network;

/**
 * An allowed Wi-Fi access point for AccessPointList; an empty field matches any value.
 */
public class AccessPoint {
    public String ipAddress = "";
    public String ssid = "";
    public String bssid = "";
}
