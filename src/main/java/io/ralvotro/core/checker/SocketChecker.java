package io.ralvotro.core.checker;

import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Worker thread that opens a plain socket to the URL's host on the given port and writes the test
 * body. The callback only says the attempt ended, whatever its outcome.
 */
public class SocketChecker extends Thread {
    public static final String TAG = "SocketChecker";

    private final String url;
    private final int port;
    private final String body;
    private final SocketCallback callback;

    public SocketChecker(String url, int port, String body, SocketCallback callback) {
        this.url = url;
        this.port = port;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        Socket socket = new Socket();
        try {
            String host = new URL(url).getHost();
            socket.connect(new InetSocketAddress(host, port), 20000);
            OutputStream out = socket.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.flush();
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Socket written : " + host + ":" + port);
        } catch (IOException e) {
            Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Socket error : " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
        callback.next();
    }

    public interface SocketCallback {
        void next();
    }
}
