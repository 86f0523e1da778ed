/*
 * Each test drives one view model call against the local server in Shop, then checks the
 * callback's result and what landed on the server or in the "dongmall" preferences. The callbacks
 * run later on the main looper, so most checks poll through Shop.await instead of asserting at
 * once. Shop.signIn only writes is_login and user_id into the same preferences that the repository
 * reads, so it has to run before any call that should act for a member.
 */
package com.norronia.mall.viewmodel

import com.norronia.mall.base.CartData
import com.norronia.mall.base.CouponResponse
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.PhotoReviewResponse
import com.norronia.mall.base.UseCoupon
import com.norronia.mall.base.UserData
import com.norronia.mall.base.User
import app.session.SignOutTask
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Shop

/** Jobs that the screens start through their view models, down to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    /**
     * Same file name that Shop.repository hands to AppRepositoryImpl, so these reads see what the
     * repository wrote.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dongmall", 0)

    @Test
    fun marketingPushConsentIsSavedAndSent() {
        Shop.signIn("tester2")
        var message = ""
        // The message is asserted with no wait, so the callback must run before agreeMarketingPush
        // returns. The server and preference writes are polled because they may land later.
        SettingViewModel(Shop.repository()).agreeMarketingPush(RuntimeEnvironment.getApplication()) { message = it }
        assertTrue(message.contains("수신 동의"))
        assertTrue(Shop.await { Shop.server.pushSettings("tester2")["pushYn"] == "Y" })
        assertTrue(Shop.await { prefs.getBoolean("isMarketingPushEnable", false) })
    }

    @Test
    fun kakaoTokenLogsIn() {
        var answer: Any? = null
        LoginViewModel(Shop.repository()).loginWithAccessToken("kakao-token-tester1") { answer = it }
        assertTrue(Shop.await { answer != null })
        // answer is typed Any? and cast here, so a result of any other type throws
        // ClassCastException before assertEquals runs.
        assertEquals(3300001001L, (answer as User).id)
    }

    @Test
    fun addToCartAsMemberAndAsGuest() {
        val viewModel = SubViewModel(Shop.repository())
        var guest: Any? = null
        // No member is signed in yet, so the item is expected under the guest id, in the guest-42
        // cart.
        viewModel.addProductToCart("P2001", "", "1", "guest-42", "", "N", "N", "N", "P2001", "") { guest = it }
        assertTrue(Shop.await { guest != null })
        assertEquals("Y", (guest as CartData).returnValue)
        assertEquals(1, Shop.server.cart("guest-42").size)

        Shop.signIn("tester1")
        var member: Any? = null
        // The guest id is still passed, but the count of 2 is checked in tester1's cart, so a
        // signed-in member wins over the guest argument.
        viewModel.addProductToCart("P2001", "", "2", "guest-42", "", "N", "N", "N", "P2001", "") { member = it }
        assertTrue(Shop.await { member != null })
        // first throws NoSuchElementException if P2001 is missing from the cart.
        assertEquals(2, Shop.server.cart("tester1").first { it.productID == "P2001" }.count)
    }

    @Test
    fun productPageCouponsAndReviews() {
        Shop.signIn("emp01")
        val viewModel = SubViewModel(Shop.repository())
        var lists: Pair<Any?, Any?>? = null
        viewModel.loadProductDetail("P1001") { down: Any?, use: List<Any>? -> lists = down to use }
        assertTrue(Shop.await { lists != null })
        val downloadable = (lists!!.first as List<*>).map { (it as DownCoupon).MC_SEQ }
        assertTrue(downloadable.contains("502"))

        var answer: Any? = null
        // Acting on coupon 502 must come before the reload below, which expects 502 among the
        // usable coupons.
        viewModel.loadOrderDetail("502") { answer = it }
        assertTrue(Shop.await { answer != null })
        assertEquals("00", (answer as CouponResponse).rtn)
        // Cleared so the next await waits for the fresh result and not the first one.
        lists = null
        viewModel.loadProductDetail("P1001") { down: Any?, use: List<Any>? -> lists = down to use }
        assertTrue(Shop.await { lists != null })
        assertTrue((lists!!.second as List<*>).any { (it as UseCoupon).MC_SEQ == "502" })

        var reviews: Any? = null
        viewModel.loadDealPrice("P1001", "01", 0, 10) { reviews = it }
        assertTrue(Shop.await { reviews != null })
        // Checked through toString, so this relies on the response printing its review ids.
        assertTrue((reviews as PhotoReviewResponse).toString().contains("9001"))
    }

    @Test
    fun signOutEndsTheServerSessionAndClearsTheMember() = runBlocking {
        val repository = Shop.repository()
        val tokens = repository.reissueToken("AT-emp01-0001", "RT-emp01-0001", "device-9")
        Shop.signIn("emp01")
        // Sets up an auto-login session with the reissued token and device id, so sign-out has a
        // live session to end.
        prefs.edit().putBoolean("AutoLoginEnable", true).putString("accessToken", tokens.accessToken)
            .putString("firebase_installation_id", "device-9").apply()
        assertTrue(Shop.server.isLive(tokens.accessToken))
        var finished = false
        SignOutTask(SettingViewModel(repository)) { finished = true }.execute()
        // Asserted without waiting, so execute must finish and call back before it returns.
        assertTrue(finished)
        assertFalse(Shop.server.isLive(tokens.accessToken))
        // The default is true, so this passes only if is_login was written as false, not just
        // removed.
        assertFalse(prefs.getBoolean("is_login", true))
        // The default is null, so accessToken must be overwritten with an empty string, not
        // removed.
        assertEquals("", prefs.getString("accessToken", null))
    }

    @Test
    fun savedSettingIsLoadedBack() {
        val viewModel = SettingViewModel(Shop.repository())
        viewModel.saveBooleanValue("isNightPushEnable", true)
        assertTrue(Shop.await { prefs.getBoolean("isNightPushEnable", false) })
        var loaded: Any? = null
        // fetchSettings must read isNightPush back from the flag saved just above.
        viewModel.fetchSettings { loaded = it }
        assertTrue(Shop.await { loaded != null })
        assertTrue((loaded as UserData).isNightPush)
    }
}
