package com.norronia.mall.base

import co.ab180.airbridge.Airbridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FCM service hands a new push token to Airbridge. */
@RunWith(RobolectricTestRunner::class)
class IntentServiceTest {
    @Test
    fun newPushTokenIsRegistered() {
        Robolectric.buildService(IntentService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", Airbridge.pushToken)
    }
}
