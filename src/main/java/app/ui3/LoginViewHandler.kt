/*
 * Applies a callback value to the login screen according to kind, and each kind casts the argument
 * to its own expected type. Kind 0 formats the header cart badge and kind 1 may start a biometric
 * prompt. Kinds 2 and 3 toast the outcome of an account unlink, and any other kind falls back to
 * the home url on a false result.
 */
package app.ui3

import app.ui2.OpListMapper
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.base.toast
import com.norronia.mall.view.LoginActivity

/**
 * Callbacks of the login screen, selected by [kind].
 */
class LoginViewHandler(
    private val activity: LoginActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val b = activity
        when (kind) {
            0 -> {
                val cartCountStr = p1 as String?
                if (!cartCountStr.isNullOrEmpty()) {
                    // The badge rule is the same as on the product screens: 100 or more shows
                    // "99+", and null or empty shows "0".
                    val txt = if (cartCountStr.toInt() >= 100) "99+" else cartCountStr
                    b.binding.header.countText.text = txt
                } else {
                    b.binding.header.countText.text = "0"
                }
            }
            1 -> {
                val p1Data = p1 as UserData
                // The prompt appears only when biometric login is enabled, and BioLoginCallback
                // receives the same UserData.
                if (p1Data.isBioLogin) {
                    val a = BioLoginCallback(b, p1Data)
                    val b1 = OpListMapper(4)
                    app.biometric.showBiometricPrompt(b, a, b1)
                }
            }
            2 -> {
                val p1Result = p1 as Boolean
                if (p1Result) {
                    toast(b, "네이버 연동해제 되었습니다.")
                } else {
                    toast(b, "네이버 연동해제 실패하였습니다, 다시 시도해주세요.")
                }
            }
            3 -> {
                val p0 = p1 as Boolean
                // A failed unlink shows nothing in this kind, unlike kind 2.
                if (p0) toast(b, "네이버 언링크 성공")
            }
            else -> {
                val p2Result = p1 as Boolean
                // Only a false result sets needsRefresh and moves to the home url.
                if (!p2Result) {
                    b.viewModel.needsRefresh = true
                    b.moveUrl(Const.HOME_URL)
                }
            }
        }

        return Unit
    }
}
