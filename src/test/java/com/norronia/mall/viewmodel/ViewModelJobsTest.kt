package com.norronia.mall.viewmodel

import com.norronia.mall.base.CartData
import com.norronia.mall.base.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Shop

/** Jobs that the screens start through their view models, down to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ViewModelJobsTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("dongmall", 0)

    @Test
    fun marketingPushConsentIsSavedAndSent() {
        Shop.signIn("tester2")
        var message = ""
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
        assertEquals(3300001001L, (answer as User).id)
    }

    @Test
    fun addToCartAsMemberAndAsGuest() {
        val viewModel = SubViewModel(Shop.repository())
        var guest: Any? = null
        viewModel.addProductToCart("P2001", "", "1", "guest-42", "", "N", "N", "N", "P2001", "") { guest = it }
        assertTrue(Shop.await { guest != null })
        assertEquals("Y", (guest as CartData).returnValue)
        assertEquals(1, Shop.server.cart("guest-42").size)

        Shop.signIn("tester1")
        var member: Any? = null
        viewModel.addProductToCart("P2001", "", "2", "guest-42", "", "N", "N", "N", "P2001", "") { member = it }
        assertTrue(Shop.await { member != null })
        assertEquals(2, Shop.server.cart("tester1").first { it.productID == "P2001" }.count)
    }
}
