package com.norronia.mall.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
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

/** Issue 15: deep links reach MainActivity.moveUrl and open their screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /** MainActivity started by [link] (past its splash); the screens it opened, in order. */
    private fun opened(link: Intent): List<Intent> {
        Shop.server
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return generateSequence { shadowOf(main).nextStartedActivity }.toList()
    }

    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    private fun Intent.screen() = component?.className

    @Test
    fun deepLinksOpenTheirScreens() {
        // Airbridge: apptest:// is stripped and the page routed.
        val product = opened(view("apptest://product/detail.do?pid=P1001")).first()
        assertEquals(ProductActivity::class.java.name, product.screen())
        assertTrue(product.getStringExtra("url")!!.endsWith("/product/detail.do?pid=P1001"))

        // A plain VIEW intent of a shop page.
        val deal = opened(view(Const.BASE_URL + "/product/detail_deal.do?dealNo=D1")).first()
        assertEquals(DealProductActivity::class.java.name, deal.screen())

        // An unknown page falls to SubActivity.
        val unknown = opened(view("apptest://nowhere/page.do")).first()
        assertEquals(SubActivity::class.java.name, unknown.screen())
        assertEquals("//nowhere/page.do", unknown.getStringExtra("url"))
    }

    @Test
    fun kakaolinkProductOpensAfterTheSplash() {
        val page = Const.BASE_URL + "/product/detail.do?pid=P1001"
        val link = view("kakao${Const.KAKAO_NATIVE_APP_KEY}://kakaolink?kakaolink=" + Uri.encode(page))
        val products = opened(link).filter { it.screen() == ProductActivity::class.java.name }
        assertEquals(listOf(page), products.map { it.getStringExtra("url") })
    }

    @Test
    fun deferredDeepLinkIsAcceptedAndOpensTheApp() {
        val uri = Uri.parse("apptest://product/detail.do?pid=P1001")
        assertTrue(Airbridge.receiveDeferredDeeplink(uri))
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(uri, started.data)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(started, 0)
        assertEquals(MainActivity::class.java.name, target?.activityInfo?.name)
    }
}
