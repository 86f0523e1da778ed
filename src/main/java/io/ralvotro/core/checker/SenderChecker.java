/*
 * Runs one HTTP request on its own thread. It sends a gzip-compressed JSON body to a URL, logs
 * each line of the response, and reports through SenderCallback whether the server answered 200.
 * run calls uploadTask, which opens and configures the connection, writes the body and reads the
 * response. run then disconnects and passes the upload flag to the callback.
 */
package io.ralvotro.core.checker;

import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public class SenderChecker extends Thread {
    public static final String POST = "POST";
    public static final String GET = "GET";

    public static final String TAG = "SenderChecker";

    private String serverUrl;
    /**
     * Defaults to GET; the constructor replaces it only when given exactly "POST" or "GET", so
     * "post" or "PUT" leaves GET in place.
     */
    private String method = GET;
    private String testString = "{\"testKey\":\"testValue\"}";
    private SenderCallback callback;

    /**
     * Set only on a 200 response, so any other status (other 2xx codes included) or a thrown
     * IOException leaves the callback value false.
     */
    private boolean isUploaded = false;

    public SenderChecker(String serverUrl, String testString, String method, SenderCallback callback) {
        this.serverUrl = serverUrl;
        if (POST.equals(method) || GET.equals(method)) {
            this.method = method;
        }
        this.testString = testString;
        this.callback = callback;
    }

    private HttpURLConnection uploadTask(String serverUrl, String body) throws IOException {

        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Get Connection");

        URL url = new URL(serverUrl);
        HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();

        httpConnection.setDoInput(true);
        httpConnection.setDoOutput(true);

        httpConnection.setRequestMethod(method);
        // Both timeouts are 20000 ms, so a stalled connect or read ends in an IOException after 20
        // seconds.
        httpConnection.setConnectTimeout(20000);
        httpConnection.setReadTimeout(20000);
        httpConnection.setRequestProperty("Cache-Control", "no-cache");
        httpConnection.setRequestProperty("Content-Type", "application/json");
        httpConnection.setRequestProperty("Content-Encoding", "gzip");
        httpConnection.setRequestProperty("Accept", "application/json");

        OutputStream httpConnectionOutputStream = null;
        BufferedOutputStream compressOutputStream = null;
        try {
            httpConnectionOutputStream = httpConnection.getOutputStream();
            compressOutputStream = new BufferedOutputStream(new GZIPOutputStream(httpConnectionOutputStream));
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Stream output");

            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = body.getBytes();

            compressOutputStream.write(bytes, 0, bytes.length);
            compressOutputStream.flush();
            // Closing the gzip stream finishes it and writes the gzip trailer, so the compressed
            // body is complete before getResponseCode asks for the response.
            compressOutputStream.close();
            httpConnectionOutputStream.close();
            InputStream inputStream;
            if (httpConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Error Response");
                inputStream = httpConnection.getErrorStream();
            } else {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Complete Response");
                inputStream = httpConnection.getInputStream();
                isUploaded = true;
            }
            if (inputStream != null) {
                BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                try {
                    String line = null;
                    while ((line = responseStreamReader.readLine()) != null) {
                        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "IMQA Response : " + line);
                    }
                } finally {
                    closeQuietly(responseStreamReader);
                    closeQuietly(inputStream);
                }
            }
        } catch (IOException e) {
            // On an IOException, the streams are closed and the connection is dropped before
            // rethrowing, so run gets no connection and skips its own disconnect.
            closeQuietly(compressOutputStream);
            closeQuietly(httpConnectionOutputStream);
            httpConnection.disconnect();
            throw e;
        }
        return httpConnection;
    }

    /**
     * Accepts null and swallows the IOException from close, so a close failure does not replace
     * the error being handled.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Request Init");
        HttpURLConnection connection = null;
        try {
            connection = uploadTask(serverUrl, testString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (connection != null) {
            connection.disconnect();
        }
        // Runs on this worker thread after the connection is released, and also runs when
        // uploadTask threw an IOException.
        callback.next(isUploaded);
    }

    public interface SenderCallback {
        void next(boolean check);
    }
}
