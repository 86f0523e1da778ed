package app.ui3;

import logging.Logger2;
import android.webkit.JavascriptInterface;

public final class HomeBrazeBridge {
    /**
     * Callable from page JavaScript; runs on a WebView thread, not the UI thread.
     */
    @JavascriptInterface
    public final void postMessage(String str) {
        Logger2.checkAndLog(str, "data", "home braze : ", str);
    }
}
