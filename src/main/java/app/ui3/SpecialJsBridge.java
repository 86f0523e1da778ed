/*
 * JavaScript bridge for the special screen's web view. postMessage logs every message and forwards
 * it, by keyword, to analytics event logging or user attribute updates.
 */
package app.ui3;

import android.webkit.JavascriptInterface;

import app.analytics.BrazeEvents;

import com.norronia.mall.view.SpecialActivity;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norronia.mall.base.UtilKt;

public final class SpecialJsBridge {
    public final SpecialActivity activity;

    public SpecialJsBridge(SpecialActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void postMessage(String data) {
        // A null data throws before anything is logged.
        Intrinsics.checkNotNullParameter(data, "data");
        UtilKt.log("special braze : " + data);
        // The two checks are independent and case-sensitive, so a message holding both keywords is
        // sent to both calls.
        if (StringsKt.contains(data, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(this.activity, data);
        }
        if (StringsKt.contains(data, "brazeCustomAttributes", false)) {
            BrazeEvents.updateUserAttributes(this.activity, data);
        }
    }
}
