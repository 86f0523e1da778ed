package com.norronia.mall.base

import android.net.Uri
import app.ui2.OpListMapper
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ServerHosts
import dagger.hilt.android.HiltAndroidApp
import io.ralvotro.crash.IMQACrashAgent
import io.ralvotro.mpm.IMQAMpmAgent

/**
 * 앱 시작: Hilt 컴포넌트 (Hilt_AppApplication), then the SDKs: crash/performance monitoring,
 * Firebase (when the app's resources carry its options), Braze, Airbridge with the deferred deep link
 * listener, and Kakao.
 */
@HiltAndroidApp
class AppApplication : Hilt_AppApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this

        IMQACrashAgent.InitAndStartSession(this, Const.IMQA_PROJECT_KEY)
        IMQAMpmAgent.getInstance().init(this, Const.IMQA_PROJECT_KEY)

        // initializeApp gives null when the resources hold no Firebase options; then there is no token to fetch.
        if (FirebaseApp.initializeApp(this) != null) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> OpListMapper(3).invoke(token) }
        }

        // Braze reads its key from the resources (com_braze_api_key); sessions and in-app messages follow the activities.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

        Airbridge.init(
            this,
            AirbridgeConfig.Builder(Const.AIRBRIDGE_APP_NAME, Const.AIRBRIDGE_APP_TOKEN)
                .setOnDeferredDeeplinkReceiveListener(object : co.ab180.airbridge.OnDeferredDeeplinkReceiveListener { override fun shouldLaunchReceivedDeferredDeeplink(uri: Uri?) = acceptDeeplink(uri) })
                .build()
        )

        KakaoSdk.init(this, Const.KAKAO_NATIVE_APP_KEY, ServerHosts(Const.KAKAO_API_URL, Const.KAKAO_AUTH_URL))
    }

    companion object {
        lateinit var instance: AppApplication
            private set

        /** Airbridge's deferred deep link: opened (true) whenever there is one. */
        @JvmStatic
        fun acceptDeeplink(uri: Uri?): Boolean {
            log("deferred deeplink : $uri")
            return uri != null
        }

        /** The FCM token goes to Airbridge (uninstall tracking) and Braze (its pushes). */
        @JvmStatic
        fun registerPushToken(token: String) {
            log("push token : $token")
            Airbridge.registerPushToken(token)
            Braze.getInstance(instance).registeredPushToken = token
        }
    }
}
