/*
 * Gathers device, OS, network and app facts each time a getter runs, from Build, system properties
 * and the app context. Only the device id is kept between calls, in preferences. Each getter
 * guards its own failures and falls back to a fixed value, so one unreadable fact does not stop a
 * header from being built. The private helpers return null on any failure, and their callers treat
 * null as unknown.
 */
package io.ralvotro.core.dump.header;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.Constants;
import io.ralvotro.core.util.Util;

import java.io.File;
import java.util.Locale;

/**
 * Device, OS and app facts for report headers, read from the application context when asked.
 * A value that cannot be read comes back as "unknown", false, 0 or -1.
 */
public class DeviceData {
    private static final String UNKNOWN = "unknown";
    /**
     * Taken once when the object is made. If the app context is not yet set it is null, and most
     * getters then reach their catch and return the fallback.
     */
    private final Context context = CoreContext.getInstance().getAppContext();

    private PackageInfo packageInfo() {
        try {
            // Flags 0 asks for the basic package record only, which holds the version name and
            // code.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    private NetworkCapabilities networkCapabilities() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Describes only the active network, so the Wi-Fi and mobile flags follow the current
            // default connection, not every radio.
            return cm.getNetworkCapabilities(cm.getActiveNetwork());
        } catch (Exception e) {
            return null;
        }
    }

    private TelephonyManager telephony() {
        try {
            return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public String getApplicationId() {
        return context == null ? UNKNOWN : context.getPackageName();
    }

    public String getArchitecture() {
        // The first ABI is the most preferred one, for example arm64-v8a.
        if (Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS[0];
        }
        // os.arch is used only when the ABI list is empty, and gives unknown when the property is
        // absent.
        return System.getProperty("os.arch", UNKNOWN);
    }

    public long getAvailableExternalMemorySize() {
        try {
            // Measures the volume that holds the app's external files directory; the result is 0
            // when that directory is unavailable.
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                return 0;
            }
            StatFs stat = new StatFs(dir.getPath());
            return stat.getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Battery charge in percent, -1 when unknown.
     */
    public int getBatteryLevel() {
        try {
            // A null receiver returns the last sticky battery broadcast without registering
            // anything.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return -1;
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (level < 0 || scale <= 0) {
                return -1;
            }
            // Scales the raw level to percent: level 45 on scale 50 gives 90, and integer division
            // rounds down.
            return level * 100 / scale;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * "debug" for a debuggable app, "release" otherwise.
     */
    public String getBuildType() {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? "debug" : "release";
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    public String getCarrierName() {
        TelephonyManager tm = telephony();
        try {
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null || name.isEmpty() ? UNKNOWN : name;
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    public String getCountryIso() {
        TelephonyManager tm = telephony();
        try {
            String iso = tm == null ? null : tm.getNetworkCountryIso();
            if (iso == null || iso.isEmpty()) {
                // If the network gives no country, the default locale's country is used; unknown
                // is returned only when both are empty.
                iso = Locale.getDefault().getCountry();
            }
            return iso == null || iso.isEmpty() ? UNKNOWN : iso;
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceOs() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A random id made on first use and kept in the SDK's preferences under PREF_UUID.
     */
    public String getDevicesUUID() {
        if (context == null) {
            return UNKNOWN;
        }
        // The id is kept in a private preferences file, so it lasts until the app's data is
        // cleared.
        SharedPreferences preferences = context.getSharedPreferences(Constants.IMQA_PATH, Context.MODE_PRIVATE);
        String uuid = preferences.getString(Constants.PREF_UUID, null);
        if (uuid == null) {
            uuid = Util.getUUID();
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the id, so a second call made right away still finds it.
            preferences.edit().putString(Constants.PREF_UUID, uuid).apply();
        }
        return uuid;
    }

    public boolean getGps() {
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // True only when the GPS provider itself is on; other location providers are not
            // considered.
            return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            return false;
        }
    }

    public int getHeightScreenSize() {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getKernelVersion() {
        return System.getProperty("os.version", UNKNOWN);
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public boolean getMobileNetwork() {
        NetworkCapabilities caps = networkCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2); 0 when unknown.
     */
    public int getOrientation() {
        try {
            return context.getResources().getConfiguration().orientation;
        } catch (Exception e) {
            return 0;
        }
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo();
        // getLongVersionCode combines versionCode with versionCodeMajor in the upper 32 bits, so
        // the value can exceed the int range.
        return info == null ? UNKNOWN : String.valueOf(info.getLongVersionCode());
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? UNKNOWN : info.versionName;
    }

    public int getWidthScreenSize() {
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean getWiFiNetwork() {
        NetworkCapabilities caps = networkCapabilities();
        // As in getMobileNetwork, having no capabilities to read gives false.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public float getXDPI() {
        try {
            return context.getResources().getDisplayMetrics().xdpi;
        } catch (Exception e) {
            return 0f;
        }
    }

    public float getYDPI() {
        try {
            return context.getResources().getDisplayMetrics().ydpi;
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * true when an su binary is found in one of the usual places.
     */
    public boolean isRooted() {
        // Only checks whether each file exists; the first hit returns true without looking at the
        // rest.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
