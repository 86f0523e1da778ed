package io.ralvotro.crash.common;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;
import io.ralvotro.crash.report.ErrorReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;

/**
 * Posts crash reports to the crash server as gzip-compressed JSON with the project_key header.
 */
public class Sender {
    private static final String TAG = "Sender";

    /**
     * The report is serialized on the calling thread and sent on a new one, which is returned so a
     * caller that is about to end the process can wait for it.
     */
    public static Thread sendException(ErrorReport report, final String url) throws JSONException {
        final String body = report.makeJsonStr();
        Thread sender = new Thread("IMQACrashSender") {
            @Override
            public void run() {
                send(url, body);
            }
        };
        sender.start();
        return sender;
    }

    /**
     * true when the server answered 200.
     */
    public static boolean send(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestProperty("Content-Encoding", "gzip");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("project_key", CoreContext.getInstance().getProjectKey());

            OutputStream out = conn.getOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(body.getBytes(StandardCharsets.UTF_8));
            gzip.close();
            out.close();

            int code = conn.getResponseCode();
            InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    Logger.d("Crash", LogOption.Type.CRASH, TAG, "response : " + line);
                }
                reader.close();
            }
            return code == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Logger.e("Crash", LogOption.Type.CRASH, TAG, "send error : " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
