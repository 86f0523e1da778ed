/*
 * Signs the user out. It sends an Airbridge sign-out event and resets the active login attempt id.
 * If auto-login is enabled, it revokes it on the server. It then clears stored login, token and
 * push consent data and all WebView cookies, and calls onComplete.
 */
package app.session

import android.webkit.CookieManager
import co.ab180.airbridge.Airbridge
import com.norronia.mall.viewmodel.SpecialViewModel

/** 로그아웃 플로우(Airbridge · 자동로그인 해지 · 세션 정리). */
suspend fun SpecialViewModel.logoutFlow(onComplete: () -> Unit) {
    Airbridge.trackEvent("airbridge.user.signout")
    activeLoginAttemptId.setValue("0")
    // Revocation must run before the tokens are blanked, because it reads accessToken and the
    // installation id from storage.
    if (repository.loadBooleanData("AutoLoginEnable")) {
        val token = repository.loadStringData("firebase_installation_id")
        val accessToken = repository.loadStringData("accessToken")
        repository.autoLoginUserLogout(accessToken, token)
    }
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
    CookieManager.getInstance().removeAllCookies { }
    onComplete()
}
