/*
 * Runs one SubActivity action chosen by mode: opening this app's system details screen, inflating
 * a SubActivityBinding, loading the home URL, or the sign-out steps.
 */
package app.ui3

import android.content.Intent
import android.net.Uri

import co.ab180.airbridge.Airbridge

import com.norronia.mall.base.Const
import com.norronia.mall.base.toast
import com.norronia.mall.view.SubActivity
import app.binding.SubActivityBinding

// mode 0: 앱 설정 화면, 1: 바인딩 생성, 2: 홈 이동, 그 외: 로그아웃 처리
class SubActivityHandler(private val activity: SubActivity, private val mode: Int) : () -> Any {

    override operator fun invoke(): Any {
        // Only mode 1 returns a value, the new binding; the other branches end in Unit, which is
        // why the return type is Any.
        return when (mode) {
            0 -> {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.systemSettingActivity.launch(intent)
                Unit
            }
            1 -> SubActivityBinding.inflate(activity.layoutInflater)
            2 -> {
                activity.loadUrl(Const.HOME_URL)
                Unit
            }
            else -> {
                // Refreshes the cart count and reloads the web view before showing the toast and
                // sending the Airbridge event.
                activity.loadCartCount()
                activity.binding.webView.reload()
                toast(activity, "로그아웃 되었습니다.")

                // Airbridge event
                Airbridge.trackEvent("airbridge.user.signout")
                Unit
            }
        }
    }
}
