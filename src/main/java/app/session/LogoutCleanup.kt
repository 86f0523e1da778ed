/*
 * Signs the user out by resetting the review state, ending the server auto-login session when that
 * setting is on, and overwriting stored login, token and push settings with false or empty values.
 * It then removes WebView cookies and calls onDone.
 */
package app.session

import android.webkit.CookieManager
import app.ui3.ReceiveValueCallback
import com.norronia.mall.viewmodel.SubViewModel

class LogoutCleanup(
    private val viewModel: SubViewModel,
    private val onDone: () -> Unit
) {
    suspend fun run() {
        // This is set before any suspending call, so it is already reset even if the server logout
        // throws and the rest is skipped.
        viewModel.reviewState.value = "0"

        val repo = viewModel.repository

        // With auto login on, the server session is ended as well
        if (repo.loadBooleanData("AutoLoginEnable")) {
            // These are read before accessToken is blanked below, so moving them after the saves
            // would send an empty token.
            val firebaseInstallationId = repo.loadStringData("firebase_installation_id")
            val accessToken = repo.loadStringData("accessToken")
            repo.autoLoginUserLogout(
                accessToken,
                firebaseInstallationId
            )
        }

        repo.saveData("is_login", false)
        // AutoLoginEnable is turned off, so the server logout branch is skipped on a repeat run.
        repo.saveData("AutoLoginEnable", false)
        repo.saveData("user_employee_yn", "")
        repo.saveData("fnbOnlyBuyFlag", "")
        repo.saveData("accessToken", "")
        repo.saveData("refreshToken", "")
        repo.saveData("cm_seq", "")
        repo.saveData("isMarketingPushEnable", false)
        repo.saveData("isMarketingPushAgreeDate", "")
        repo.saveData("isNightPushEnable", false)
        repo.saveData("isNightPushAgreeDate", "")

        val cookieManager = CookieManager.getInstance()
        // Cookie removal finishes asynchronously, so onDone may run before it completes.
        cookieManager.removeAllCookies(ReceiveValueCallback(3))

        onDone()
    }
}
