package app.ui3

import android.webkit.JavascriptInterface
import com.norronia.mall.view.SubActivity

/**
 * A web sub-page's JavaScript interface ("subBridge" of SubActivity's web view): its CART_CNT / IS_LOGIN
 * JSON (SubJsonRunnable 0: the cart count, and a silent re-login when the web session ended while
 * auto-login is on) and page moves {"url": ..} (SubJsonRunnable 1). Each call runs on the UI thread.
 */
class SubJsonBridge(private val activity: SubActivity) {

    @JavascriptInterface
    fun setCartCount(json: String) = activity.runOnUiThread(SubJsonRunnable(activity, json, 0))

    @JavascriptInterface
    fun moveUrl(json: String) = activity.runOnUiThread(SubJsonRunnable(activity, json, 1))
}
