package io.ralvotro.core.crash.webview;

/**
 * Receives what a WebView page reports through WebviewInterface.
 */
public abstract class IMQAWebviewBridgeInterface<T> {
    public abstract void action(T data);
}
