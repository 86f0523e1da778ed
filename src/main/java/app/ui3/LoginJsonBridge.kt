package app.ui3

import android.webkit.JavascriptInterface
import com.norronia.mall.view.LoginActivity

/**
 * The log-in page's JavaScript interface ("loginBridge" of LoginActivity's web view). The page hands over
 * its log-in data JSON (saved by LoginDataSaver, then MultiResultCallback 3) and its CART_CNT / IS_LOGIN
 * JSON (LoginResultTask), and starts the SNS log-ins and the screen's own actions (LoginActionRunnable).
 * Each call runs on the UI thread.
 */
class LoginJsonBridge(private val activity: LoginActivity) {

    /** The log-in result JSON (AUTO_LOGIN_YN, accessToken, refreshToken, CM_SEQ, CM_LOGIN_ID, ...). */
    @JavascriptInterface
    fun setLoginData(json: String) = activity.runOnUiThread(LoginResultTask(activity, json))

    /** The page's cart count and log-in flag: {"CART_CNT": .., "IS_LOGIN": "Y"|"N"}. */
    @JavascriptInterface
    fun setCartCount(json: String) = activity.runOnUiThread(LoginResultTask(json, activity))

    @JavascriptInterface
    fun kakaoLogin() = activity.runOnUiThread(LoginActionRunnable(activity, 1))

    @JavascriptInterface
    fun kakaoJoin() = activity.runOnUiThread(LoginActionRunnable(activity, 2))

    @JavascriptInterface
    fun kakaoConnect() = activity.runOnUiThread(LoginActionRunnable(activity, 4))

    @JavascriptInterface
    fun naverLogin() = activity.runOnUiThread(LoginActionRunnable(activity, 7))

    @JavascriptInterface
    fun naverJoin() = activity.runOnUiThread(LoginActionRunnable(activity, 8))

    @JavascriptInterface
    fun naverConnect() = activity.runOnUiThread(LoginActionRunnable(activity, 9))

    @JavascriptInterface
    fun naverUnlink() = activity.runOnUiThread(LoginActionRunnable(activity, 0))

    /** The page's close button: the same as back. */
    @JavascriptInterface
    fun close() = activity.runOnUiThread(LoginActionRunnable(activity, 5))

    /** Guest purchase: the item is in the cart; the screen closes for the page that asked. */
    @JavascriptInterface
    fun noMemberOrder() = activity.runOnUiThread(LoginActionRunnable(activity, 6))
}
