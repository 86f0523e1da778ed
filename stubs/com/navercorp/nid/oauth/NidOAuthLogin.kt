// Part of the Naver ID log-in SDK stand-in (see com.navercorp.nid.NaverIdLoginSDK): the profile call and the token
// deletion (unlink). The profile is the signed-in stand-in user's (id, e-mail, name); without a token both calls
// fail (onFailure 401), as the SDK's do. Callbacks run on the main thread.
package com.navercorp.nid.oauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.NidProfileCallback
import com.navercorp.nid.profile.data.NidProfile
import com.navercorp.nid.profile.data.NidProfileResponse

class NidOAuthLogin {
    private val main = Handler(Looper.getMainLooper())

    fun callProfileApi(callback: NidProfileCallback<NidProfileResponse>) {
        val token = NaverIdLoginSDK.getAccessToken()
        main.post {
            if (token == null) {
                callback.onFailure(401, "no access token")
            } else {
                val profile = NidProfile(id = "naver-user-1", email = "naver.user@example.com", name = "네이버 사용자")
                callback.onSuccess(NidProfileResponse("00", "success", profile))
            }
        }
    }

    fun callDeleteTokenApi(context: Context, callback: OAuthLoginCallback) {
        val token = NaverIdLoginSDK.getAccessToken()
        NaverIdLoginSDK.clearToken()
        main.post { if (token == null) callback.onFailure(401, "no access token") else callback.onSuccess() }
    }
}
