package app.ui3;

import android.webkit.JavascriptInterface;

import com.norronia.mall.view.DealProductActivity;
import app.analytics.BrazeEvents;
import app.text.CharSequenceUtils;
import app.util.Logger2;

public final class DealProductBrazeBridge {

    public final DealProductActivity activity;

    public DealProductBrazeBridge(DealProductActivity dealProductActivity) {
        this.activity = dealProductActivity;
    }

    @JavascriptInterface
    public final void postMessage(String str) {

        Logger2.checkAndLog(str, "data", "dealProduct braze : ", str);

        // The two checks are independent, so a single message can trigger both calls.
        if (CharSequenceUtils.contains(str, "brazeCustomAttributes", false)) {
            BrazeEvents.updateUserAttributes(this.activity, str);
        }
        if (CharSequenceUtils.contains(str, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(this.activity, str);
        }
    }

}
