/*
 * Turns a Naver profile result (email, user id and FCM token) into a script call on the login
 * page's web view. Kind 1 calls goAppSNSLogin, kind 0 calls goAppSNSConnect, and any other kind
 * calls goAppSNSJoin. Every kind shows a toast instead when the email is null or empty. Values are
 * escaped before they go into single-quoted script arguments.
 */
package app.ui3

import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NaverSnsBridge(private val activity: LoginActivity, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            1 -> {
                val email = p1 as String?
                val userId = p2 as String?
                val fcmToken = p3 as String?

                if (email.isNullOrEmpty()) {
                    toast(
                        activity,
                        "네이버에서 이메일을 가져오지 못했습니다.\n네이버에서 예시샵 제공정보에 이메일을 허용해 주세요."
                    )
                } else {
                    // Backslashes are escaped before quotes so that the added backslashes are not
                    // doubled; for example, a'b becomes a\'b. A null user id or token is inserted
                    // as the text null.
                    activity.binding.webView.loadUrl("javascript:goAppSNSLogin('naver','login','${jsEscape(email)}','${jsEscape(userId)}','${jsEscape(fcmToken)}')")
                }
            }
            0 -> {
                val email = p1 as String?
                val userId = p2 as String?
                val fcmToken = p3 as String?

                if (email.isNullOrEmpty()) {
                    toast(
                        activity,
                        "네이버에서 이메일을 가져오지 못했습니다.\n네이버에서 예시샵 제공정보에 이메일을 허용해 주세요."
                    )
                    // 이메일을 받지 못하면 네이버 연동을 해제한다
                    val callback = LoginViewHandler(activity, 3)
                    // Only the connect kind unlinks Naver when no email comes back; login and join
                    // just show the toast.
                    log("네이버 언링크 시작")
                    // Runs on a scope built from the shared dispatcher, not on an activity scope.
                    // Its result goes to LoginViewHandler kind 3.
                    CoroutineScope(Dispatchers.Main).launch { LoginSnsClient.naverUnlink(activity) { callback(it) } }
                } else {
                    activity.binding.webView.loadUrl("javascript:goAppSNSConnect('naver','connect','${jsEscape(email)}','${jsEscape(userId)}','${jsEscape(fcmToken)}')")
                }
            }
            else -> {
                val email = p1 as String?
                val userId = p2 as String?
                val fcmToken = p3 as String?

                if (email.isNullOrEmpty()) {
                    toast(
                        activity,
                        "네이버에서 이메일을 가져오지 못했습니다.\n네이버에서 예시샵 제공정보에 이메일을 허용해 주세요."
                    )
                } else {
                    // Join sends login as the action argument, the same as kind 1; only the
                    // function name differs.
                    activity.binding.webView.loadUrl("javascript:goAppSNSJoin('naver','login','${jsEscape(email)}','${jsEscape(userId)}','${jsEscape(fcmToken)}')")
                }
            }
        }
        return Unit
    }

    // 자바스크립트 작은따옴표 문자열 안에 넣을 수 있도록 값을 이스케이프한다
    private fun jsEscape(value: String?): String? =
        value?.replace("\\", "\\\\")?.replace("'", "\\'")
}
