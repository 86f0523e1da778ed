/*
 * Builds a crash report in one pass. createErrorReport fills device, app and time header fields
 * through setHeader. It then builds the exception part with createSendData. That method first
 * gathers common data: every thread's trace, device flags, CPU and memory figures and event paths.
 * It then adds the parsed call stack from IMQACrashCallstack. The context comes from the
 * CoreContext singleton, and CPU figures need MonitoringThread to hold a CPUMonitorItem under
 * "CPUMonitor".
 */
package io.ralvotro.core.crash;

import android.content.Context;
import android.os.SystemClock;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.crash.data.CallStackData;
import io.ralvotro.core.crash.data.IMQAErrorData;
import io.ralvotro.core.crash.data.IMQAReportData;
import io.ralvotro.core.dump.Resource.memory.MemoryResource;
import io.ralvotro.core.dump.Resource.stacktrace.ThreadTraceResource;
import io.ralvotro.core.dump.header.DeviceData;
import io.ralvotro.core.eventpath.EventPathManager;
import io.ralvotro.core.monitor.MonitoringThread;
import io.ralvotro.core.monitor.item.CPUMonitorItem;
import io.ralvotro.core.util.UnitCalculator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

@Deprecated
public class IMQAExceptionFactory {

    //한번에 creashReport 생성
    public static IMQAReportData createErrorReport(Throwable throwable, String crashSite) {

        // The header and the exception part are built independently, so device reads such as
        // rooted and low-memory are taken twice.
        IMQAReportData crashReportData = new IMQAReportData();
        crashReportData = setHeader(crashReportData);
        crashReportData.errorData = createSendData(throwable, crashSite, CoreContext.getInstance().getAppContext());

        return crashReportData;

    }

    public static IMQAErrorData createSendData(Throwable throwable, String crashSite, Context context) {
        IMQAErrorData sendData = new IMQAErrorData();
        sendData = setCommonData(sendData, context);

        // The raw printed trace is kept whole in crashCallstack, while the parsed pieces fill the
        // name, class, line and activity fields.
        String CallStackData = IMQACrashCallstack.getCallStack(throwable);
        CallStackData callStack = IMQACrashCallstack.ParseStackTrace(throwable, CallStackData);

        sendData.errorName = callStack.errorName;
        sendData.errorClassName = callStack.className;
        sendData.lineNum = callStack.lineNum;
        sendData.lastActivity = callStack.activityName;
        sendData.crashCallstack = CallStackData;
        sendData.tag = crashSite;
        sendData.rank = 0;

        return sendData;
    }


    /**
     * Fills the given object in place and returns that same object.
     */
    public static IMQAErrorData setCommonData(IMQAErrorData data, Context context) {

        ThreadTraceResource threadTrace = new ThreadTraceResource();
        HashMap<String, List<StackTraceElement>> allTrace = threadTrace.getAllThreadTracing();
        Set<String> allThreadName = allTrace.keySet();
        HashMap<String, String> allTraceString = new HashMap<>();
        for (String threadName : allThreadName) {
            StringBuilder stringStackTrace = new StringBuilder();
            for (StackTraceElement t : allTrace.get(threadName)) {
                // The escaped literals append the two-character text sequences backslash-n and
                // backslash-t, not real newline and tab characters; every frame, the last
                // included, is followed by them.
                stringStackTrace.append(t).append("\\n\\t");
            }
            allTraceString.put(threadName, stringStackTrace.toString());
        }

        DeviceData deviceData = new DeviceData();
        MonitoringThread monitoringThread = MonitoringThread.getInstance();
        // The cast and the calls below assume the item exists and is a CPUMonitorItem; a missing
        // item gives a NullPointerException.
        CPUMonitorItem cpuMonitor = (CPUMonitorItem) monitoringThread.getMonitorItem("CPUMonitor");
        int totalUsage = cpuMonitor.getUserUsage() + cpuMonitor.getNiceUsage() + cpuMonitor.getSystemUsage();
        // The divisor adds idle time to user, nice and system time, so it spans all four counters.
        float totalUsagetime = totalUsage + cpuMonitor.getIdleUsage();


        data.all_callstack = allTraceString;
        // Booleans are stored as 1 or 0 ints.
        data.gpson = deviceData.getGps() ? 1 : 0;  //gps
        data.wifion = deviceData.getWiFiNetwork() ? 1 : 0;  //wifi
        data.mobileon = deviceData.getMobileNetwork() ? 1 : 0;  //mobile
        data.scrwidth = deviceData.getWidthScreenSize();
        data.scrheight = deviceData.getHeightScreenSize();
        data.batterylevel = deviceData.getBatteryLevel();
        data.availsdcard = UnitCalculator.byteToMegaByte(deviceData.getAvailableExternalMemorySize());  //여석
        data.rooted = deviceData.isRooted() ? 1 : 0;  //루팅 루팅
        // Only user time counts toward the percentage. For example, user 30, nice 0, system 10 and
        // idle 60 give 30 / 100 * 100 = 30. If all counters are 0, 0/0.0f is NaN and the int cast
        // yields 0.
        data.cpuusage = (int) (((float) cpuMonitor.getUserUsage() / totalUsagetime) * 100);
        MemoryResource memory = new MemoryResource();

        data.appmemtotal = UnitCalculator.byteToMegaByte(memory.getTotalMemory()); //total

        data.appmemfree = UnitCalculator.byteToMegaByte(memory.getFreeMemory());        //Free

        data.appmemmax = UnitCalculator.byteToMegaByte(memory.getMaxMemory()); //max

        data.appmemalloc = UnitCalculator.byteToMegaByte(memory.getAllocMemory()); //alloc

        data.sysmemlow = memory.isLowMemory() ? 1 : 0;

        data.xdpi = deviceData.getXDPI();
        data.ydpi = deviceData.getYDPI();
        data.scrorientation = deviceData.getOrientation();

        data.eventpaths = EventPathManager.getInstance().getEventPathList();

        return data;
    }

    /**
     * Fills the report header in place and returns the same object.
     */
    public static IMQAReportData setHeader(IMQAReportData crashData) {

        DeviceData deviceData = new DeviceData();
        MemoryResource memory = new MemoryResource();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        Calendar calendar = Calendar.getInstance(tz);
        Date nowDate = calendar.getTime();
        // The formatter is set to UTC, so the text is UTC wall time in the form yyyy-MM-dd
        // HH:mm:ss whatever the device zone.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timeString = sdf.format(nowDate);

        // Boot time is wall-clock now minus time since boot. For example, now 1,000,000 ms with
        // 400,000 ms elapsed gives 600,000.
        long bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        crashData.boottime = bootTime;
        // Takes the time at report creation, not a measured app launch.
        crashData.appstarttime = System.currentTimeMillis();

        crashData.imqaVersion = "2.29.13";   //version
        crashData.uuid = deviceData.getDevicesUUID(); //uid
        // The project key is read from the options held by the CoreContext singleton.
        crashData.projectKey = CoreContext.getInstance().getOption().getIMQAKey(); //apikey
        crashData.datetime = timeString; //현재시간
        crashData.appversion = "2.29.13"; //appversion
        crashData.osversion = deviceData.getDeviceOs(); //osversion
        crashData.device = deviceData.getDeviceModel();
        crashData.kernelversion = deviceData.getKernelVersion();
        crashData.locale = deviceData.getLocale();
        crashData.carrier = deviceData.getCarrierName();
        crashData.stage = deviceData.getBuildType();
        crashData.build_id = deviceData.getApplicationId();
        crashData.version_code = deviceData.getVersionCode();
        crashData.version_name = deviceData.getVersionName();
        crashData.architecture = deviceData.getArchitecture();
        crashData.rooted = deviceData.isRooted() ? 1 : 0;  //루팅 루팅
        crashData.sysmemlow = memory.isLowMemory() ? 1 : 0;
        crashData.manufacturer = deviceData.getManufacturer();

        return crashData;
    }
}
