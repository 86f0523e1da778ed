package com.norronia.mall.base

import android.annotation.SuppressLint
import co.ab180.airbridge.Airbridge
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

// Firebase 푸시 수신 처리 서비스
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class IntentService : BrazeFirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Ignore the push notification if an Airbridge uninstall-tracking message is received
        val isAirbridgePush = remoteMessage.data.containsKey("airbridge-uninstall-tracking")
        // Airbridge uninstall-tracking messages stop here, so they never reach the Braze handler
        // below.
        if (isAirbridgePush) {
            return
        }

        when {
            // The Boolean result is ignored; messages Braze does not handle fall through with no
            // further action.
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
                this,
                remoteMessage
            ) -> {}
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)

        // token 값이 변경되었을 때 호출되는 메서드
        Airbridge.registerPushToken(newToken)
    }
}
