package app.ui3;

import android.webkit.JavascriptInterface;

import app.analytics.BrazeEvents;

import com.norronia.mall.view.SpecialActivity;

public final class SpecialJsBridge {
    public final SpecialActivity activity;

    public SpecialJsBridge(SpecialActivity activity) {
        this.activity = activity;
    }

    /**
     * Called from page JavaScript. The two checks are independent, so a message naming both keys
     * triggers both calls.
     */
    @JavascriptInterface
    public final void postMessage(String data) {
        A.a_2.q(data, "data", "special braze : ", data);
        if (s7.j_2.P(data, "brazeCustomEvents", false)) {
            BrazeEvents.logWebCustomEvent(this.activity, data);
        }
        if (s7.j_2.P(data, "brazeCustomAttributes", false)) {
            BrazeEvents.updateUserAttributes(this.activity, data);
        }
    }
}
