// Stand-in for the Kakao SDK v2 (com.kakao.sdk.user.UserApiClient), which no registry serves: Kakao sign-in
// (through KakaoTalk or the Kakao account) and the signed-in user's profile (v2/user/me).
//
// Sign-in answers as a user who signs in would, with Kakao's own REST flow against KakaoSdk.hosts.kauth:
//   GET  /oauth/authorize?client_id=<app key>&redirect_uri=kakao<app key>://oauth&response_type=code
//        -> a redirect to kakao<app key>://oauth?code=<code> (or ?error=access_denied when the user declines),
//   POST /oauth/token  grant_type=authorization_code, client_id, redirect_uri, code
//        -> {"access_token", "token_type", "refresh_token", "expires_in", "refresh_token_expires_in", "scope"}.
// The token is kept, and me() sends it as "Authorization: Bearer <access token>" to KakaoSdk.hosts.kapi/v2/user/me.
// Callbacks run on the main thread. They may return anything (the app passes its own two-argument functions).
package com.kakao.sdk.user

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.KakaoHttp
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.Profile
import com.kakao.sdk.user.model.User
import org.json.JSONObject
import java.util.Date

class UserApiClient internal constructor() {

    /** The token of the last sign-in (the SDK's token store). */
    @Volatile
    private var token: OAuthToken? = null

    /** True when KakaoTalk is installed on the device. */
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(KAKAOTALK_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    fun loginWithKakaoTalk(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Any?) {
        if (!isKakaoTalkLoginAvailable(context)) {
            KakaoHttp.post(null, ClientError(ClientErrorCause.NotSupported, "KakaoTalk is not installed"), callback.unit())
            return
        }
        signIn(callback)
    }

    fun loginWithKakaoAccount(context: Context, callback: (token: OAuthToken?, error: Throwable?) -> Any?) {
        signIn(callback)
    }

    fun me(callback: (user: User?, error: Throwable?) -> Any?) = me(true, callback)

    fun me(secureResource: Boolean, callback: (user: User?, error: Throwable?) -> Any?) {
        val current = token
        if (current == null) {
            KakaoHttp.post(null, ClientError(ClientErrorCause.TokenNotFound, "not signed in"), callback.unit())
            return
        }
        val hosts = KakaoSdk.hosts
        KakaoHttp.async({
            val response = KakaoHttp.request(
                hosts.kapi.trimEnd('/') + "/v2/user/me?secure_resource=$secureResource",
                headers = mapOf("Authorization" to "Bearer ${current.accessToken}")
            )
            if (response.code != 200) KakaoHttp.fail(response)
            parseUser(JSONObject(response.body))
        }, callback.unit())
    }

    private fun signIn(callback: (OAuthToken?, Throwable?) -> Any?) {
        if (!KakaoSdk.isInitialized) {
            KakaoHttp.post(null, ClientError(ClientErrorCause.IllegalState, "KakaoSdk.init was not called"), callback.unit())
            return
        }
        val appKey = KakaoSdk.appKey
        val kauth = KakaoSdk.hosts.kauth.trimEnd('/')
        val redirectUri = "kakao$appKey://oauth"
        KakaoHttp.async({
            val authorize = KakaoHttp.request(
                "$kauth/oauth/authorize?" + KakaoHttp.form(
                    mapOf("client_id" to appKey, "redirect_uri" to redirectUri, "response_type" to "code")
                )
            )
            val redirect = authorize.location?.let { Uri.parse(it) } ?: KakaoHttp.fail(authorize)
            if (redirect.getQueryParameter("error") != null) {
                throw ClientError(ClientErrorCause.Cancelled, redirect.getQueryParameter("error_description") ?: "declined")
            }
            val code = redirect.getQueryParameter("code") ?: KakaoHttp.fail(authorize)
            val response = KakaoHttp.request(
                "$kauth/oauth/token", "POST", form = KakaoHttp.form(
                    mapOf(
                        "grant_type" to "authorization_code", "client_id" to appKey,
                        "redirect_uri" to redirectUri, "code" to code
                    )
                )
            )
            if (response.code != 200) KakaoHttp.fail(response)
            parseToken(JSONObject(response.body)).also { token = it }
        }, callback.unit())
    }

    private fun parseToken(json: JSONObject): OAuthToken {
        val now = System.currentTimeMillis()
        return OAuthToken(
            accessToken = json.getString("access_token"),
            accessTokenExpiresAt = Date(now + json.optLong("expires_in", 0) * 1000),
            refreshToken = json.optString("refresh_token"),
            refreshTokenExpiresAt = if (json.has("refresh_token_expires_in")) {
                Date(now + json.getLong("refresh_token_expires_in") * 1000)
            } else null,
            scopes = json.optString("scope").split(' ').filter { it.isNotEmpty() }.ifEmpty { null },
        )
    }

    private fun parseUser(json: JSONObject): User {
        val account = json.optJSONObject("kakao_account")
        val profile = account?.optJSONObject("profile")
        return User(
            id = if (json.has("id")) json.getLong("id") else null,
            kakaoAccount = account?.let {
                Account(
                    profile = profile?.let { p ->
                        Profile(p.text("nickname"), p.text("profile_image_url"), p.text("thumbnail_image_url"))
                    },
                    name = it.text("name"),
                    email = it.text("email"),
                    phoneNumber = it.text("phone_number"),
                    ci = it.text("ci"),
                )
            },
        )
    }

    private fun JSONObject.text(key: String): String? = if (isNull(key)) null else optString(key)

    private fun <T> ((T?, Throwable?) -> Any?).unit(): (T?, Throwable?) -> Unit = { value, error -> this(value, error) }

    companion object {
        private const val KAKAOTALK_PACKAGE = "com.kakao.talk"

        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }

    /** The SDK's me(secureReSource, properties, callback): properties (which user fields to ask for) null asks for all. */
    fun me(secureResource: Boolean, properties: List<String>?, callback: (user: User?, error: Throwable?) -> Any?) =
        me(secureResource, callback)
}
