// Stand-in for the Naver ID log-in SDK (com.navercorp.nid:oauth, NaverIdLoginSDK), which no registry here serves:
// a plain stand-in. authenticate() answers as a Naver user who signs in and agrees to share the profile: it
// keeps an access token (the SDK's token store) and reports success on the main thread.
package com.navercorp.nid

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.navercorp.nid.oauth.OAuthLoginCallback

object NaverIdLoginSDK {
    @Volatile
    private var accessToken: String? = null
    private var signIns = 0

    fun authenticate(context: Context, launcher: OAuthLoginCallback) {
        signIns++
        accessToken = "naver-access-token-$signIns"
        Handler(Looper.getMainLooper()).post { launcher.onSuccess() }
    }

    fun getAccessToken(): String? = accessToken

    /** The SDK's token deletion (also what NidOAuthLogin.callDeleteTokenApi ends with). */
    internal fun clearToken() {
        accessToken = null
    }
}
