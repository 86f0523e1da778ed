/*
 * Bridges page script to Braze for ProductActivity. postMessage inspects each message and sends it
 * to the attribute update, the custom event logger, or both.
 */
package app.ui3;

import android.webkit.JavascriptInterface;

import com.norronia.mall.view.ProductActivity;
import app.analytics.BrazeEvents;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.norronia.mall.base.UtilKt;

public final class ProductBrazeBridge {
    public final ProductActivity activity;

    public ProductBrazeBridge(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @JavascriptInterface
    public final void postMessage(String str) {
        // A null message from script fails here, before logging.
        Intrinsics.checkNotNullParameter(str, "data");
        UtilKt.log("product braze : " + str);
        // The key checks are case-sensitive substring matches, not JSON parsing, and neither check
        // excludes the other.
        boolean attributes = StringsKt.contains(str, "brazeCustomAttributes", false);
        ProductActivity activity = this.activity;
        if (attributes) {
            BrazeEvents.updateUserAttributes(activity, str);
        }
        if (StringsKt.contains(str, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(activity, str);
        }
    }
}
