/*
 * Fires one-off diagnostic uploads of a fixed test JSON body to the crash and MPM endpoints
 * configured in CoreContext's options, or to a URL the caller gives. Each upload runs on its own
 * SenderChecker (HTTP) or SocketChecker thread. Every method builds the target URL, starts the
 * thread and returns at once; the outcome appears later only as a log line written by the callback
 * on that worker thread. The crash URL serves both the exception and the session (client/connect)
 * checks, and the server URL serves the MPM upload checks.
 */
package io.ralvotro.core.checker;

import io.ralvotro.core.CoreContext;
import io.ralvotro.core.util.LogOption;
import io.ralvotro.core.util.Logger;

public class NetworkChecker {

    public static final String TAG = "NetworkChecker";

    /**
     * Drops one trailing slash before appending the path, so "base/" and "base" both become
     * "base/client/send/exception". An empty URL makes both sides of the test -1, and substring(0,
     * -1) then throws StringIndexOutOfBoundsException.
     */
    public static void crashUploadCheck() {
        String url = CoreContext.getInstance().getOption().getCrashServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (url.lastIndexOf("/") == url.length() - 1) {
            sb.append(url.substring(0, url.length() - 1));
            sb.append("/client/send/exception");
            sendUrl = sb.toString();
        } else {
            sb.append(url);
            sb.append("/client/send/exception");
            sendUrl = sb.toString();
        }
        SenderChecker senderChecker = new SenderChecker(sendUrl, "{\"testKey\":\"testValue\"}", SenderChecker.POST, new SenderChecker.SenderCallback() {
            @Override
            public void next(boolean result) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Crash Exception Network Upload: " + result);
            }
        });
        senderChecker.start();
    }

    /**
     * Passes the method through unchanged; SenderChecker falls back to GET for anything other than
     * exactly "POST" or "GET".
     */
    public static void customUploadCheck(String url, String method){
        SenderChecker senderChecker = new SenderChecker(url, "{\"testKey\":\"testValue\"}", method, new SenderChecker.SenderCallback() {
            @Override
            public void next(boolean result) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Custom Network Upload: " + result);
            }
        });
        senderChecker.start();
    }

    /**
     * Uses the same trailing-slash handling as the crash check, but on the server URL with
     * "/api/upload", so "base/" becomes "base/api/upload".
     */
    public static void mpmUploadCheck() {
        String url = CoreContext.getInstance().getOption().getServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (url.lastIndexOf("/") == url.length() - 1) {
            sb.append(url.substring(0, url.length() - 1));
            sb.append("/api/upload");
            sendUrl = sb.toString();
        } else {
            sb.append(url);
            sb.append("/api/upload");
            sendUrl = sb.toString();
        }
        SenderChecker senderChecker = new SenderChecker(sendUrl, "{\"testKey\":\"testValue\"}", SenderChecker.POST, new SenderChecker.SenderCallback() {
            @Override
            public void next(boolean result) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "MPM Network Upload: " + result);
            }
        });
        senderChecker.start();
    }

    /**
     * Targets "/client/connect" on the crash server URL, the same base that the exception check
     * uses.
     */
    public static void sessionUploadCheck() {
        String url = CoreContext.getInstance().getOption().getCrashServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (url.lastIndexOf("/") == url.length() - 1) {
            sb.append(url.substring(0, url.length() - 1));
            sb.append("/client/connect");
            sendUrl = sb.toString();
        } else {
            sb.append(url);
            sb.append("/client/connect");
            sendUrl = sb.toString();
        }
        SenderChecker senderChecker = new SenderChecker(sendUrl, "{\"testKey\":\"testValue\"}", SenderChecker.POST, new SenderChecker.SenderCallback() {
            @Override
            public void next(boolean result) {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Crash Session Network Upload: " + result);
            }
        });
        senderChecker.start();
    }

    /**
     * Passes the full built URL, path included, with port 80 to SocketChecker; its callback
     * carries no result, only that the socket attempt finished.
     */
    public static void socketCrashUploadCheck() {
        String rawUrl = CoreContext.getInstance().getOption().getCrashServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (rawUrl.lastIndexOf("/") == rawUrl.length() - 1) {
            sb.append(rawUrl.substring(0, rawUrl.length() - 1));
            sb.append("/client/send/exception");
            sendUrl = sb.toString();
        } else {
            sb.append(rawUrl);
            sb.append("/client/send/exception");
            sendUrl = sb.toString();
        }
        SocketChecker socketChecker = new SocketChecker(sendUrl, 80, "{\"testKey\":\"testValue\"}", new SocketChecker.SocketCallback() {
            @Override
            public void next() {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Crash Socket Finish ");
            }
        });
        socketChecker.start();
    }

    /**
     * Socket variant of mpmUploadCheck, with the same "/api/upload" URL and a fixed port of 80.
     */
    public static void socketMpmUploadCheck() {
        String rawUrl = CoreContext.getInstance().getOption().getServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (rawUrl.lastIndexOf("/") == rawUrl.length() - 1) {
            sb.append(rawUrl.substring(0, rawUrl.length() - 1));
            sb.append("/api/upload");
            sendUrl = sb.toString();
        } else {
            sb.append(rawUrl);
            sb.append("/api/upload");
            sendUrl = sb.toString();
        }
        SocketChecker socketChecker = new SocketChecker(sendUrl, 80, "{\"testKey\":\"testValue\"}", new SocketChecker.SocketCallback() {
            @Override
            public void next() {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "MPM Socket Finish ");
            }
        });
        socketChecker.start();
    }

    /**
     * Socket variant of sessionUploadCheck on the crash server URL with port 80.
     */
    public static void socketSessionUploadCheck() {
        String rawUrl = CoreContext.getInstance().getOption().getCrashServerUrl();
        StringBuilder sb = new StringBuilder();
        String sendUrl = "";
        if (rawUrl.lastIndexOf("/") == rawUrl.length() - 1) {
            sb.append(rawUrl.substring(0, rawUrl.length() - 1));
            sb.append("/client/connect");
            sendUrl = sb.toString();
        } else {
            sb.append(rawUrl);
            sb.append("/client/connect");
            sendUrl = sb.toString();
        }
        SocketChecker socketChecker = new SocketChecker(sendUrl, 80, "{\"testKey\":\"testValue\"}", new SocketChecker.SocketCallback() {
            @Override
            public void next() {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Crash Session Socket Finish ");
            }
        });
        socketChecker.start();
    }

    /**
     * Uses the given URL and port as they are, with no trailing-slash trimming and no appended
     * path.
     */
    public static void socketUploadCheck(String url, int port){
        SocketChecker socketChecker = new SocketChecker(url, port, "{\"testKey\":\"testValue\"}", new SocketChecker.SocketCallback() {
            @Override
            public void next() {
                Logger.d("Common", LogOption.Type.ALWAYS, TAG, "Custom Socket Finish ");
            }
        });
        socketChecker.start();
    }
}
