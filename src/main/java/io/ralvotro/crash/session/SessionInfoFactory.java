/*
 * Builds a SessionInfo by pulling values from static state (IdentifierCollector, StateData), the
 * CoreContext and BehaviorFileManager singletons, a fresh DeviceData and a MemoryResource. Each
 * call makes a new snapshot; nothing is cached between calls. The only optional input is a webview
 * transaction id, which the one-argument overload passes as null. A failure while reading the
 * current behavior is logged and leaves behaviorTxId null instead of aborting the build.
 */
package io.ralvotro.crash.session;

import android.content.Context;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.behavior.BehaviorData;
import io.ralvotro.core.collector.BehaviorFileManager;
import io.ralvotro.core.dump.Resource.memory.MemoryResource;
import io.ralvotro.core.dump.header.DeviceData;
import io.ralvotro.core.logs.IdentifierCollector;
import io.ralvotro.core.util.DateCollector;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;
import io.ralvotro.crash.common.StateData;

import java.util.Calendar;
import java.util.TimeZone;

public class SessionInfoFactory {
    
    public static SessionInfo CreateSessionInfo(Context context){
        // Null webViewTxId means the key is left out of the session JSON.
        return CreateSessionInfo(context, null);
    }

    private static long getId(){
        // Epoch milliseconds; the time zone does not change the value, and two sessions built in
        // the same millisecond get the same id.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

    public static SessionInfo CreateSessionInfo(Context context, String webViewTxId) {
        SessionInfo info = new SessionInfo();
        MemoryResource memoryResource = new MemoryResource();
        // One DeviceData instance supplies all device fields for this snapshot.
        DeviceData deviceData = new DeviceData();

        info.mId = getId();

        info.custom_user_id = IdentifierCollector.getCustomUserId();
        info.custom_user_name = IdentifierCollector.getCustomUserName();
        info.custom_user_email = IdentifierCollector.getCustomUserMail();
        info.mIMQAVersion = StateData.SDKVersion;
        info.mIMQAName = StateData.SDKName;
        info.coreVersion = CoreContext.getInstance().getCoreVersion();
        // uuid comes from DeviceData while deviceId below comes from StateData.uuid; the two are
        // separate sources.
        info.uuid = deviceData.getDevicesUUID();
        info.project_key = StateData.APIKEY;
        // Date text is formatted with the given context, so context must be usable here.
        info.datetime = DateCollector.getDateYYMMDDHHMMSS(context);

        info.appversion = deviceData.getAppVersion();
        info.osversion = deviceData.getDeviceOs();
        info.device = deviceData.getDeviceModel();
        info.manufacturer = deviceData.getManufacturer();
        info.country = deviceData.getCountryIso();

        info.kernelversion = deviceData.getKernelVersion();
        info.locale = deviceData.getLocale();
        info.carrier = deviceData.getCarrierName();
        info.deviceId = StateData.uuid;

        info.stage = deviceData.getBuildType();
        info.build_id = deviceData.getApplicationId();
        info.version_code = deviceData.getVersionCode();
        info.version_name = deviceData.getVersionName();
        info.architecture = deviceData.getArchitecture();

        info.xdpi = deviceData.getXDPI();
        info.ydpi = deviceData.getYDPI();
        info.txId = CoreContext.getInstance().getTxId();
       
        info.webViewTxId = webViewTxId;

        try {
            BehaviorData currentBehavior = BehaviorFileManager.getInstance().getCurrentBehavior();
            // If the current behavior or its id is null, behaviorTxId stays null and is omitted
            // from the JSON.
            if (currentBehavior == null || currentBehavior.getBehaviorTxId() == null) {

            } else {
                info.behaviorTxId = currentBehavior.getBehaviorTxId();
            }
        }catch (Exception e){
            // Any exception from the behavior lookup lands here; the snapshot is still returned
            // without behaviorTxId.
            Logger.d("Common", LogOption.Type.RENDER, "Behavior Issue", "BehaviorTxId is Null");
        }
        

        // Booleans are converted to 1/0 because SessionInfo stores these flags as ints.
        boolean isRooted = deviceData.isRooted();
        if (isRooted) {
            info.rooted = 1;
        } else {
            info.rooted = 0;
        }

        boolean isLowMemory = memoryResource.isLowMemory();
        if (isLowMemory) {
            info.sysmemlow = 1;
        } else {
            info.sysmemlow = 0;
        }

        return info;
    }
}
