/*
 * Runs the repository's suspend calls against the local shop server kept by Shop, and wraps each
 * test body in runBlocking so every answer is back before it is checked. Cart, coupon and token
 * answers depend on what earlier calls left on the server, so each expectation is built from an
 * earlier answer in the same test.
 */
package com.norronia.mall.base

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Shop

/** The shop API as the view models reach it: AppRepositoryImpl over Retrofit, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppRepositoryImplTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own repository
     * from Shop.repository().
     */
    private val repository = Shop.repository()

    @Test
    fun menusAndProductPages() = runBlocking {
        val menus = repository.getMenuList("N", "N")
        assertNotNull(menus)
        // getMenuList answers a nullable pair, and only its second element is checked, which must
        // hold at least one entry.
        assertTrue(menus!!.second.isNotEmpty())
        val product = repository.getProductDetail("P1001", "tester1", "N")
        assertEquals("소고기 미역국 500g", product!!.PB_NM)
        // An unknown product code must come back as null, not as an exception, so callers of
        // getProductDetail have to handle null.
        assertNull(repository.getProductDetail("NOPE", "tester1", "N"))
        // Only the answer's toString is searched, so the test needs just "9001" to appear
        // somewhere in it.
        assertTrue(repository.getPhotoReview("P1001", "01", 0, 10).toString().contains("9001"))
    }

    @Test
    fun addCartCountsLinesAndRefusesSoldOut() = runBlocking {
        val first = repository.addCart("P1001", "", "", "1", "guest-cart", "11", "N", "N", "N", "P1001", "")
        assertEquals("Y", first.returnValue)
        val second = repository.addCart("P1002", "", "", "1", "guest-cart", "", "N", "N", "N", "P1002", "")
        // The count is compared with the first answer, not a fixed number, because the
        // "guest-cart" id may already hold lines before this test runs.
        assertEquals(first.cartCnt + 1, second.cartCnt)
        val soldOut = repository.addCart("P1003", "", "", "1", "guest-cart", "", "N", "N", "N", "P1003", "")
        assertEquals("N", soldOut.returnValue)
        // A refused add must leave the line count where the previous successful add left it.
        assertEquals(second.cartCnt, soldOut.cartCnt)
    }

    @Test
    fun couponDownloadsOnce() = runBlocking {
        // The same coupon answers "00" on its first download and "20" on a repeat for the same
        // user. Coupon 503 must answer "30", a code different from both.
        assertEquals("00", repository.getCoupon("502", "tester1").rtn)
        assertEquals("20", repository.getCoupon("502", "tester1").rtn)
        assertEquals("30", repository.getCoupon("503", "tester1").rtn)
    }

    @Test
    fun tokensReissueCheckAndLogout() = runBlocking {
        val renewed = repository.reissueToken("AT-tester1-0001", "RT-tester1-0001", "device-1")
        assertEquals("SUCCESS", renewed.result)
        assertNotEquals("AT-tester1-0001", renewed.accessToken)
        // Reissuing again with the same refresh token must not succeed, even with the new access
        // token.
        assertNotEquals("SUCCESS", repository.reissueToken(renewed.accessToken, "RT-tester1-0001", "device-1").result)
        assertEquals("SUCCESS", repository.checkAccessToken(renewed.accessToken).result)
        repository.autoLoginUserLogout(renewed.accessToken, "device-1")
        // After autoLoginUserLogout, the reissued access token must no longer pass
        // checkAccessToken.
        assertNotEquals("SUCCESS", repository.checkAccessToken(renewed.accessToken).result)
    }

    @Test
    fun kakaoUserInfo() = runBlocking {
        assertEquals(3300001001L, repository.getKakaoUserInfo("kakao-token-tester1")!!.id)
        // An unknown Kakao token gives null, so callers must null-check before reading id.
        assertNull(repository.getKakaoUserInfo("unknown-token"))
    }
}
