package app.ui3

import android.content.Context
import android.content.pm.PackageManager
import app.ui2.MultiResultCallback
import com.kakao.sdk.user.UserApiClient
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.NidOAuthLogin
import com.navercorp.nid.oauth.OAuthLoginCallback
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfileResponse
import com.norronia.mall.base.log

/**
 * The app's Kakao and Naver log-in helpers for the log-in screen and the web sub-pages (LoginActionRunnable,
 * SubActivityTask, NaverSnsBridge, SubActivityHandler2).
 */
object LoginSnsClient {

    /**
     * Kakao log-in: through KakaoTalk when it is installed (DealActionHandler falls back to the Kakao account
     * unless the user cancelled), else with the Kakao account (MultiResultCallback 1). The user then goes to
     * onProfile(nickname, access token, id, email, phone, name, profile image) (MultiCaseCallback2 1).
     */
    @JvmStatic
    fun kakaoLogin(context: Context, onProfile: (String?, String?, Long?, String?, String?, String?, String?) -> Any?) {
        val client = UserApiClient.instance
        val accountCallback = MultiResultCallback(1, onProfile)
        if (client.isKakaoTalkLoginAvailable(context)) {
            client.loginWithKakaoTalk(context, DealActionHandler(context, accountCallback, onProfile, 2))
        } else {
            client.loginWithKakaoAccount(context, accountCallback)
        }
    }

    /**
     * Naver log-in, then the profile: onProfile(email, id, access token). A failed log-in or profile call is
     * only logged.
     */
    @JvmStatic
    fun naverLogin(context: Context, packageManager: PackageManager, onProfile: (Any?, Any?, Any?) -> Any?) {
        NaverIdLoginSDK.authenticate(context, object : OAuthLoginCallback {
            override fun onSuccess() {
                NidOAuthLogin().callProfileApi(object : NidProfileCallback<NidProfileResponse> {
                    override fun onSuccess(result: NidProfileResponse) {
                        onProfile(result.profile?.email, result.profile?.id, NaverIdLoginSDK.getAccessToken())
                    }

                    override fun onFailure(httpStatus: Int, message: String) {
                        log("네이버 프로필 실패 $httpStatus $message")
                    }

                    override fun onError(errorCode: Int, message: String) = onFailure(errorCode, message)
                })
            }

            override fun onFailure(httpStatus: Int, message: String) {
                log("네이버 로그인 실패 $httpStatus $message")
            }

            override fun onError(errorCode: Int, message: String) = onFailure(errorCode, message)
        })
    }

    /** Naver unlink (the token deleted on Naver's side): onResult(true) on success, false otherwise. */
    @JvmStatic
    fun naverUnlink(context: Context, onResult: (Boolean) -> Any?) {
        NidOAuthLogin().callDeleteTokenApi(context, object : OAuthLoginCallback {
            override fun onSuccess() {
                onResult(true)
            }

            override fun onFailure(httpStatus: Int, message: String) {
                log("네이버 언링크 실패 $httpStatus $message")
                onResult(false)
            }

            override fun onError(errorCode: Int, message: String) = onFailure(errorCode, message)
        })
    }
}
