package app.ui3

import android.webkit.JavascriptInterface
import app.logging.Logger2
import app.analytics.BrazeEvents

class SpecialWebBridge(private val fragment: TabSpecialFragment) {
    @JavascriptInterface
    fun postMessage(data: String) {
        Logger2.log(data, "data", "special fragment braze : ", data)
        // Called from page JavaScript. These are substring checks, so a message containing both
        // markers triggers both calls.
        if (data.contains("brazeCustomEvents")) {
            BrazeEvents.logWebCustomEvent(fragment.tabSpecialActivity, data)
        }
        if (data.contains("brazeCustomAttributes")) {
            BrazeEvents.updateUserAttributes(fragment.tabSpecialActivity, data)
        }
    }
}
