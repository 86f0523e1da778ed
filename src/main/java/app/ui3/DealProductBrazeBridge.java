/*
 * Receives messages from page script through postMessage and forwards them to the Braze helpers:
 * the attribute update, the custom event logger, or both when a message names both keys.
 */
package app.ui3;

import android.webkit.JavascriptInterface;

import com.norronia.mall.view.DealProductActivity;
import app.analytics.BrazeEvents;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norronia.mall.base.UtilKt;

public final class DealProductBrazeBridge {

    public final DealProductActivity activity;

    public DealProductBrazeBridge(DealProductActivity dealProductActivity) {
        this.activity = dealProductActivity;
    }

    @JavascriptInterface
    public final void postMessage(String str) {

        // A null message from script fails here, before anything is logged.
        Intrinsics.checkNotNullParameter(str, "data");
        UtilKt.log("dealProduct braze : " + str);

        // Both checks are case-sensitive substring tests and do not exclude each other, so one
        // message can trigger both calls.
        if (StringsKt.contains(str, "brazeCustomAttributes", false)) {
            BrazeEvents.updateUserAttributes(this.activity, str);
        }
        if (StringsKt.contains(str, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(this.activity, str);
        }
    }

}
