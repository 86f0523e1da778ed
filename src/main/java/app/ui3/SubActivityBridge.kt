/*
 * Takes messages from page script through a JavaScript interface and passes them to Braze.
 * Purchase events become logged purchases, while other custom events and user attributes go to
 * BrazeEvents. Routing is done by substring checks on the raw text.
 */
package app.ui3

import android.webkit.JavascriptInterface
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.log
import com.norronia.mall.view.SubActivity
import org.json.JSONObject
import app.analytics.BrazeEvents

class SubActivityBridge(private val activity: SubActivity) {

    @JavascriptInterface
    fun postMessage(data: String) {
        log("sub braze : $data")

        if (data.contains("brazeCustomEvents") && data.contains("Purchase")) {
            val obj = JSONObject(data)
            val eventName = obj.optString("eventName")

            if (eventName == "Purchase") {
                val obj = JSONObject(data)
                try {
                    obj.remove("type")
                    obj.remove("eventName")
                } catch (m: Exception) {
                    log(m.message.toString())
                }

                val amountValue = JSONObject(data)
                // The amount is read as an int and is 0 when absent or not numeric. For example,
                // 15000 logs a purchase of 15000 with obj's other fields as properties, while 0
                // logs nothing.
                val result = amountValue.optInt("order_total_price", 0)

                if (result!=0) {
                    Braze.getInstance(activity).logPurchase("1", "USD", result.toBigDecimal(), 1, BrazeProperties(obj))
                }
            }
        }


        if (data.contains("brazeCustomEvents") && !data.contains("Purchase")) BrazeEvents.logWebCustomEvent(activity, data)

        if (data.contains("brazeCustomAttributes")) {
            BrazeEvents.updateUserAttributes(activity, data)
        }
    }
}
