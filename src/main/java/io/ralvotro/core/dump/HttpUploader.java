/*
 * POSTs a data stream to a URL as a compressed JSON body and reports whether the server answered
 * 200. When the force-HTTPS option is on and the URL is https, it first installs process-wide
 * default TLS settings. The prepend section, the payload and the append section are written in
 * that order into a zstd or gzip stream chosen by the compression option, which also sets the
 * Content-Encoding header. A connect failure returns false; other I/O and security errors
 * propagate to the caller.
 */
package io.ralvotro.core.dump;


import com.github.luben.zstd.ZstdOutputStream;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption.Type;
import io.ralvotro.core.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

public class HttpUploader extends Uploader {
    private static final String TAG = "HttpUploader";

    public HttpUploader(String header, String body, String footer) {
        super(header, body, footer);
    }

    @Override
    public boolean uploadTask(String urlStr, InputStream dataStream) throws IOException, GeneralSecurityException {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            if(CoreContext.getInstance().getOption().isForceHttps()){
                if(url.getProtocol().toLowerCase().equals("https")){
                    // Install the platform's trust managers
                    final SSLContext sc = SSLContext.getInstance("SSL");
                    sc.init(null, null, new java.security.SecureRandom());
                    // A static setter: it changes the default for every later HttpsURLConnection
                    // in the process, not only this upload.
                    HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
                    // Captured before installation, so the wrapper calls the previous default and
                    // does not recurse into itself.
                    final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

                    // Every host, the configured server hosts included, goes to the default verifier
                    HostnameVerifier hostVerifier = new HostnameVerifier() {

                        public boolean verify(String hostname, SSLSession session) {
                            return defaultVerifier.verify(hostname, session);
                        }
                    };


                    // Install the host verifier
                    HttpsURLConnection.setDefaultHostnameVerifier(hostVerifier);
                }
            }


            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // 20-second connect and read timeouts, in milliseconds.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestProperty("Cache-Control", "no-cache");
            conn.setRequestProperty("Content-Type", "application/json");
            // The header and the stream choice below both read the same option and must match, or
            // the server cannot decode the body.
            conn.setRequestProperty("Content-Encoding", CoreContext.getInstance().getOption().getCompressZstd() ? "zstd" : "gzip");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("project_key", CoreContext.getInstance().getProjectKey());

            try {
                conn.connect();
            }catch(IOException e) {
                Logger.e("Common", Type.DATA_UPLOAD, TAG, "connect error : "+e.getMessage());
                // A connect failure is reported as a false result, not as an exception.
                return false;
            }

            OutputStream out = conn.getOutputStream();
            // The connection stream is wrapped in a buffered zstd or gzip compressor.
            OutputStream gzip = CoreContext.getInstance().getOption().getCompressZstd() ? new BufferedOutputStream(new ZstdOutputStream(out)) : new BufferedOutputStream(new GZIPOutputStream(out));

            BufferedInputStream reader = new BufferedInputStream(dataStream);

            byte[] buf = new byte[1024];
            int c;
            // Prepend and append sections go through the same compressor, so they are compressed
            // together with the payload.
            filePrepend(gzip);
            while ((c = reader.read(buf)) != -1) {
                gzip.write(buf, 0, c);
            }
            fileAppend(gzip);
            gzip.flush();
            reader.close();
            // Closing the compressor writes its end-of-stream data; the request body is complete
            // only after this, before the response is read.
            gzip.close();
            out.close();

            InputStream resCode;
            // Only exactly 200 counts as success; any other code, 201 included, leaves the
            // inherited isUploaded flag unchanged.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                resCode = conn.getErrorStream();
            } else {
                resCode = conn.getInputStream();
                isUploaded = true;
            }

            // getErrorStream() can return null when the server sends no body.
            if (resCode != null) {
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(resCode, "UTF-8"));

                String str = "";
                while ((str = responseReader.readLine()) != null) {
                    Logger.d("Common", Type.DATA_UPLOAD, TAG, "response : "+str);
                }
                responseReader.close();
                resCode.close();
            }
            conn.disconnect();
            // Reports the inherited flag, which only a 200 response sets in this method.
            return isUploaded;
        } catch (Throwable e) {
            throw e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
