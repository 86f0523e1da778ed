package io.ralvotro.core.network;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkInfo {
    /**
     * null when the device has no Wi-Fi service.
     */
    public static WifiManager getWifiManager(Context context) {
        if (context == null) {
            return null;
        }
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
