package io.ralvotro.core.http;

/**
 * A request reported through a network callback rather than traced by the SDK's own wrappers;
 * it carries the same fields as HttpData.
 */
public class NetworkCallbackData extends HttpData {
    public NetworkCallbackData(long startTime, long endTime, String hostName, int status, String pathName, String method, String protocol, int port) {
        super(startTime, endTime, hostName, status, pathName, method, protocol, port);
    }
}
