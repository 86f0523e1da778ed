/*
 * Wraps a platform HttpURLConnection so each connection can be recorded as HttpData. Request setup
 * and response calls are forwarded to a delegate, which the constructor opens. connect,
 * getOutputStream and getResponseCode stamp the start time on first use. getResponseCode records
 * the call once, with the status or -1. getResponseMessage and getInputStream go through
 * getResponseCode first, so reading a body also records the call.
 */
package io.ralvotro.mpm.network.url;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.http.HttpData;
import io.ralvotro.mpm.IMQAMpmAgent;
import io.ralvotro.mpm.collector.CollectorManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * An HttpURLConnection that hands every call to a connection opened by the platform's own
 * handler and records the request (time from connect to the response status) once the status is
 * known. The URL given here must carry an MPMURLStreamHandler of its own (new URL(null, spec,
 * handler)); the delegate is opened from the plain spec, through the default handler.
 */
public class MPMHttpURLConnection extends HttpURLConnection {
    /**
     * Does the real I/O; forwarded setters change its state, not the fields this object inherits
     * from HttpURLConnection.
     */
    private final HttpURLConnection delegate;
    /**
     * -1 means not started; markStart sets it only while it is negative, so the first of connect,
     * getOutputStream or getResponseCode fixes the start time.
     */
    private long startTime = -1;
    /**
     * Keeps record to one run per connection, though getResponseCode may be called many times,
     * directly or through getResponseMessage and getInputStream.
     */
    private boolean recorded = false;

    public MPMHttpURLConnection(URL url) {
        super(url);
        this.delegate = open(url, null);
    }

    public MPMHttpURLConnection(URL url, Proxy proxy) {
        super(url);
        this.delegate = open(url, proxy);
    }

    private static HttpURLConnection open(URL url, Proxy proxy) {
        try {
            // new URL(String) with no context takes the protocol's default handler, not the one
            // url carries.
            URL plain = new URL(url.toExternalForm());
            // The cast assumes an http or https URL; a connection of another protocol throws
            // ClassCastException here.
            return (HttpURLConnection) (proxy == null ? plain.openConnection() : plain.openConnection(proxy));
        } catch (IOException e) {
            // An IOException from opening leaves the constructor as an unchecked exception that
            // wraps the cause.
            throw new IllegalStateException("cannot open " + url, e);
        }
    }

    private void markStart() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    private void record(int status) {
        if (recorded) {
            return;
        }
        // The flag is set before the agent and blacklist checks, so a call skipped here is never
        // recorded later either.
        recorded = true;
        if (!IMQAMpmAgent.isRunning() || CoreContext.getInstance().getOption().getURLBlacklist().isFilteredURL(url.toString())) {
            return;
        }
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        // The path is url.getPath, without the query; the method is read from the delegate, where
        // setRequestMethod stores it.
        CollectorManager.getInstance().collectHttp(new HttpData(startTime < 0 ? System.currentTimeMillis() : startTime,
                System.currentTimeMillis(), url.getHost(), status, url.getPath(), delegate.getRequestMethod(), url.getProtocol(), port));
    }

    @Override
    public void connect() throws IOException {
        // The start is stamped before connecting, so connect time counts in the recorded duration.
        markStart();
        delegate.connect();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return delegate.usingProxy();
    }

    @Override
    public int getResponseCode() throws IOException {
        // Stamped here too for callers that never call connect, since the delegate connects on its
        // own when the status is asked for.
        markStart();
        try {
            int code = delegate.getResponseCode();
            record(code);
            return code;
        } catch (IOException e) {
            // A failed call records -1 once and rethrows; a later call after the failure records
            // nothing more.
            record(-1);
            throw e;
        }
    }

    @Override
    public String getResponseMessage() throws IOException {
        // Called for its recording side effect; its result is discarded and an IOException from it
        // propagates.
        getResponseCode();
        return delegate.getResponseMessage();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        getResponseCode();
        return delegate.getInputStream();
    }

    @Override
    public InputStream getErrorStream() {
        // Does not pass through getResponseCode, so reading only the error stream records nothing
        // by itself.
        return delegate.getErrorStream();
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Writing a body starts the clock, so upload time counts in the recorded duration.
        markStart();
        return delegate.getOutputStream();
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        delegate.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        delegate.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        delegate.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return delegate.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return delegate.getRequestProperties();
    }

    @Override
    public void setDoInput(boolean doInput) {
        delegate.setDoInput(doInput);
    }

    @Override
    public boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        delegate.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        delegate.setUseCaches(useCaches);
    }

    @Override
    public boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        delegate.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        delegate.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public String getHeaderField(String name) {
        return delegate.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return delegate.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return delegate.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return delegate.getHeaderFields();
    }

    @Override
    public String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return delegate.getContentLengthLong();
    }

    @Override
    public URL getURL() {
        // Returns the URL given to the constructor, the one carrying the custom handler, not the
        // delegate's plain copy.
        return url;
    }
}
