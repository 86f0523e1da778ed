/*
 * Logs the user out locally. It resets the event state and, for an auto-login session, also logs
 * out on the server. It then overwrites the stored login, token and push-consent values, requests
 * removal of all WebView cookies, and runs onComplete.
 */
package app.session

import android.webkit.CookieManager
import app.ui3.ReceiveValueCallback
import com.norronia.mall.viewmodel.MainViewModel

internal suspend fun sessionClearer(
    viewModel: MainViewModel,
    onComplete: () -> Unit,
) {
    viewModel.eventState.value = "0"

    // An auto-login session is also logged out on the server
    if (viewModel.repository.loadBooleanData("AutoLoginEnable")) {
        // The id and access token must be read before the token keys are overwritten below, or the
        // server logout would receive the reset values.
        val firebaseInstallationId = viewModel.repository.loadStringData(
            key = "firebase_installation_id",
        )
        val accessToken = viewModel.repository.loadStringData(key = "accessToken")
        viewModel.repository.autoLoginUserLogout(accessToken, firebaseInstallationId)
    }

    val resetYn: String = ""

    viewModel.repository.saveData("is_login", false)
    viewModel.repository.saveData("user_employee_yn", false)
    viewModel.repository.saveData("AutoLoginEnable", false)
    viewModel.repository.saveData("user_employee_yn", resetYn)
    viewModel.repository.saveData("fnbOnlyBuyFlag", resetYn)
    viewModel.repository.saveData("accessToken", resetYn)
    viewModel.repository.saveData("refreshToken", resetYn)
    viewModel.repository.saveData("cm_seq", resetYn)

    // Marketing and night push are switched off, and their agree dates are reset with the same
    // value as the tokens.
    viewModel.repository.saveData("isMarketingPushEnable", false)
    viewModel.repository.saveData("isMarketingPushAgreeDate", resetYn)
    viewModel.repository.saveData("isNightPushEnable", false)
    viewModel.repository.saveData("isNightPushAgreeDate", resetYn)

    CookieManager.getInstance().removeAllCookies(ReceiveValueCallback(3))
    onComplete.invoke()
}
