/*
 * Resolves the name of the current Android process once and caches it, and answers foreground and
 * main-process questions from ActivityManager's running-process list. A lazily created singleton
 * does the lookup in its constructor by matching this process's pid against the list. It keeps the
 * name in a static field that the name, package-process and process-foreground checks read later.
 * The two foreground checks query the list afresh on every call. CoreContext must already hold an
 * application context before the first getInstance call, since every lookup goes through it.
 */
package io.ralvotro.core;

import android.app.ActivityManager;
import android.content.Context;

import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.util.List;

public class ProcessManager {
    private static ProcessManager processManager;
    /**
     * Starts empty and is set once by initProcess; it stays empty if reading the process list
     * threw a SecurityException, because initProcess returns before the assignment.
     */
    private static String processName = "";
    private static List<ActivityManager.RunningAppProcessInfo> allAppProcessName;

    private ProcessManager() {
        initProcess();
    }

    /**
     * Creates the instance on the first call, which also runs the one-time process-name lookup;
     * later calls return the same object.
     */
    public static ProcessManager getInstance() {
        if (processManager == null) {

            processManager = new ProcessManager();

        }
        return processManager;

    }

    private void initProcess() {
        ActivityManager activityManager = (ActivityManager) CoreContext.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procList;
        try {
            procList = activityManager.getRunningAppProcesses();
        } catch (SecurityException ex) {
            Logger.d("Common", LogOption.Type.PROCESS, "Security Exception", "Permission Denied");
            return;
        }

        int pid = android.os.Process.myPid();
        // Falls back to the package name when the list is null or has no entry with this pid.
        String myProcessName = CoreContext.getInstance().getAppContext().getPackageName();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
                if (pid == procInfo.pid) {
                    myProcessName = procInfo.processName;
                }
            }
        }

        processName = myProcessName;
    }

    private void setAllProcessName() {
        ActivityManager activityManager = (ActivityManager) CoreContext.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            try {
                allAppProcessName = activityManager.getRunningAppProcesses();
            } catch (SecurityException ex) {
                Logger.d("Common", LogOption.Type.PROCESS, "Security Exception", "Permission Denied");
            }
        }
    }


    public String getProcessName() {
        return processName;
    }

    public boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) CoreContext.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> procList;
        try {
            procList = activityManager.getRunningAppProcesses();
        } catch (SecurityException ex) {
            Logger.d("Common", LogOption.Type.PROCESS, "Security Exception", "Permission Denied");
            return false;
        }
        if (procList == null) {
            return false;
        }

        // Unlike isProcessForeground, any entry with importance 100 makes this true, whether or
        // not it belongs to the current process.
        boolean result = false;

        // importance 100 은 Foreground 프로세스를 의미
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (procInfo.importance == 100) {
                result = true;
            }

        }
        return result;
    }

    public boolean isPackageProcess() {

        Logger.d("Common", LogOption.Type.PROCESS, "IS PACKAGE PROC", processName + " " + CoreContext.getInstance().getAppContext().getPackageName());

        // True only when the cached name equals the package name, as it does for the app's default
        // process; a secondary process such as "package:remote", or an empty name after a failed
        // lookup, gives false.
        return processName.equals(CoreContext.getInstance().getAppContext().getPackageName());
    }

    public boolean isProcessForeground() {
        ActivityManager activityManager = (ActivityManager) CoreContext.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList;
        try {
            procList = activityManager.getRunningAppProcesses();
        } catch (SecurityException ex) {
            Logger.d("Common", LogOption.Type.PROCESS, "Security Exception", "Permission Denied");
            return false;
        }

        if (procList == null) {
            return false;
        }
        // Matches by the cached process name and requires IMPORTANCE_FOREGROUND (100), so an entry
        // for another process never counts.
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (procInfo.processName.equals(processName) && (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                return true;
            }
        }
        return false;
    }

}
