/*
 * Signs the user out: it records a sign-out event, ends the auto-login session on the server when
 * enabled, resets stored login and push values, clears WebView cookies, and then calls onFinished.
 */
package app.session

import android.webkit.CookieManager
import co.ab180.airbridge.Airbridge
import com.norronia.mall.viewmodel.SettingViewModel

class SignOutTask(
    private val viewModel: SettingViewModel,
    private val onFinished: () -> Unit,
) {
    suspend fun execute() {
        Airbridge.trackEvent("airbridge.user.signout")
        val autoLogin = viewModel.repository.loadBooleanData("AutoLoginEnable")
        if (autoLogin) {
            // The token and installation id must be read here, before the resets below overwrite
            // accessToken with an empty string.
            val installationId = viewModel.repository.loadStringData("firebase_installation_id")
            val accessToken = viewModel.repository.loadStringData("accessToken")
            viewModel.repository.autoLoginUserLogout(accessToken, installationId)
        }
        val repository = viewModel.repository
        // Each key is reset with a fixed value, either false or an empty string.
        repository.saveData("is_login", false)
        repository.saveData("AutoLoginEnable", false)
        repository.saveData("user_employee_yn", "")
        repository.saveData("fnbOnlyBuyFlag", "")
        repository.saveData("accessToken", "")
        repository.saveData("refreshToken", "")
        repository.saveData("cm_seq", "")
        repository.saveData("isMarketingPushEnable", false)
        repository.saveData("isMarketingPushAgreeDate", "")
        repository.saveData("isNightPushEnable", false)
        repository.saveData("isNightPushAgreeDate", "")
        // Cookie removal runs asynchronously, and onFinished is called right after it is
        // requested, without waiting for the callback.
        CookieManager.getInstance().removeAllCookies {
            // 쿠키 삭제 결과를 확인하지 않습니다.
        }
        onFinished()
    }
}
