/*
 * Routes http and https URLs to MPMHttpURLConnection, logging each URL first; the protocol given
 * at construction decides the default port.
 */
package io.ralvotro.mpm.network.url;

import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class MPMURLStreamHandler extends URLStreamHandler {

    private String protocol;

    public MPMURLStreamHandler(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public int getDefaultPort() {
        if (protocol.equals("http")) {
            return 80;
        } else if (protocol.equals("https")) {
            return 443;
        }

        // Any protocol other than http or https has no default port and fails with an
        // AssertionError.
        throw new AssertionError();
    }

    @Override
    public URLConnection openConnection(URL u) {
        Logger.d("MPM", LogOption.Type.INPUT_STREAM, "URL INFO", u.toString());
        return new MPMHttpURLConnection(u);
    }

    @Override
    public URLConnection openConnection(URL u, Proxy proxy) {
        // A null proxy falls back to the proxy-less overload, so both paths log the same way.
        if (proxy == null) {
            return openConnection(u);
        }
        Logger.d("MPM", LogOption.Type.INPUT_STREAM, "URL INFO", u.toString());
        return new MPMHttpURLConnection(u, proxy);
    }
}
