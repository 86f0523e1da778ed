/*
 * Forwards each web message from the special tab to Braze based on substrings. A message holding
 * both markers triggers both calls with the same raw string.
 */
package app.ui3

import android.webkit.JavascriptInterface
import app.analytics.BrazeEvents
import com.norronia.mall.base.log

class SpecialWebBridge(private val fragment: TabSpecialFragment) {
    /**
     * JavaScript calls this on a WebView background thread.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        log("special fragment braze : " + data)
        if (data.contains("brazeCustomEvents")) {
            BrazeEvents.logWebCustomEvent(fragment.tabSpecialActivity, data)
        }
        if (data.contains("brazeCustomAttributes")) {
            BrazeEvents.updateUserAttributes(fragment.tabSpecialActivity, data)
        }
    }
}
