/*
 * Value object for one traced request, filled once by the constructor; toString gives a one-line
 * summary for logs that includes the elapsed time.
 */
package io.ralvotro.core.http;

/**
 * One traced HTTP request: when it was sent and answered (epoch ms), where it went and its
 * status (-1 when no response came).
 */
public class HttpData {
    private final long startTime;
    private final long endTime;
    private final String hostName;
    private final int status;
    private final String pathName;
    private final String method;
    private final String protocol;
    private final int port;
    /**
     * Not set by the constructor, so getAddonData returns null until this field is assigned.
     */
    private AddonData addonData;

    public HttpData(long startTime, long endTime, String hostName, int status, String pathName, String method, String protocol, int port) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.hostName = hostName;
        this.status = status;
        this.pathName = pathName;
        this.method = method;
        this.protocol = protocol;
        this.port = port;
    }

    public AddonData getAddonData() {
        return addonData;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getHostName() {
        return hostName;
    }

    public String getMethod() {
        return method;
    }

    public String getPathName() {
        return pathName;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return method + " " + protocol + "://" + hostName + ":" + port + pathName + " " + status
                + " (" + (endTime - startTime) + " ms)";
    }
}
