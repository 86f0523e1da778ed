package app.ui3

import android.content.Intent
import android.provider.ContactsContract
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.norronia.mall.base.DeliveryTrackingResponse
import kotlinx.coroutines.launch
import com.norronia.mall.view.SubActivity

/**
 * A web sub-page's JavaScript interface ("subBridge" of SubActivity's web view): its CART_CNT / IS_LOGIN
 * JSON (SubJsonRunnable 0: the cart count, and a silent re-login when the web session ended while
 * auto-login is on), page moves {"url": ..} (SubJsonRunnable 1) and the delivery tracking
 * {"TYPE": .., "data": [steps]} (SubActivityDialogCoroutine: the tracking dialog) and a contact pick for its TO_NAME /
 * TO_MOBILE fields (SubActivityResultHandler 4). Each call runs on the UI thread.
 */
class SubJsonBridge(private val activity: SubActivity) {

    @JavascriptInterface
    fun setCartCount(json: String) = activity.runOnUiThread(SubJsonRunnable(activity, json, 0))

    @JavascriptInterface
    fun moveUrl(json: String) = activity.runOnUiThread(SubJsonRunnable(activity, json, 1))

    @JavascriptInterface
    fun pickContact() = activity.runOnUiThread {
        activity.contactActivityResultLauncher.launch(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI))
    }

    @JavascriptInterface
    fun showDeliveryTracking(json: String) {
        val tracking = Gson().fromJson(json, DeliveryTrackingResponse::class.java)
        activity.runOnUiThread {
            activity.lifecycleScope.launch(block = SubActivityDialogCoroutine(tracking.data, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }
}
