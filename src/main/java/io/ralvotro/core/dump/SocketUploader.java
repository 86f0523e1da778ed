/*
 * Compresses the header, the data stream and the footer into memory with gzip. It then opens a TCP
 * or TLS socket, writes a hand-built HTTP/1.1 POST and reads only the status line. The body is
 * compressed before connecting because Content-Length must be known in the request head.
 */
package io.ralvotro.core.dump;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption.Type;
import io.ralvotro.core.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Same request as HttpUploader (gzip JSON POST with the project_key header), written by hand on
 * a plain socket, for the "socket" upload type.
 */
public class SocketUploader extends Uploader {
    private static final String TAG = "SocketUploader";

    public SocketUploader(String header, String body, String footer) {
        super(header, body, footer);
    }

    @Override
    public boolean uploadTask(String urlStr, InputStream dataStream) throws IOException {
        URL url = new URL(urlStr);
        // A URL with no explicit port gets its scheme's default, 443 for https and 80 for http.
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();

        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(compressed);
        BufferedInputStream reader = new BufferedInputStream(dataStream);
        byte[] buf = new byte[1024];
        int c;
        filePrepend(gzip);
        while ((c = reader.read(buf)) != -1) {
            gzip.write(buf, 0, c);
        }
        fileAppend(gzip);
        // Closing the gzip stream writes its trailer, so compressed.size() read before this would
        // come up short.
        gzip.close();
        reader.close();

        // For https the SSL socket is created unconnected, so the same connect and timeout below
        // serve both kinds.
        Socket socket = url.getProtocol().equalsIgnoreCase("https")
                ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        try {
            // Allows 20 seconds to connect and 20 seconds for each blocking read of the response.
            socket.connect(new InetSocketAddress(url.getHost(), port), 20000);
            socket.setSoTimeout(20000);
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                sslSocket.startHandshake();
                // A bare SSLSocket does not check the host name itself, so the platform's default
                // verifier is applied to the session after the handshake.
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(url.getHost(), sslSocket.getSession())) {
                    throw new SSLPeerUnverifiedException("Hostname " + url.getHost() + " not verified");
                }
            }
            // getFile keeps the query string, so "/a?b=1" is sent as it is, and an empty path
            // becomes "/".
            String path = url.getFile().isEmpty() ? "/" : url.getFile();
            // Content-Length is the size of the compressed bytes, to match the gzip
            // Content-Encoding.
            String request = "POST " + path + " HTTP/1.1\r\n"
                    + "Host: " + url.getHost() + "\r\n"
                    + "Cache-Control: no-cache\r\n"
                    + "Content-Type: application/json\r\n"
                    + "Content-Encoding: gzip\r\n"
                    + "Accept: application/json\r\n"
                    + "project_key: " + CoreContext.getInstance().getProjectKey() + "\r\n"
                    + "Content-Length: " + compressed.size() + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = socket.getOutputStream();
            out.write(request.getBytes(StandardCharsets.UTF_8));
            compressed.writeTo(out);
            out.flush();

            BufferedReader response = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String statusLine = response.readLine();
            Logger.d("Common", Type.DATA_UPLOAD, TAG, "response : " + statusLine);
            // "HTTP/1.1 200 OK": only status 200 counts, as in HttpUploader.
            if (statusLine != null) {
                // For "HTTP/1.1 404 Not Found", parts[1] is "404", so isUploaded becomes false.
                String[] parts = statusLine.split(" ");
                isUploaded = parts.length > 1 && parts[1].equals("200");
            }
        } finally {
            // Runs on every path, including a failed handshake or a timeout, which then propagates
            // as an IOException.
            socket.close();
        }
        return isUploaded;
    }
}
