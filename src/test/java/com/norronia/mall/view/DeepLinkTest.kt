/*
 * Starts MainActivity with deep-link intents under Robolectric and drains the activities it starts
 * after the splash, checking which screen each link reaches and with which url extra. A Kakao link
 * sent to an already running MainActivity goes through newIntent and is routed at once.
 * Airbridge's deferred deep link is checked through the application's started intent and the
 * package manager's resolution. The last test captures Braze's verbose log to read the add_cart
 * event after going through the product page's cart button and quantity sheet.
 */
package com.norronia.mall.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import app.ui2.CartQuantityDialog
import app.ui3.ProductButtonListener
import com.braze.support.BrazeLogger
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.Shop
import java.time.Duration
import java.util.Collections
import org.json.JSONObject

/** Deep links reach MainActivity.moveUrl and open their screen; adding to cart is told to Braze. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /** MainActivity started by [link] (past its splash); the screens it opened, in order, less the day's notice popup. */
    private fun opened(link: Intent): List<Intent> {
        // Reading Shop.server first means the server is up before MainActivity's start-up
        // requests.
        Shop.server
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        assertTrue(Shop.await { main.viewModel.splashDone })
        // Four seconds of looper time covers the delayed routing that follows the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // nextStartedActivity is drained until it returns null, and PopupActivity is dropped, so
        // only the screens the link led to remain, in order.
        return generateSequence { shadowOf(main).nextStartedActivity }.filter { it.component?.className != PopupActivity::class.java.name }.toList()
    }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun Intent.screen() = component?.className

    @Test
    fun deepLinksOpenTheirScreens() {
        // Airbridge: the page in the link's url= parameter is routed once the splash is done.
        val page = Const.BASE_URL + "/product/detail.do?pid=P1001"
        // The page is encoded with Uri.encode into url=, and the extra must be that page exactly
        // as it was before encoding.
        val product = opened(view("apptest://open?url=" + Uri.encode(page))).first()
        assertEquals(ProductActivity::class.java.name, product.screen())
        assertEquals(page, product.getStringExtra("url"))

        // A plain VIEW intent of a shop page.
        val deal = opened(view(Const.BASE_URL + "/product/detail_deal.do?dealNo=D1")).first()
        assertEquals(DealProductActivity::class.java.name, deal.screen())

        // An unknown page falls to SubActivity.
        val unknown = opened(view("apptest://nowhere/page.do")).first()
        // A link to a page nothing else claims falls to SubActivity, with the link passed on
        // unchanged.
        assertEquals(SubActivity::class.java.name, unknown.screen())
        assertEquals("apptest://nowhere/page.do", unknown.getStringExtra("url"))
    }

    @Test
    fun linksWithABarePercentOpenAsWritten() {
        // "50%" holds no escape, so the link can't be decoded and its page is taken as written.
        val page = Const.BASE_URL + "/product/detail.do?pid=P1001&sale=50%"
        val product = opened(view("apptest://open?url=$page")).first()
        assertEquals(ProductActivity::class.java.name, product.screen())
        assertEquals(page, product.getStringExtra("url"))
    }

    @Test
    fun kakaolinkProductOpensAfterTheSplash() {
        val page = Const.BASE_URL + "/product/detail.do?pid=P1001"
        val link = view("kakao${Const.KAKAO_NATIVE_APP_KEY}://kakaolink?kakaolink=" + Uri.encode(page))
        // Other screens are filtered out, and the list must equal exactly [page], so the product
        // opens once.
        val products = opened(link).filter { it.screen() == ProductActivity::class.java.name }
        assertEquals(listOf(page), products.map { it.getStringExtra("url") })
    }

    @Test
    fun kakaolinkToARunningAppOpensOnlyProductPages() {
        Shop.server
        val running = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = running.get()
        fun kakaolink(page: String) = view("kakao${Const.KAKAO_NATIVE_APP_KEY}://kakaolink?kakaolink=" + Uri.encode(page))

        val page = Const.BASE_URL + "/product/detail.do?pid=P1002"
        // For a running activity the link is routed at once, with no splash wait. The later null
        // check ensures only one screen was started.
        running.newIntent(kakaolink(page))
        val product = shadowOf(main).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, product.screen())
        assertEquals(page, product.getStringExtra("url"))
        assertEquals(null, shadowOf(main).nextStartedActivity)

        running.newIntent(kakaolink(Const.BASE_URL + "/event/main.do"))
        // A non-product Kakao link to a running app starts nothing.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun deferredDeepLinkIsAcceptedAndOpensTheApp() {
        val uri = Uri.parse("apptest://product/detail.do?pid=P1001")
        // The deferred link must be accepted and start an activity with the same uri. Its
        // resolution to MainActivity shows the manifest takes that scheme.
        assertTrue(Airbridge.receiveDeferredDeeplink(uri))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(uri, started.data)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(started, 0)
        assertEquals(MainActivity::class.java.name, target?.activityInfo?.name)
    }

    @Test
    fun addingToCartLogsTheBrazeEventWithTheProductsFields() {
        // Braze's own log tells the custom events it takes ("Attempting to log event: {json}").
        val logged = Collections.synchronizedList(ArrayList<String>())
        BrazeLogger.enableVerboseLogging()
        BrazeLogger.onLoggedCallback = { _, message, _ ->
            if (message.startsWith("Attempting to log event:")) logged.add(message.substringAfter(':'))
        }
        try {
            Shop.server
            Shop.signIn("tester1")
            val intent = Intent().putExtra("url", Const.BASE_URL + "/product/detail.do?productId=P2001")
            val page = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
            assertTrue(Shop.await { page.loadedProduct != null })
            // The cart button's listener opens the quantity sheet; its cart button adds one.
            ProductButtonListener(page.loadedProduct!!, page, page.pid, 3).onClick(page.binding.btnBuy)
            assertTrue(Shop.await { page.supportFragmentManager.fragments.any { it is CartQuantityDialog } })
            page.supportFragmentManager.fragments.filterIsInstance<CartQuantityDialog>().single().binding.subtitleText.performClick()

            assertTrue(Shop.await { logged.any { it.contains("add_cart") } })
            // Each logged event wraps its name under "n" and its properties under "p" inside
            // "data".
            val event = JSONObject(logged.first { it.contains("add_cart") }).getJSONObject("data")
            assertEquals("add_cart", event.getString("n"))
            val fields = event.getJSONObject("p")
            assertEquals("P2001", fields.getString("product_id"))
            assertEquals("스테인리스 냄비 20cm", fields.getString("product_name"))
            assertEquals(29000, fields.getInt("product_price"))
            // The image url is built on the server's own base url, so it matches whatever port the
            // server got.
            assertEquals(Shop.server.url() + "/upload/product/P2001_1.jpg", fields.getString("img_url"))
            // no option was chosen: an empty JSON array, not the option array's toString
            assertEquals(0, fields.getJSONArray("product_option").length())
            assertTrue(fields.getBoolean("is_free_ship"))
            assertTrue(fields.getBoolean("is_outlet"))
        } finally {
            // The callback is cleared and the log level reset even when an assertion fails, so
            // later tests do not collect events.
            BrazeLogger.onLoggedCallback = null
            BrazeLogger.logLevel = Log.INFO
        }
    }
}
