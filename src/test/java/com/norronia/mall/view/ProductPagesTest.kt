/*
 * Drives the product and deal pages through Robolectric against the shop server: each test builds
 * the page with its url and cartCount extras, waits for its loaded model, taps buttons or sheet
 * rows, then checks the views, the server's recorded state (cart lines, wishlist, coupons,
 * requests) or the url a finishing page hands back. The private helpers share one flow: page and
 * open build and set up the activity, sheet waits for a shown DialogFragment, choose and tap act
 * inside it, and orderUrl reads the result of a page that finished. Guest tests clear stored
 * preferences and set a session cookie before building, and chooseGuestOrderAtLogIn plays the
 * log-in round trip by hand. Photo review tests open the list or detail through the pages'
 * JavaScript bridges and build the started activity from its intent.
 */
package com.norronia.mall.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui2.CartOptionDialog
import app.ui2.CartQuantityDialog
import app.ui2.CouponListDialog
import app.ui2.FreebiesDialogFragment
import app.ui2.MultiDialogFragment
import app.ui2.OptionCartDialog
import app.ui3.PhotoReviewImageFragment
import app.ui3.LoginJsonBridge
import com.norronia.mall.R
import com.norronia.mall.base.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Shop
import testsupport.assertApart
import testsupport.bounds
import testsupport.texts
import java.time.Duration

/** The product and deal pages opened from their URLs, their sheets, and the photo review screens, against the stand-in shop. */
@RunWith(RobolectricTestRunner::class)
class ProductPagesTest {
    /**
     * The Robolectric application, used for intents, shared preferences, the clipboard and the
     * package manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The page as MainActivity.moveUrl starts it. */
    private fun <T : FragmentActivity> open(cls: Class<T>, path: String): T = page(cls, path).get()

    /**
     * setup() runs the activity through create, start and resume, so the returned controller holds
     * a visible page whose load has begun.
     */
    private fun <T : FragmentActivity> page(cls: Class<T>, path: String): ActivityController<T> {
        // Shop.server is referenced before the activity is built, so any start-up its access does
        // happens before the page's first request.
        Shop.server
        // cartCount goes in as a string, and the url is the full address the page parses its
        // product or deal code from.
        val intent = Intent(app, cls).putExtra("url", Const.BASE_URL + path).putExtra("cartCount", "0")
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Waits until the page has bound its product, so callers can read views at once; the assertion
     * fails the test when Shop.await reports false.
     */
    private fun product(id: String) = open(ProductActivity::class.java, "/product/detail.do?productId=$id")
        .also { a -> assertTrue(Shop.await { a.loadedProduct != null }) }

    /**
     * The same wait as product, keyed on dealProduct, the deal page's loaded model.
     */
    private fun deal(id: String) = open(DealProductActivity::class.java, "/product/detail_deal.do?PB_CODE=$id")
        .also { a -> assertTrue(Shop.await { a.dealProduct != null }) }

    /**
     * The reified type lets the filter test the sheet's class at run time. A sheet counts as shown
     * only once its view exists; when several of the type were added, the last one, the newest, is
     * returned.
     */
    private inline fun <reified T : DialogFragment> sheet(a: FragmentActivity): T {
        assertTrue(Shop.await { a.supportFragmentManager.fragments.any { it is T && it.view != null } })
        return a.supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /**
     * requireView throws if the sheet has no view yet, and performClick runs the click listener
     * before returning.
     */
    private fun DialogFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    /** The row of the sheet's list [listId] whose text is [text]. */
    private fun DialogFragment.choose(listId: Int, text: String) {
        // Depth-first search from the list: the view itself if it is a TextView with that text,
        // else the first match among its children in order, else null.
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Assigned inside the wait's lambda, once the row has been bound into the list.
        lateinit var row: View
        assertTrue(Shop.await { find(requireView().findViewById(listId))?.also { row = it } != null })
        // The matching text is often not clickable itself, so this walks up its parents to the
        // first view with a click listener, such as a row's item view; first throws if none has
        // one.
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Runs the work the click posted on the main looper before the test reads anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A page that moves elsewhere finishes with a result carrying the target url; this waits for
     * the finish and returns that url, or an empty string when the extra is absent.
     */
    private fun orderUrl(a: FragmentActivity): String {
        assertTrue(Shop.await { a.isFinishing })
        return shadowOf(a).resultIntent.getStringExtra("url") ?: ""
    }

    @Test
    fun productPageShowsNamePriceAndImages() {
        // P1001 is the shop's product with options, a two-image pager and a gift.
        val a = product("P1001")
        assertEquals("소고기 미역국 500g", a.binding.tvName.text.toString())
        // Prices read with grouped thousands and the currency suffix, as the page formats them.
        assertEquals("7,900원", a.binding.tvPrice.text.toString())
        assertEquals(2, a.binding.vpProductImage.adapter?.itemCount)
    }

    @Test
    fun dealPageShowsDetailAndCountsDown() {
        val a = deal("D3001")
        assertEquals("겨울 보양 반찬 모음전", a.binding.tvName.text.toString())
        assertEquals("7,900원", a.binding.price.text.toString())
        val first = a.binding.countdownText.text.toString()
        // Days, then two-digit hours, minutes and seconds, for example "3일 04시간 05분 06초".
        assertTrue(first.matches(Regex("\\d+일 \\d{2}시간 \\d{2}분 \\d{2}초")))
        // Each poll moves the main looper clock on by 250 ms, so the countdown's posted ticks run
        // and the text changes from its first value.
        assertTrue(Shop.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); a.binding.countdownText.text != first })
    }

    @Test
    fun optionSheetPutsTheChosenOptionInTheCart() {
        // Signs in before the page opens, so the page loads as that user and the cart request goes
        // to that user's cart.
        Shop.signIn("tester1")
        val a = product("P1001")
        a.binding.btnBuy.performClick()
        val s = sheet<CartOptionDialog>(a)
        // Tapping the sheet's header opens the option list before a row can be chosen.
        s.tap(R.id.header_layout)
        s.choose(R.id.rv_option, "순한맛")
        s.tap(R.id.btn_cart)
        // The chosen option's row is expected to reach the cart as option sequence "11".
        assertTrue(Shop.await { Shop.server.cart("tester1").any { it.productID == "P1001" && it.poSEQs == "11" } })
        // The badge counts only cart lines that are neither direct buys nor gifts.
        assertTrue(Shop.await { a.binding.cartBadge.countText.text == Shop.server.cart("tester1").count { !it.directBuy && !it.gift }.toString() })
    }

    @Test
    fun quantitySheetAddsToCartBuysAndGifts() {
        Shop.signIn("emp01")
        // P2001 has no options, so its buy button opens the quantity sheet rather than the option
        // sheet.
        val a = product("P2001")
        a.binding.btnBuy.performClick()
        sheet<CartQuantityDialog>(a).tap(R.id.btn_cart)
        assertTrue(Shop.await { a.binding.cartBadge.countText.text == Shop.server.cart("emp01").count { !it.directBuy && !it.gift }.toString() })

        // Each path uses a new page, because orderUrl needs the page to finish.
        val buy = product("P2001")
        buy.binding.btnBuy.performClick()
        sheet<CartQuantityDialog>(buy).tap(R.id.btn_buy)
        // Buying goes to the order form with the new cart line's sequence as HID_BP_ITEM_SEQ.
        assertTrue(orderUrl(buy).startsWith(Const.BASE_URL + "/order/order/orderForm.do?HID_BP_ITEM_SEQ="))

        val gift = product("P2001")
        gift.binding.btnGift.performClick()
        sheet<CartQuantityDialog>(gift).tap(R.id.btn_gift)
        assertTrue(orderUrl(gift).startsWith(Const.BASE_URL + "/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ="))
        // The gift route leaves a cart line flagged as a gift.
        assertTrue(Shop.server.cart("emp01").any { it.productID == "P2001" && it.gift })
    }

    @Test
    fun pagesOfAProductOrDealTheShopDoesNotKnowClose() {
        for (cls in listOf(ProductActivity::class.java, DealProductActivity::class.java)) {
            // One path carries both productId and PB_CODE, so either activity finds an unknown
            // code in it.
            val page = open(cls, "/product/detail.do?productId=NOPE&PB_CODE=NOPE")
            assertTrue(Shop.await { page.isFinishing })
            // Both pages show the same toast before closing.
            assertEquals("상품 정보를 불러올 수 없습니다.", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun dealSheetAddsAnItemAndBuys() {
        Shop.signIn("tester1")
        val a = deal("D3001")
        a.binding.btnBuy.performClick()
        // The deal's buy button opens a sheet listing the deal's member products.
        val s = sheet<OptionCartDialog>(a)
        s.choose(R.id.rv_product_option, "수제 떡갈비 400g")
        s.tap(R.id.btn_cart)
        // The chosen item is product P1002, and its cart line carries the deal code.
        assertTrue(Shop.await { Shop.server.cart("tester1").any { it.productID == "P1002" && it.dealPBCode == "D3001" } })
        assertTrue(Shop.await { a.binding.cartBadge.countText.text == Shop.server.cart("tester1").count { !it.directBuy && !it.gift }.toString() })

        val buy = deal("D3001")
        buy.binding.btnBuy.performClick()
        val b = sheet<OptionCartDialog>(buy)
        b.choose(R.id.rv_product_option, "수제 떡갈비 400g")
        b.tap(R.id.btn_buy)
        // A deal buy goes to the ordinary order form with DEAL_YN=Y added.
        assertTrue(orderUrl(buy).contains("/order/order/orderForm.do?") && orderUrl(buy).contains("DEAL_YN=Y"))
    }

    @Test
    fun guestAddsToCartThenBuysAfterChoosingGuestOrderAtLogIn() {
        // The session name is the key of this guest's cart on the server.
        val page = guestPage("guest-1", "P1001")
        val a = page.get()
        // Opens the option sheet, picks the same option and presses the given button; each call
        // opens a new sheet.
        fun pick(button: Int) {
            a.binding.btnBuy.performClick()
            val s = sheet<CartOptionDialog>(a)
            s.tap(R.id.header_layout)
            s.choose(R.id.rv_option, "얼큰한맛")
            s.tap(button)
        }
        pick(R.id.btn_cart)
        // The guest's chosen option goes into the cart as option sequence "12".
        assertTrue(Shop.await { Shop.server.cart("guest-1").any { it.productID == "P1001" && it.poSEQs == "12" } })

        // buying asks for the log-in, where the guest may choose the guest order
        pick(R.id.btn_buy)
        // Until the guest order is chosen, buying stops at the log-in alert and no order url is
        // returned.
        chooseGuestOrderAtLogIn(page)

        // After the guest order was chosen, the same buy reaches the order form.
        pick(R.id.btn_buy)
        assertTrue(orderUrl(a).contains("/order/order/orderForm.do?"))
        // The buy leaves a direct-buy line in the guest's cart.
        assertTrue(Shop.server.cart("guest-1").any { it.directBuy })
    }

    /** A guest's product page, loaded: no stored user, and the shop's web session (the key of the guest's cart) [session]. */
    private fun guestPage(session: String, pbCode: String): ActivityController<ProductActivity> {
        Shop.server
        // Clears the app's stored preferences, so no signed-in user is read; commit writes before
        // the page is built.
        app.getSharedPreferences("dongmall", 0).edit().clear().commit()
        // The page's requests carry this cookie, and the server keys the guest cart by its session
        // value.
        CookieManager.getInstance().setCookie(Const.BASE_URL, "JSESSIONID=$session")
        val page = Robolectric.buildActivity(ProductActivity::class.java, Intent(app, ProductActivity::class.java)
            .putExtra("url", Const.BASE_URL + "/product/detail.do?productId=$pbCode").putExtra("cartCount", "0")).setup()
        // Same wait as product, done on the controller so the caller can pause and restart the
        // page later.
        assertTrue(Shop.await { page.get().loadedProduct != null })
        return page
    }

    /** The log-in alert of a guest's buy, then the guest order chosen on the log-in page and the page resumed. */
    private fun chooseGuestOrderAtLogIn(page: ActivityController<ProductActivity>) {
        val a = page.get()
        // The guest's buy raises an AlertDialog asking for the log-in.
        assertTrue(Shop.await { ShadowDialog.getLatestDialog() is AlertDialog })
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        // The message must mention that a non-member purchase is possible.
        assertTrue(alert.findViewById<TextView>(android.R.id.message)!!.text.contains("비회원 구매도 가능합니다"))
        // The positive button starts the log-in page.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Shop.await { shadowOf(a).peekNextStartedActivity() != null }
        // Takes the started intent off the queue; it must target LoginActivity.
        val toLogin = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        // Pauses and stops the product page, as the system does while the log-in page covers it.
        page.pause().stop()
        // Builds the log-in page from the product page's own intent, so it sees the same extras.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        (shadowOf(login.binding.webView).getJavascriptInterface("loginBridge") as LoginJsonBridge).noMemberOrder()
        assertTrue(Shop.await { login.isFinishing })
        // Hands the log-in page's result back to the product page as the result of that started
        // intent.
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, shadowOf(login).resultIntent)
        // Brings the product page back to the foreground, where it handles the result and the next
        // buy.
        page.restart().resume()
    }

    @Test
    fun aGuestsSingleOrderLeavesOneBuyNowLine() {
        val page = guestPage("guest-2", "P2001")
        val a = page.get()
        // a product without options goes into the cart as "buy now" before the log-in is asked
        a.binding.btnBuy.performClick()
        sheet<CartQuantityDialog>(a).tap(R.id.btn_buy)
        chooseGuestOrderAtLogIn(page)

        // The second buy goes through to the order form.
        a.binding.btnBuy.performClick()
        sheet<CartQuantityDialog>(a).tap(R.id.btn_buy)
        assertTrue(orderUrl(a).contains("/order/order/orderForm.do?"))
        // After both buys the guest's cart still holds a single direct-buy line.
        assertEquals(1, Shop.server.cart("guest-2").count { it.directBuy })
    }

    @Test
    fun dealPageKeepsTheCountItsWebPageSendsAndLinksTheVendor() {
        Shop.signIn("tester1")
        val a = deal("D3001")
        (shadowOf(a.binding.wv).getJavascriptInterface("dealBridge") as DealProductActivity.CartBridge)
            .setCartCount("""{"CART_CNT":"120","IS_LOGIN":"Y"}""")
        // A count above 99 shows in the badge as "99+".
        assertTrue(Shop.await { a.binding.cartBadge.countText.text == "99+" })
        // The stored count keeps the raw value sent, not the badge text.
        assertTrue(Shop.await { app.getSharedPreferences("dongmall", 0).getString("cart_count", "") == "120" })
        a.binding.containerComPrMore.performClick()
        // The vendor row opens the shop's category page with the deal's category and vendor ids.
        assertEquals(Const.BASE_URL + "/category/special.do?cate_id=01110018&vendor_id=V10", orderUrl(a))
    }

    @Test
    fun brandRowsShowTheBrandAndOpenItsPage() {
        // The brand list must hold exactly one row with the brand name, and tapping it opens the
        // brand's main page by code.
        fun brand(page: FragmentActivity, list: RecyclerView) {
            assertTrue(Shop.await { list.childCount == 1 })
            assertTrue("본가" in texts(list))
            list.getChildAt(0).performClick()
            assertEquals(Const.BASE_URL + "/brand/main.do?brandCd=B01", orderUrl(page))
        }
        // Both pages must show the same brand, B01.
        product("P1001").let { brand(it, it.binding.rvBrandStore) }
        deal("D3001").let { brand(it, it.binding.rvBrandStore) }
    }

    @Test
    fun giftRowsShowOnlyWithGiftsAndOpenTheFreebiesSheet() {
        // The row must be visible; its tap opens the freebies sheet, which must show the gift's
        // name and dates, fetch its image and close on done.
        fun freebies(a: FragmentActivity, row: View, name: String, dates: String, image: String) {
            assertEquals(View.VISIBLE, row.visibility)
            row.performClick()
            val s = sheet<FreebiesDialogFragment>(a)
            assertEquals(name, s.binding.tvGiftName.text.toString())
            assertEquals(dates, s.binding.tvDate.text.toString())
            // The server records each request as method and path, so the sheet's image fetch shows
            // here.
            assertTrue(Shop.await { Shop.server.requests().contains("GET $image") })
            s.tap(R.id.tv_done)
            // After done the sheet has dismissed its dialog.
            assertTrue(Shop.await { s.dialog == null })
        }
        // P2001 has no gift, so its gift row is hidden.
        assertEquals(View.GONE, product("P2001").binding.containerGift.visibility)
        val p = product("P1001")
        freebies(p, p.binding.containerGift, "보온 도시락 가방", "2026.12.01 ~ 2026.12.31", "/upload/gift/G1001_1.jpg")

        val d = deal("D3001")
        // The deal page shows its gift's name, dates and photo count in the row itself.
        assertEquals("밀폐 용기 3종", d.binding.tvGiftPrName.text.toString())
        assertEquals("2026.12.01 ~ 2027.01.31", d.binding.tvGiftDate.text.toString())
        assertEquals("2", d.binding.tvGiftPhotoCount.text.toString())
        freebies(d, d.binding.containerGift, "밀폐 용기 3종", "2026.12.01 ~ 2027.01.31", "/upload/gift/G3001_1.jpg")
    }

    @Test
    fun bandPlusPriceShowsTheJoinHintThatOpensTheJoinPage() {
        // P1002 is the product whose quantity sheet has a band-plus price row.
        val a = product("P1002")
        a.binding.btnBuy.performClick()
        val s = sheet<CartQuantityDialog>(a)
        // Tapping the price row reveals the join hint, whose animated background must be running.
        s.tap(R.id.container_band_plus_price)
        val hint = s.requireView().findViewById<View>(R.id.container_band_plus_join)
        assertEquals(View.VISIBLE, hint.visibility)
        assertTrue((hint.background as AnimationDrawable).isRunning)
        hint.performClick()
        // The sheet's hint opens the join page, while the pages' own rows open the event page.
        assertEquals(Const.BASE_URL + "/bandplus/join.do", orderUrl(a))

        // The product and deal pages' own band-plus rows read and open the event page.
        val page = product("P1002")
        // A height above zero shows the row was laid out and not hidden.
        assertTrue(page.binding.containerBandPlusJoin.height > 0)
        page.binding.containerBandPlusJoin.performClick()
        assertEquals(Const.BASE_URL + "/bandplus/event.do", orderUrl(page))
        val d = deal("D3001")
        d.binding.containerBandPlusJoin.performClick()
        assertEquals(Const.BASE_URL + "/bandplus/event.do", orderUrl(d))
    }

    @Test
    fun heartTogglesTheWishlistWithItsMessage() {
        Shop.signIn("tester1")
        // The server keeps the wishlist between tests, so the test reads the start state and
        // expects the messages in the order that state gives.
        val before = "P1001" in Shop.server.zzim("tester1")
        val a = product("P1001")
        val messages = if (before) listOf("상품 찜하기 취소!", "상품 찜하기 완료!") else listOf("상품 찜하기 완료!", "상품 찜하기 취소!")
        a.binding.heartButton.performClick()
        // The first tap flips the product's wishlist state on the server.
        assertTrue(Shop.await { ("P1001" in Shop.server.zzim("tester1")) != before })
        assertTrue(Shop.await { ShadowToast.getTextOfLatestToast() == messages[0] })
        a.binding.heartButton.performClick()
        // The second tap restores the start state.
        assertTrue(Shop.await { ("P1001" in Shop.server.zzim("tester1")) == before })
        assertTrue(Shop.await { ShadowToast.getTextOfLatestToast() == messages[1] })
    }

    @Test
    fun couponsDownloadThenShowAsUsable() {
        Shop.signIn("emp01")
        val a = product("P1001")
        // The action view opens the coupon sheet.
        a.binding.actionView.performClick()
        val s = sheet<CouponListDialog>(a)
        // Coupon 501 starts in the list of coupons the user can download.
        assertTrue(s.downCartCoupons.any { it.MC_SEQ == "501" })
        // The confirm button downloads every listed coupon.
        s.binding.btnComfirm.performClick()
        assertTrue(Shop.await { "501" in Shop.server.downloadedCoupons("emp01") })
        // Once downloaded, the coupon leaves the download list and shows in the usable list.
        assertTrue(Shop.await { s.useCartCoupons.any { it.MC_SEQ == "501" } && s.downCartCoupons.none { it.MC_SEQ == "501" } })
    }

    @Test
    fun oneCouponDownloadsFromItsRow() {
        Shop.signIn("tester1")
        val a = product("P1001")
        a.binding.actionView.performClick()
        val s = sheet<CouponListDialog>(a)
        // The coupon's position in the download list; -1 when missing, which never yields a view
        // holder, so the wait fails.
        val row = s.downCartCoupons.indexOfFirst { it.MC_SEQ == "501" }
        assertTrue(Shop.await { s.binding.rvProductDown.findViewHolderForAdapterPosition(row) != null })
        // Taps the download area of that row only, not the whole sheet's button.
        s.binding.rvProductDown.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.container_down).performClick()
        assertTrue(Shop.await { "501" in Shop.server.downloadedCoupons("tester1") })
        assertTrue(Shop.await { s.useCartCoupons.any { it.MC_SEQ == "501" } && s.downCartCoupons.none { it.MC_SEQ == "501" } })
    }

    @Test
    fun sheetsShownWhenThePageIsRecreatedCloseWithIt() {
        Shop.signIn("tester1")
        // Opens the page, taps each button in turn, and after each tap expects one more shown
        // sheet than before.
        fun <T : FragmentActivity> recreate(cls: Class<T>, path: String, loaded: (T) -> Boolean, vararg buttons: (T) -> View) {
            val page = page(cls, path)
            assertTrue(Shop.await { loaded(page.get()) })
            buttons.forEachIndexed { shown, button ->
                button(page.get()).performClick()
                // shown + 1: the first button opens one sheet, the second a second, and so on.
                assertTrue(Shop.await { page.get().supportFragmentManager.fragments.count { it is DialogFragment && it.view != null } == shown + 1 })
            }
            // a rotation, or the system restoring the app: the sheets' data and callbacks are gone, so they close
            page.recreate()
            // Lets the recreated page finish the work it posts while starting.
            shadowOf(Looper.getMainLooper()).idle()
            // No sheet of any kind survives, even a hidden one.
            assertTrue(page.get().supportFragmentManager.fragments.none { it is DialogFragment })
        }
        recreate(ProductActivity::class.java, "/product/detail.do?productId=P1001", { it.loadedProduct != null },
            { it.binding.btnBuy }, { it.binding.actionView }, { it.binding.ivShare })
        recreate(ProductActivity::class.java, "/product/detail.do?productId=P2001", { it.loadedProduct != null }, { it.binding.btnBuy })
        recreate(DealProductActivity::class.java, "/product/detail_deal.do?PB_CODE=D3001", { it.dealProduct != null }, { it.binding.btnBuy })
    }

    @Test
    fun shareThroughKakaoUrlCopyAndSms() {
        // Installs the messenger package, so the share sheet offers that route.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        val a = product("P1001")
        val url = a.intent.getStringExtra("url")!!
        // Opens the share sheet, taps the view the lambda picks, then idles the looper so the
        // share runs.
        fun share(pick: (MultiDialogFragment) -> View) {
            a.binding.ivShare.performClick()
            pick(sheet<MultiDialogFragment>(a)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The share binding's fields are used by their names as they stand.
        share { it.shareBinding.cartIcon as View }
        val kakao = shadowOf(a).nextStartedActivity
        assertEquals("kakaolink", kakao.data?.scheme)
        // The template is JSON, which may escape slashes, so they are unescaped before the page
        // url is searched for.
        assertTrue(kakao.data!!.getQueryParameter("template_json")!!.replace("\\/", "/").contains(url))
        share { it.shareBinding.notification as View }
        // Copying puts the page url on the clipboard as the first item.
        assertEquals(url, (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        share { it.shareBinding.tv_flag as View }
        // The sms route starts an intent whose body is the encoded page url.
        assertEquals("sms:?body=" + Uri.encode(url), shadowOf(a).nextStartedActivity.dataString)
    }

    /** The photo review list as a page's bridge (showPhotoReviewList) opens it. */
    private fun reviewList(page: FragmentActivity, open: () -> Unit): PhotoReviewListActivity {
        // Runs the bridge call, takes the started intent off the queue, checks its target and
        // builds the list from it.
        open()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(PhotoReviewListActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(PhotoReviewListActivity::class.java, next).setup().get()
    }

    @Test
    fun photoReviewListOpensFromThePagesPagesByThirtyAndOpensADetailPastTheFirstPage() {
        val p = product("P2001")
        val list = reviewList(p) { (shadowOf(p.binding.webView).getJavascriptInterface("productBridge") as ProductActivity.CartBridge).showPhotoReviewList() }
        val asked = { Shop.server.requests().filter { it.contains("photoReviewList.do?productID=P2001") } }
        // Scrolled to its end, the list asks for the next 30, and a short page ends the paging.
        val rows = list.binding.value.recyclerView
        assertTrue(Shop.await {
            (rows.adapter?.itemCount ?: 0).let { if (it > 0) rows.scrollToPosition(it - 1) }
            // Pages are 30 rows: the first request gives 30 rows, the second gives 1, and that
            // short page sets hasMore to false, leaving 31.
            list.list.size == 31 && !list.viewModel.hasMore
        })
        // The title shows the total row count.
        assertEquals("포토후기 전체보기 31", list.binding.value.title.text.toString())
        // The rows' photos come from the image host.
        assertTrue(Shop.await { Shop.server.requests().contains("GET /upload/review/9101_1.jpg") })
        // The server saw both page requests, rows 0 to 30 and 30 to 60.
        assertTrue(asked().any { it.contains("startNum=0&endNum=30") } && asked().any { it.contains("startNum=30&endNum=60") })

        // Row 31 opens its detail, which asks for the pages read so far.
        assertTrue(Shop.await { rows.scrollToPosition(30); rows.findViewHolderForAdapterPosition(30) != null })
        // The first view under the row with a click listener, searched depth-first, opens the
        // detail.
        clickable(rows.findViewHolderForAdapterPosition(30)!!.itemView)!!.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(PhotoReviewDetailActivity::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(PhotoReviewDetailActivity::class.java, next).setup().get()
        assertTrue(Shop.await { detail.binding.contentText.text.isNotEmpty() })
        // The detail shows row 31's text, so it has read the second page as well.
        assertEquals("냄비 후기 31", detail.binding.contentText.text.toString())
        // The writer's id shows masked.
        assertEquals("emp**", detail.binding.writerText.text.toString())

        // The deal page's list holds its items' reviews.
        val d = deal("D3001")
        val dealList = reviewList(d) { (shadowOf(d.binding.wv).getJavascriptInterface("dealBridge") as DealProductActivity.CartBridge).showPhotoReviewList() }
        // Review 9004 belongs to P1002, an item of the deal, so the deal's list includes its
        // items' reviews.
        assertTrue(Shop.await { dealList.list.any { it.BP_SEQ == "9004" } })
    }

    @Test
    fun aPhotoReviewTappedOnTheProductOrDealPageOpensItsDetail() {
        // Takes the detail intent the page started, builds the detail, waits for its text, then
        // recreates it and compares the shown image.
        fun detail(page: FragmentActivity, text: String) {
            assertTrue(Shop.await { shadowOf(page).peekNextStartedActivity() != null })
            val next = shadowOf(page).nextStartedActivity
            assertEquals(PhotoReviewDetailActivity::class.java.name, next.component?.className)
            val detail = Robolectric.buildActivity(PhotoReviewDetailActivity::class.java, next).setup()
            assertTrue(Shop.await { detail.get().binding.contentText.text.toString() == text })
            // the system recreates the screen (a rotation): its image page comes back with its image
            fun image() = detail.get().supportFragmentManager.fragments.filterIsInstance<PhotoReviewImageFragment>().first().let { it.pcWebPath + it.pcImg }
            val shown = image()
            detail.recreate()
            assertEquals(shown, image())
        }
        val p = product("P1001")
        (shadowOf(p.binding.webView).getJavascriptInterface("productBridge") as ProductActivity.CartBridge).showPhotoReview("P1001", "9002")
        detail(p, "간이 조금 셉니다.")
        val d = deal("D3001")
        (shadowOf(d.binding.wv).getJavascriptInterface("dealBridge") as DealProductActivity.CartBridge).showPhotoReview("P1002", "9004")
        detail(d, "아이들이 좋아해요.")
    }

    /**
     * Depth-first search for the first view, the given one included, with a click listener; null
     * when none has one.
     */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    @Test
    fun optionNotChosenAndSoldOutAreStopped() {
        Shop.signIn("tester1")
        val a = product("P1001")
        a.binding.btnBuy.performClick()
        // Pressing the cart without an option chosen only shows a toast.
        sheet<CartOptionDialog>(a).tap(R.id.btn_cart)
        assertEquals("상품을 선택해주세요", ShadowToast.getTextOfLatestToast())
        // The option sheet stays open after the refusal.
        assertTrue(a.supportFragmentManager.fragments.any { it is CartOptionDialog })

        val soldOut = product("P1003")
        // P1003 is sold out, and its buy button reads so.
        assertEquals("품절", soldOut.binding.btnBuy.text.toString())
        soldOut.binding.btnBuy.performClick()
        // The wait is for a sheet that must never appear, so its running out is the pass.
        assertFalse(Shop.await { soldOut.supportFragmentManager.fragments.any { it is DialogFragment } })
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun productAndDealPagesStackHeaderImagesNamePriceAndBottomButtons() {
        // Header icons must sit apart inside the header; header, pager, name, price and footer
        // must each have area and follow top to bottom, each bottom at or above the next top; the
        // bottom buttons must sit apart inside the footer.
        fun stacked(header: View, icons: List<View>, pager: View, name: View, price: View, footer: View, buttons: List<View>) {
            assertApart(icons)
            assertTrue(icons.all { bounds(header).contains(bounds(it)) })
            val column = listOf(header, pager, name, price, footer).map(::bounds)
            assertTrue(column.all { !it.isEmpty } && column.zipWithNext().all { (a, b) -> a.bottom <= b.top })
            assertApart(buttons)
            assertTrue(buttons.all { bounds(footer).contains(bounds(it)) })
        }
        val p = product("P2001").binding
        stacked(p.headerLayout, listOf(p.backButton, p.homeButton, p.searchButton, p.cartBadge.root), p.vpProductImage,
            p.tvName, p.tvPrice, p.footerLayout, listOf(p.btnGift, p.btnBuy))
        assertTrue(p.btnGift.text.isNotEmpty() && p.btnBuy.text.isNotEmpty())
        // Every row under the coupon button reads a word and has height; no text on the page is program text.
        val rows = listOf(p.containerDada, p.containerDeliveryInfo, p.containerReserveFund, p.containerCardBenefit,
            p.containerFreeMonth, p.containerComPrMore, p.containerBandPlusJoin, p.containerBundleProduct)
        // Each row has height and some non-blank text.
        assertTrue(rows.all { it.height > 0 && texts(it).any(String::isNotBlank) })
        // Catches text such as "Foo(bar=", the form a data class's toString takes, showing on the
        // page.
        assertFalse(texts(product("P1001").binding.root).any { it.contains(Regex("\\w\\(\\w+=")) })
        // The sections open to their values: the tiers that are set, the delivery kind and charge, the points.
        fun opened(rows: List<View>, sections: List<View>) {
            rows.forEach(View::performClick)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            assertTrue(sections.all { it.height > 0 })
        }
        opened(listOf(p.containerDada, p.containerDeliveryInfo, p.containerReserveFund), listOf(p.expandDada, p.containerDeliveryInfoExpand, p.reserveFundExpand))
        // The discount tiers, the delivery kind with its charge, and the points, each as the
        // opened section shows it.
        assertEquals(listOf("2개 이상 5% 할인\n3개 이상 10% 할인", "택배배송\n배송비 3,000원", "구매 적립금 290원"),
            listOf(p.tvDadaPrice, p.tvDeliveryInfo, p.tvReserveFundPrice).map { it.text.toString() })
        // Each row gets a new page, because orderUrl finishes the page it reads.
        for ((row, path) in listOf(R.id.container_card_benefit to "/product/detail_card.do", R.id.container_free_month to "/product/detail_free.do")) {
            val page = product("P2001")
            page.findViewById<View>(row).performClick()
            assertEquals(Const.BASE_URL + path, orderUrl(page))
        }
        val d = deal("D3001")
        val h = d.binding.header
        // The deal page's header icons come from its included header layout.
        stacked(d.binding.headerLayout, listOf(h.back, h.home, h.search, h.notification, h.cart), d.binding.vpProductImage,
            d.binding.tvName, d.binding.price, d.findViewById(R.id.container_bottom_button), listOf(d.binding.btnGift, d.binding.btnBuy))
        assertTrue(d.binding.btnBuy.text.isNotEmpty() && d.findViewById<TextView>(R.id.tv_gift).text.isNotEmpty())
        val b = d.binding
        // The review count comes from the loaded deal itself; the original price and the discount
        // percent are read as shown.
        assertEquals(listOf("후기 (${d.dealProduct!!.REVIEW_CNT})", "9,900원", "20%"), listOf(b.tvReviewCount, b.tvOriginPrice, b.tvPercent).map { it.text.toString() })
        opened(listOf(b.containerDada, b.containerDeliveryInfo, b.containerReserveFund), listOf(b.expandDada, b.containerDeliveryInfoExpand, b.reserveFundExpand))
        // The deal shows delivery type, standard charge and points in separate views.
        assertEquals(listOf("2개 이상 3% 할인\n4개 이상 7% 할인", "새벽배송", "3,000원 (40,000원 이상 무료배송)", "100원"),
            listOf(b.tvDadaPrice, b.tvDeliveryType, b.tvDeliveryStdCharge, b.tvTypeReserveFundPrice).map { it.text.toString() })
    }

    /** The option sheet, the coupon sheet and the photo review screens as a user sees them: no part drawn over another. */
    @Test
    fun sheetsAndPhotoReviewsShowTheirPartsApart() {
        // Direct children only, and only those set visible.
        fun ViewGroup.shown() = (0 until childCount).map(::getChildAt).filter { it.visibility == View.VISIBLE }
        Shop.signIn("tester1")
        val a = product("P1001")
        a.binding.btnBuy.performClick()
        val s = sheet<CartOptionDialog>(a)
        s.tap(R.id.header_layout)
        val rows = s.requireView().findViewById<ViewGroup>(R.id.layout_detail01)
        // The option rows are three, and the third has been laid out with height.
        assertTrue(Shop.await { rows.childCount == 3 && rows.getChildAt(2).height > 0 })
        val buttons = listOf(R.id.tv_total_price, R.id.btn_cart, R.id.btn_buy).map { s.requireView().findViewById<View>(it) }
        // The header, every shown option row and the total price and buttons must not overlap.
        assertApart(listOf(s.requireView().findViewById<View>(R.id.header_layout)) + rows.shown() + buttons)

        a.binding.actionView.performClick()
        val c = sheet<CouponListDialog>(a).binding
        val coupons = listOf(c.rvProductDown, c.rvProductUse, c.rvCartDown, c.rvCartUse)
        // At least two coupon rows are shown across the four lists.
        assertTrue(Shop.await { coupons.sumOf { it.shown().size } >= 2 })
        // All shown coupon rows must sit apart, and inside each row its shown price, subtitle and
        // count must sit apart from its download or container area.
        coupons.flatMap { it.shown() }.also(::assertApart).forEach { row ->
            assertApart(listOf(R.id.tv_price, R.id.tv_sub_title, R.id.tv_cnt).mapNotNull { row.findViewById<View>(it) }.filter { it.isShown }
                + (row.findViewById<View>(R.id.container_down) ?: row.findViewById(R.id.container)))
        }

        val p = product("P2001")
        val list = reviewList(p) { (shadowOf(p.binding.webView).getJavascriptInterface("productBridge") as ProductActivity.CartBridge).showPhotoReviewList() }
        val grid = list.binding.value.recyclerView
        // More than three cells are laid out, so the first four can be compared.
        assertTrue(Shop.await { grid.childCount > 3 })
        assertApart(listOf(list.binding.value.title, list.binding.value.button) + grid.shown().take(4))
        // The first cell opens its detail, which is built from the intent the list started.
        clickable(grid.getChildAt(0))!!.performClick()
        val detail = Robolectric.buildActivity(PhotoReviewDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(Shop.await { detail.binding.contentText.text.isNotEmpty() })
        // The close button, image pager, first star, writer, date and text must not overlap.
        with(detail.binding) { assertApart(listOf(btnClose, viewPager, ivStar1, writerText, dateText, contentText)) }
    }
}
