/*
 * Checks the plain helpers the screens use, on Robolectric's application context. It covers the
 * once-a-day popup rule kept under Const.POP_UP_DATE, comma grouping of prices given as Int or
 * String, cookie lookup in a header string, and the boolean-to-string round trip.
 */
package com.norronia.mall.base

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the main screen, prices and the footer rest on. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun popupShowsOncePerDay() {
        // With nothing saved under POP_UP_DATE yet, the popup must open.
        assertTrue(isPopUpOpen(context))
        // This relies on getTime() producing the same value that isPopUpOpen compares the saved
        // date against; any other format would leave the popup open.
        context.saveString(Const.POP_UP_DATE, getTime())
        assertFalse(isPopUpOpen(context))
        // Any saved day other than today, such as an old "20000101", opens the popup again.
        context.saveString(Const.POP_UP_DATE, "20000101")
        assertTrue(isPopUpOpen(context))
    }

    @Test
    fun pricesCookiesAndFlags() {
        // Digits are grouped in threes from the right: 1234500 becomes "1,234,500", and the String
        // overload gives the same result for "7900".
        assertEquals("1,234,500", addComma(1234500))
        assertEquals("7,900", addComma("7900"))
        val cookies = "JSESSIONID=abc; CART_CNT=3; IS_LOGIN=Y"
        assertEquals("3", getCookieValue(cookies, "CART_CNT"))
        // A name missing from the cookie string gives null, not an empty string.
        assertNull(getCookieValue(cookies, "GRADE"))
        assertTrue(stringToBoolean(booleanToString(true)))
        assertFalse(stringToBoolean(booleanToString(false)))
    }
}
