/*
 * Robolectric tests for the app's other screens: notices, the special and tab-special pages, the
 * sub page's link handling, the live page, the delivery and refund notices, and recreation by the
 * system. Screens are built either from an explicit intent or from the intent MainActivity.moveUrl
 * starts. main and mainScreen first wait until the splash is done and MenuRegistry holds menu
 * data, since routing and tab pages read from it. Link taps are handed straight to a page's
 * WebViewClient as WebResourceRequests. Page bridges are taken from the shadow WebView by name and
 * called with JSON, as a page would.
 */
package com.norronia.mall.view

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.MenuRegistry
import app.binding.SpecialDialogBinding
import app.ui2.SpecialDialogFragment
import app.ui3.HomeFragment
import app.ui3.SubJsonBridge
import app.ui3.TabSpecialFragment
import dialogs.ProductFragment
import app.ui3.TabSpecialJsonBridge
import com.norronia.mall.base.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.Shop
import java.time.Duration

/** Notices, the special and tab-special pages, the live page, the delivery and refund notices. */
@RunWith(RobolectricTestRunner::class)
class OtherScreensTest {
    /** The main screen past its splash, with the server's menu data loaded (MenuRegistry), as the app starts. */
    private fun main(): MainActivity = mainScreen().get()

    /**
     * Returns the controller rather than the activity so the recreation test can recreate it.
     */
    private fun mainScreen(): ActivityController<MainActivity> {
        // The bare reference evaluates Shop.server before the activity is built and discards the
        // value.
        Shop.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Shop.await { main.get().viewModel.splashDone })
        // Four seconds of simulated time carry the looper past the delay that follows the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Routing reads MenuRegistry, so both lists must be filled before moveUrl is called.
        assertTrue(Shop.await { MenuRegistry.defaultItems.isNotEmpty() && MenuRegistry.placeholderList.isNotEmpty() })
        return main
    }

    /** The screen MainActivity.moveUrl opens for [url]. */
    private fun routed(main: MainActivity, url: String): Intent {
        // Clearing first means the intent returned is the one this moveUrl call started, not an
        // earlier one.
        shadowOf(main).clearNextStartedActivities()
        main.moveUrl(url)
        return shadowOf(main).nextStartedActivity
    }

    /**
     * setup runs the full lifecycle up to visible.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent).setup()

    /** A page's tap on a link to [url]. */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        // A main-frame GET with a user gesture and no headers, as a tapped link would be.
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun noticeListLoadsAndATappedNoticeOpensInTheSubPage() {
        Shop.server
        // Baseline count, so the check below needs only a new request.
        val before = Shop.server.requests().count { it.contains("/app/noticeList.do") }
        val sub = open(SubActivity::class.java, Intent().putExtra("url", Const.BASE_URL + "/mypage/main.do")).get()
        // The header image starts NotificationActivity.
        sub.binding.header.imageView.performClick()
        val bell = shadowOf(sub).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, bell.component?.className)
        val notices = open(NotificationActivity::class.java, bell).get()
        // The server's two notices give two rows.
        assertTrue(Shop.await { notices.binding.value.rollingLayout.childCount == 2 })
        assertTrue(Shop.server.requests().count { it.contains("/app/noticeList.do") } > before)

        // Tapping a row finishes the screen with RESULT_OK and the notice's link.
        notices.binding.value.rollingLayout.getChildAt(1).performClick()
        assertTrue(notices.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(notices).resultCode)
        // the sub page opens the notice's page, whole on the server's address
        shadowOf(sub).receiveResult(bell, Activity.RESULT_OK, shadowOf(notices).resultIntent)
        // The URL is joined to Shop.server.url(), not to Const.BASE_URL.
        assertEquals(Shop.server.url() + "/cs/noticeView.do?seq=30", shadowOf(sub.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aNewWindowsLinkToAnAppThatIsNotInstalledOpensItsStorePage() {
        Shop.server
        val sub = open(SubActivity::class.java, Intent().putExtra("url", Const.BASE_URL + "/mypage/main.do")).get()
        val page = sub.binding.webView
        // the page opens a new window, as a payment step does; the window gets the app's link client
        val transport = page.WebViewTransport()
        // The chrome client is expected to put the new WebView into the transport, which is read
        // back on the next line.
        shadowOf(page).webChromeClient!!.onCreateWindow(page, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val window = transport.webView
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.example.pay"))
        // Registers an activity for the store intent, so only that intent resolves.
        shadowOf(sub.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.store"; name = "Store" } })
        shadowOf(sub.application).checkActivities(true)
        // true means the client handled the link itself. The screen it started is the store search
        // built from the link's package.
        assertTrue(shadowOf(window).webViewClient.shouldOverrideUrlLoading(window, request("intent://pay#Intent;scheme=examplepay;package=com.example.pay;end")))
        assertEquals(store.data, shadowOf(sub).nextStartedActivity.data)
    }

    @Test
    fun specialPageOpensWithItsHallsAndFooter() {
        val url = Const.BASE_URL + "/special/farm.do"
        val opens = routed(main(), url)
        assertEquals(SpecialActivity::class.java.name, opens.component?.className)
        val special = open(SpecialActivity::class.java, opens).get()
        // The page loads the URL it was routed with, unchanged.
        assertEquals(url, shadowOf(special.binding.wv).lastLoadedUrl)

        special.binding.footer.bt_search_btn.performClick()
        val search = shadowOf(special).nextStartedActivity
        assertEquals(SubActivity::class.java.name, search.component?.className)
        assertEquals(Const.SEARCH_URL, search.getStringExtra("url"))

        special.binding.footer.bt_category_btn.performClick()
        // Idling lets the dialog fragment's transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val halls = special.supportFragmentManager.fragments.filterIsInstance<SpecialDialogFragment>().single()
        val rows = halls.requireView().let { SpecialDialogBinding.bind(it) }
        // The two halls may sit in either list, so the counts are summed.
        assertEquals(2, (rows.rv.adapter?.itemCount ?: 0) + (rows.rvTextType.adapter?.itemCount ?: 0))
        // a picked hall's banner opens that hall in the same page
        @Suppress("UNCHECKED_CAST")
        val banners = rows.rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds the holder for position 1 directly rather than finding a laid-out row.
        val bakery = banners.createViewHolder(rows.rv, banners.getItemViewType(1)).also { banners.bindViewHolder(it, 1) }
        bakery.itemView.performClick()
        assertEquals(Const.BASE_URL + "/special/bakery.do", shadowOf(special.binding.wv).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking a hall also dismisses the dialog.
        assertFalse(halls.isAdded)

        // a product page opened here hands back a new cart count, and back hands it on to the main screen
        special.navigateTo(Const.BASE_URL + "/product/detail.do?pb_code=P1001")
        // Product pages are started for a result, so the returned cart count comes back through
        // receiveResult.
        val product = shadowOf(special).nextStartedActivityForResult
        shadowOf(special).receiveResult(product.intent, Activity.RESULT_OK, Intent().putExtra("cartCount", "5"))
        special.onBackPressedDispatcher.onBackPressed()
        assertTrue(special.isFinishing)
        // Back finishes with the last cart count in the result, for the main screen's badge.
        assertEquals("5", shadowOf(special).resultIntent.getStringExtra("cartCount"))
    }

    @Test
    fun tabSpecialPageShowsItsTabsAndFooterLinks() {
        val url = Const.BASE_URL + "/chuchew/main.do"
        val opens = routed(main(), url)
        assertEquals(TabSpecialActivity::class.java.name, opens.component?.className)
        val before = Shop.server.requests().count { it.contains("/app/menuList.do") }
        val tabs = open(TabSpecialActivity::class.java, opens).get()
        // Four tabs, built after the menu data is requested again, as the next check shows.
        assertTrue(Shop.await { tabs.binding.tabLayout.tabCount == 4 })
        assertTrue(Shop.server.requests().count { it.contains("/app/menuList.do") } > before)
        assertTrue(Shop.await { (tabs.supportFragmentManager.fragments.firstOrNull() as? TabSpecialFragment)?.view != null })
        // the tab page's cart count goes to the header badge
        val tab = tabs.supportFragmentManager.fragments.first() as TabSpecialFragment
        (shadowOf(tab.binding.webView).getJavascriptInterface("tabSpecialBridge") as TabSpecialJsonBridge).setCartCount("""{"CART_CNT":"120","IS_LOGIN":"Y"}""")
        // 120 is over 99, so the header badge shows "99+".
        assertEquals("99+", tabs.binding.cartBadge.countText.text.toString())

        tabs.binding.footer.footer01.performClick()
        val orders = shadowOf(tabs).nextStartedActivity
        assertEquals(SubActivity::class.java.name, orders.component?.className)
        assertEquals(Const.ORDER_URL, orders.getStringExtra("url"))

        tabs.moveUrl(Const.BASE_URL + "/chuchew/best.do")
        // best.do is the URL of the fourth tab, position 3.
        assertEquals(3, tabs.binding.tabLayout.selectedTabPosition)
    }

    @Test
    fun tabSpecialPagesLinksOpenProductsAndJumpTabs() {
        val main = main()
        val tabs = open(TabSpecialActivity::class.java, routed(main, Const.BASE_URL + "/chuchew/main.do")).get()
        assertTrue(Shop.await { (tabs.supportFragmentManager.fragments.firstOrNull() as? TabSpecialFragment)?.view != null })
        val web = (tabs.supportFragmentManager.fragments.first() as TabSpecialFragment).binding.webView
        // Sends a tap straight to the tab page's WebViewClient, as a page link would.
        fun tap(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(url))
        val product = Const.BASE_URL + "/product/detail.do?productId=P1001"
        // A product link starts ProductActivity with the same URL instead of loading it in the
        // tab.
        tap(product)
        val opens = shadowOf(tabs).nextStartedActivity
        assertEquals(ProductActivity::class.java.name, opens.component?.className)
        assertEquals(product, opens.getStringExtra("url"))
        tap(MenuRegistry.categoryUrls[1])
        // A category URL switches tabs here: categoryUrls[1] selects position 2, not 1.
        assertEquals(2, tabs.binding.tabLayout.selectedTabPosition)
    }

    @Test
    fun screensTheSystemRecreatesKeepTheirTabPagesAndCloseTheirDialogs() {
        // recreate destroys and rebuilds the activity; the idle lets restored fragments attach.
        fun <T : Activity> recreated(page: ActivityController<T>): T = page.recreate().get().also { shadowOf(Looper.getMainLooper()).idle() }
        val main = mainScreen()
        // f0 is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 0.
        assertTrue(Shop.await { (main.get().supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.view != null })
        val home = (main.get().supportFragmentManager.findFragmentByTag("f0") as HomeFragment).url
        // The restored home fragment keeps the URL it had before recreation.
        assertEquals(home, (recreated(main).supportFragmentManager.findFragmentByTag("f0") as HomeFragment).url)

        val tabs = Robolectric.buildActivity(TabSpecialActivity::class.java, routed(main(), Const.BASE_URL + "/chuchew/main.do")).setup()
        assertTrue(Shop.await { (tabs.get().supportFragmentManager.fragments.firstOrNull() as? TabSpecialFragment)?.view != null })
        val tab = (tabs.get().supportFragmentManager.fragments.first() as TabSpecialFragment).url
        assertEquals(tab, (recreated(tabs).supportFragmentManager.fragments.first() as TabSpecialFragment).url)

        val special = Robolectric.buildActivity(SpecialActivity::class.java, routed(main(), Const.BASE_URL + "/special/farm.do")).setup()
        special.get().binding.footer.bt_category_btn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(special.get().supportFragmentManager.fragments.any { it is SpecialDialogFragment })
        // The halls dialog is not restored after recreation.
        assertTrue(recreated(special).supportFragmentManager.fragments.none { it is SpecialDialogFragment })

        val sub = Robolectric.buildActivity(SubActivity::class.java, Intent().putExtra("url", Const.BASE_URL + "/order/orderList.do")).setup()
        (shadowOf(sub.get().binding.webView).getJavascriptInterface("subBridge") as SubJsonBridge).showDeliveryTracking("""{"TYPE":"DELIVERY","data":[
            {"LVL":2,"DT":"20261201093000","START_DATE":"20261201093000","DELIVERY_CO_NM":"CJ대한통운","INVC_NO":"612345678901","DETAILS":"집화처리","LOC":"옥천HUB"}]}""")
        // The bridge call shows a ProductFragment; the await allows for its view being created
        // later.
        assertTrue(Shop.await { sub.get().supportFragmentManager.fragments.any { it is ProductFragment && it.view != null } })
        // Like the halls dialog, the delivery-tracking fragment is gone after recreation.
        assertTrue(recreated(sub).supportFragmentManager.fragments.none { it is ProductFragment })
    }

    @Test
    fun livePageGoesToPictureInPictureOnBack() {
        val url = "https://player.sauceflex.com/broadcast/7"
        val opens = routed(main(), url)
        // A live player URL routes to DLiveActivity.
        assertEquals(DLiveActivity::class.java.name, opens.component?.className)
        val live = open(DLiveActivity::class.java, opens).get()
        assertEquals(url, shadowOf(live.binding.webView).lastLoadedUrl)

        live.onBackPressedDispatcher.onBackPressed()
        // Back moves the live page into picture-in-picture instead of finishing it.
        assertTrue(live.isInPictureInPictureMode)
        assertFalse(live.isFinishing)
    }

    @Test
    fun deliveryAndRefundNoticesShowTheirLayoutAndClose() {
        val delivery = open(DeliveryNotiActivity::class.java, Intent()).get()
        // isShown requires the button and all its parents to be visible.
        assertTrue(delivery.binding.button.isShown)
        delivery.binding.button.performClick()
        assertTrue(delivery.isFinishing)

        val refund = open(RefundNotiActivity::class.java, Intent()).get()
        assertTrue(refund.binding.button.isShown)
        refund.binding.button.performClick()
        assertTrue(refund.isFinishing)
    }
}
