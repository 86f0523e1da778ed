/*
 * Builds the FCM service through Robolectric's service controller and calls its callbacks
 * directly, as the platform would. A data message carrying the "_ab" flag must end up as exactly
 * one posted notification, with the title taken from "t" and a content intent carrying the "uri"
 * value. A new token passed to onNewToken must be visible as Airbridge.pushToken.
 */
package com.norronia.mall.base

import android.app.NotificationManager
import android.content.Context
import co.ab180.airbridge.Airbridge
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Shop

/** The FCM service: a Braze push becomes a notification that opens its URL; a new push token is registered. */
@RunWith(RobolectricTestRunner::class)
class IntentServiceTest {
    @Test
    fun brazePushPostsNotificationOpeningItsUrl() {
        // Only the data payload is set, with no notification block, so any notification that
        // appears was built by the service from these keys.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("_ab", "true").addData("t", "Sale today").addData("a", "Half price on P1001")
            .addData("uri", "apptest://product/detail.do?pid=P1001").build()
        Robolectric.buildService(IntentService::class.java).create().get().onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is polled for with Shop.await, so posting it need not finish inside
        // onMessageReceived.
        assertTrue(Shop.await { shadowOf(manager).allNotifications.isNotEmpty() })
        // single() also fails if more than one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Sale today", shadowOf(notification).contentTitle.toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        // Every extra of the saved intent is searched for the link, so the test does not depend on
        // which extra key carries it.
        assertTrue(opens.extras!!.keySet().any { opens.extras!!.get(it) == "apptest://product/detail.do?pid=P1001" })
    }

    @Test
    fun newPushTokenIsRegistered() {
        Robolectric.buildService(IntentService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", Airbridge.pushToken)
    }
}
