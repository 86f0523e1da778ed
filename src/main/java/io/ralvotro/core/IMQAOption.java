package io.ralvotro.core;

import io.ralvotro.core.util.Constants;

/**
 * SDK options. The two server URLs default to the hosts in Constants; a Java system property
 * named by the option key (Constants.IMQA_MPM_SERVER_URL, Constants.IMQA_CRASH_SERVER_URL)
 * overrides each, read on every call.
 */
public class IMQAOption {
    String imqaKey = Constants.IMQA_KEY;
    private final URLBlacklist urlBlacklist = new URLBlacklist();

    /**
     * true marks a development build: the WebView bridge then collects nothing.
     */
    public boolean getBuildType() {
        return false;
    }

    public boolean getCompressZstd() {
        return false;
    }

    /**
     * Crash reports go straight to the crash server; false keeps them in dump files instead.
     */
    public boolean getCrashDirectUploadFlag() {
        return true;
    }

    public String getCrashServerUrl() {
        return System.getProperty(Constants.IMQA_CRASH_SERVER_URL, Constants.CRASH_SERVER_URL);
    }

    public String getIMQAKey() {
        return imqaKey;
    }

    public boolean getKeepFileAtUploadFail() {
        return false;
    }

    /**
     * Milliseconds between two monitor samples.
     */
    public long getMonitorInterval() {
        return 1000L;
    }

    public String getServerUrl() {
        return System.getProperty(Constants.IMQA_MPM_SERVER_URL, Constants.SERVER_URL);
    }

    /**
     * Milliseconds between two uploads of the collected MPM data.
     */
    public long getUploadPeriod() {
        return 10000L;
    }

    public String getUploadType() {
        return Constants.HTTP;
    }

    public URLBlacklist getURLBlacklist() {
        return urlBlacklist;
    }

    public boolean isForceHttps() {
        return false;
    }

    public boolean isHttpAddon() {
        return false;
    }
}
