package app.ui3;

import android.webkit.JavascriptInterface;

import com.norronia.mall.view.ProductActivity;
import app.analytics.BrazeEvents;
import app.text.CharSequenceUtils;
import app.util.Logger2;

public final class ProductBrazeBridge {
    public final ProductActivity activity;

    public ProductBrazeBridge(ProductActivity productActivity) {
        this.activity = productActivity;
    }

    @JavascriptInterface
    public final void postMessage(String str) {
        Logger2.checkAndLog(str, "data", "product braze : ", str);
        boolean attributes = CharSequenceUtils.contains(str, "brazeCustomAttributes", false);
        ProductActivity activity = this.activity;
        // The two checks are independent, so one message may both update attributes and log an
        // event.
        if (attributes) {
            BrazeEvents.updateUserAttributes(activity, str);
        }
        if (CharSequenceUtils.contains(str, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(activity, str);
        }
    }
}
