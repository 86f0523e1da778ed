/*
 * Holds one process-wide list of access point filters and tells whether the current Wi-Fi
 * connection matches one of them. Callers fill the list with addAp or setApList, then call check
 * with a Context; an empty list lets any connection pass.
 */
package io.ralvotro.core.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class AccessPointList {
    private final static AccessPointList singleton = new AccessPointList();
    private List<AccessPoint> apList = new ArrayList<>();

    private AccessPointList(){

    }

    public static AccessPointList getInstance() {
        return singleton;
    }

    public void addAp(AccessPoint ap) {
        apList.add(ap);
    }

    public boolean check(Context context) {
        WifiManager wifiManager = NetworkInfo.getWifiManager(context);
        if (wifiManager == null) {
            return false;
        }

        if (apList.size() == 0) {
            // list size가 0일때는 true
            return true;
        }

        if (wifiManager.isWifiEnabled()) {
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();

            // DhcpInfo.gateway holds the IPv4 address with the first octet in the lowest byte, so
            // 0x0101A8C0 prints as 192.168.1.1.
            String ipaddress = String.format("%d.%d.%d.%d", dhcp.gateway & 0xff, dhcp.gateway >> 8 & 0xff, dhcp.gateway >> 16 & 0xff, dhcp.gateway >> 24 & 0xff);
            // 빈 값이거나 현재 연결 정보와 일치하는 AP가 있으면 true
            for (AccessPoint ap : apList) {
                // An empty field matches anything; the first access point whose three fields all
                // match returns true.
                if (ap.ipAddress.equals("") || ap.ipAddress.equals(ipaddress)) {
                    if (ap.ssid.equals("") || ap.ssid.equals(connectionInfo.getSSID())) {
                        if (ap.bssid.equals("") || ap.bssid.equals(connectionInfo.getBSSID())) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the live list, so changes the caller makes to it show up in later check calls.
     */
    public List<AccessPoint> getApList() {
        return apList;
    }

    public void setApList(List<AccessPoint> apList) {
        this.apList = apList;
    }
}
