package com.norronia.mall.view

import android.Manifest
import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import app.ui2.MultiDialogFragment
import com.norronia.mall.base.Const
import dialogs.PermissionDialogBinding
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Shop
import java.time.Duration
import java.util.UUID

/** Issue 17's jobs driven from the screens: a web sub-page, auto-login at start, the first-run push consent. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFERENCES_NAME, 0)

    /** A live token pair of [user] that no other test holds (the stand-in mints pairs only on reissue). */
    private fun freshTokens(user: String): Pair<String, String> {
        val id = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        val pair = LocalServer::class.java.getDeclaredMethod("pair", String::class.java, String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType).apply { isAccessible = true }
        synchronized(Shop.server) { pair.invoke(Shop.server, user, "AT-$id", "RT-$id", now + 600_000, now + 600_000) }
        return "AT-$id" to "RT-$id"
    }

    private fun signInWithTokens(user: String, tokens: Pair<String, String>) {
        Shop.signIn(user)
        prefs.edit().putBoolean("AutoLoginEnable", true).putString("accessToken", tokens.first)
            .putString("refreshToken", tokens.second).putString("firebase_installation_id", "device-ta").commit()
    }

    /** The app's requests go to the stand-in server from the first screen on. */
    @Before
    fun startServer() {
        Shop.server
    }

    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun subPageOpensFromItsUrlAndGoesBack() {
        prefs.edit().putBoolean("isTutorial", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notices = Const.BASE_URL + "/customer/noticeList.do"
        main.moveUrl(notices)
        val toSub = shadowOf(main).nextStartedActivity
        assertEquals(SubActivity::class.java.name, toSub.component!!.className)
        val sub = Robolectric.buildActivity(SubActivity::class.java, toSub).setup().get()
        val web = sub.binding.webView
        assertEquals(notices, shadowOf(web).lastLoadedUrl)

        // Robolectric's WebView loads nothing, so a page followed from the list is put in its history here.
        shadowOf(web).pushEntryToHistory(notices)
        shadowOf(web).pushEntryToHistory(Const.BASE_URL + "/customer/noticeView.do?seq=1")
        sub.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(sub.isFinishing)
        sub.onBackPressedDispatcher.onBackPressed()
        assertTrue(sub.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sub).resultCode)
    }

    @Test
    fun autoLoginAtStartReissuesAnExpiredTokenAndEndsAWithdrawnMembersSession() {
        prefs.edit().putBoolean("isTutorial", true).commit()
        val withdrawn = freshTokens("tester2")
        signInWithTokens("tester2", withdrawn)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(3500)
        assertTrue(Shop.await { prefs.getString("accessToken", "") == "" })
        assertFalse(Shop.server.isLive(withdrawn.first))
        assertFalse(prefs.getBoolean("is_login", true))

        val tokens = freshTokens("tester1")
        Shop.server.expire(tokens.first)
        signInWithTokens("tester1", tokens)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(3500)
        assertTrue(Shop.await { prefs.getString("accessToken", tokens.first) != tokens.first })
        assertTrue(Shop.server.isLive(prefs.getString("accessToken", "")))
        assertFalse(Shop.server.isLive(tokens.second))
    }

    @Test
    fun firstRunPushConsentAsksForTheNotificationPermission() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun dialog(type: Int) = main.supportFragmentManager.fragments
            .firstOrNull { it is MultiDialogFragment && it.dialogType == type && it.view != null } as MultiDialogFragment?
        assertTrue(Shop.await { dialog(4) != null })
        (dialog(4)!!.tutorialBinding.btnCancel as View).performClick()
        assertTrue(Shop.await { dialog(2) != null })
        ((dialog(2)!!.binding as PermissionDialogBinding).btnConfirm as View).performClick()
        idle(100)
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }
}
