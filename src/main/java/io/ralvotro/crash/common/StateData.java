package io.ralvotro.crash.common;

import io.ralvotro.core.util.Constants;

/**
 * Crash agent state shared by the report builders, filled by IMQACrashAgent when it starts.
 */
public class StateData {
    public static String SDKName = "IMQA Crash";
    public static String SDKVersion = Constants.IMQA_MPM_VERSION;
    public static String APIKEY = Constants.PROJECT_KEY;
    /**
     * Crash server base URL, no trailing slash; paths such as "/client/send/exception" are added.
     */
    public static String ServerAddress = Constants.CRASH_SERVER_URL;
    public static String uuid = "unknown";
    public static boolean hasReadLogsPermission = false;
    /**
     * How many of the last logcat lines go into a report.
     */
    public static int LogLine = 100;
}
