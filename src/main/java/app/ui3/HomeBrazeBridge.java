/*
 * Exposes postMessage to JavaScript running in a WebView; it rejects a null message and logs the
 * text it receives.
 */
package app.ui3;

import android.webkit.JavascriptInterface;
import kotlin.jvm.internal.Intrinsics;
import com.norronia.mall.base.UtilKt;

public final class HomeBrazeBridge {
    @JavascriptInterface
    public final void postMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "data");
        UtilKt.log("home braze : " + str);
    }
}
