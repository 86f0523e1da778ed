/*
 * Robolectric tests for MainActivity: its launch and splash, the menu-driven tabs, the drawer, the
 * first-run dialogs, banners and the notice popup, the cart badge, dynamic links and back
 * handling, with Shop supplying the server and the await helper. Each test goes through start or
 * launch, which write the tutorial and popup-date preferences before MainActivity is built. start
 * also waits for the splash flag, moves the clock 3 s and waits for tabs. Screens the activity
 * opens are read one at a time from the shadow's started-activity queue. Their answers go back in
 * through receiveResult.
 */
package com.norronia.mall.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import app.analytics.MenuRegistry
import app.ui2.MultiDialogFragment
import app.ui2.PopUpDialogFragment
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import dialogs.PermissionDialogBinding
import push.PushDialogBinding
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.getTime
import com.norronia.mall.customview.CustomGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Shop
import testsupport.assertApart
import testsupport.bounds
import java.time.Duration

/** MainActivity's jobs and its drawer toggle, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest {
    /**
     * The preferences MainActivity reads at startup; mode 0 is MODE_PRIVATE. Tests write flags
     * here before a launch and read consent flags after dialogs close.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFERENCES_NAME, 0)

    /**
     * Set by launch, so a second start in one test replaces it. Only the latest activity can be
     * paused, resumed or given a new intent through it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * Starts the main screen (a later start unless [tutorialSeen] is false; the notice popup closed for today unless
     * [popup]) from [intent] and waits out the splash.
     */
    private fun start(tutorialSeen: Boolean = true, popup: Boolean = false, intent: Intent? = null): MainActivity {
        val activity = launch(tutorialSeen, popup, intent)
        // the version answer ends the splash, which goes on 3 s later and loads the menus
        assertTrue(Shop.await { activity.viewModel.isSplashDone })
        // The main looper is paused under Robolectric, so delayed posts run only when the clock is
        // moved. Without this the menus are never requested and the next await fails.
        idle(3000)
        // A non-zero tab count is the sign that the menu data arrived. Callers rely on this before
        // touching tabs or the drawer grids.
        assertTrue(Shop.await { activity.binding.tabs.tabCount > 0 })
        return activity
    }

    private fun launch(tutorialSeen: Boolean, popup: Boolean = false, intent: Intent? = null): MainActivity {
        // The bare reference evaluates Shop.server before the activity is built and discards the
        // value.
        Shop.server
        // commit returns only after the write, so the activity built on the next line sees the
        // flag. With the key removed the activity treats this as a first start.
        if (tutorialSeen) prefs.edit().putBoolean("isTutorial", true).commit() else prefs.edit().remove("isTutorial").commit()
        // Storing today's getTime() marks the notice popup as closed for today. Removing the key
        // lets the popup open once the menus load.
        if (popup) prefs.edit().remove(Const.POP_UP_DATE).commit() else prefs.edit().putString(Const.POP_UP_DATE, getTime()).commit()
        // setup drives the activity through create, start, post-create, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller.get()
    }

    /**
     * Runs every main-looper task due within the next ms of simulated time.
     */
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the drawer's slide run to its end (Robolectric draws nothing, so computeScroll is called here). */
    private fun settle(activity: MainActivity) = repeat(40) {
        // 40 rounds of 20 ms give 800 ms of simulated time. Each round advances the drawer's
        // scroll once, since nothing is drawn to do it.
        activity.binding.drawer.computeScroll()
        idle(20)
    }

    /**
     * Counts every recorded request containing path. Tests compare a count taken before with one
     * taken after, so earlier requests do not matter.
     */
    private fun requests(path: String) = Shop.server.requests().count { it.contains(path) }

    /**
     * nextStartedActivity removes the intent it returns from the queue, so each call gives the
     * next unread one, or null when none is left.
     */
    private fun started(activity: MainActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun firstStartShowsTutorialAsksPushConsentLaterStartSkipsIt() {
        // tutorialSeen = false removes isTutorial, which makes this a first start.
        val first = start(tutorialSeen = false)
        // Matches on dialogType and also on a created view, so a fragment that is added but not
        // yet inflated is not returned.
        fun dialog(type: Int) = first.supportFragmentManager.fragments
            .firstOrNull { it is MultiDialogFragment && it.dialogType == type && it.view != null } as MultiDialogFragment?
        assertTrue(Shop.await { dialog(4) != null })
        // The flag is already true while the tutorial is still showing, so it is written when the
        // tutorial opens, not when it closes.
        assertTrue(prefs.getBoolean("isTutorial", false))
        // the tutorial closes, the notification permission is asked and granted: the consent dialog follows
        (dialog(4)!!.tutorialBinding.btnCancel as View).performClick()
        assertTrue(Shop.await { dialog(2) != null })
        ((dialog(2)!!.binding as PermissionDialogBinding).btnConfirm as View).performClick()
        // The request made by tapping the permission notice's confirm button; its code and
        // permission array are replayed below.
        val asked = shadowOf(first).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Robolectric does not answer permission requests by itself. The test grants the
        // permission and then calls the result callback with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(Shop.await { dialog(3) != null })
        ((dialog(3)!!.binding as PushDialogBinding).btnConfirm as View).performClick()
        // Awaited, not asserted at once, so the flag may be written some time after the consent
        // button is tapped.
        assertTrue(Shop.await { prefs.getBoolean("pushDataAPI", false) })

        // isTutorial is now true and the popup date is today, so this second start shows no
        // first-run dialog.
        val later = start()
        assertFalse(later.supportFragmentManager.fragments.any { it is MultiDialogFragment })
    }

    @Test
    fun mainScreenDrawerAndFirstRunDialogsLayTheirPartsApart() {
        // zipWithNext checks neighbours only. For four views it makes three checks, each view's
        // bottom at or above the next one's top.
        fun below(vararg vs: Any?) = vs.map { it as View }.zipWithNext { up, down -> assertTrue(bounds(up).bottom <= bounds(down).top) }
        fun apart(vararg vs: Any?) = assertApart(vs.map { it as View })
        fun worded(vararg vs: Any?) = vs.forEach { assertTrue((it as Button).text.isNotBlank()) }
        // popup = true clears the popup date, so this run also starts PopupActivity, which is
        // checked at the end.
        val activity = start(tutorialSeen = false, popup = true)
        val b = activity.binding
        // header, tabs, content and bottom menu one under another, the content between them
        below(b.topHeader.rootView, b.tabs, b.pager, b.navInclude.root)
        // The content must keep a real height between the header and the bottom menu, not just a
        // valid order.
        assertTrue(bounds(b.pager).height() > 0)
        // the open drawer: a narrower panel with its own background; user area, buttons, then the menu groups
        (b.topHeader.menuLayout as View).performClick()
        settle(activity)
        // The grandparent of the user area is taken as the drawer's sliding panel.
        val panel = b.userArea.root.parent.parent as View
        assertTrue(panel.width < b.root.width && panel.background != null)
        apart(b.userArea.nameText, b.userArea.authButton, b.navHeader.sourceId, b.navHeader.extras, b.navHeader.experiments, b.navHeader.transportName)
        below(b.userArea.root, b.navHeader.sourceId, b.navHeader.autoMetadata, b.navHeader.complianceCode, b.navHeader.eventMillis, b.navHeader.uptimeMillis)
        // first run: tutorial, permission notice and push consent show their buttons apart, each with a word or a shape
        fun dialog(type: Int) = activity.supportFragmentManager.fragments
            .firstOrNull { it is MultiDialogFragment && it.dialogType == type && it.view != null } as MultiDialogFragment?
        assertTrue(Shop.await { dialog(4) != null })
        // The cancel button is checked for a background rather than for text.
        dialog(4)!!.tutorialBinding.let { apart(it.btnCancel, it.dot, it.btnConfirm); worded(it.btnConfirm); assertTrue((it.btnCancel as View).background != null) }
        (dialog(4)!!.tutorialBinding.btnCancel as View).performClick()
        assertTrue(Shop.await { dialog(2) != null })
        (dialog(2)!!.binding as PermissionDialogBinding).btnConfirm.let { apart(it); worded(it); (it as View).performClick() }
        // The same permission exchange as in the first test, needed to reach the push consent
        // dialog.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(Shop.await { dialog(3) != null })
        (dialog(3)!!.binding as PushDialogBinding).let { apart(it.btnCancel, it.btnConfirm); assertEquals(listOf("거부", "동의"), listOf(it.btnCancel, it.btnConfirm).map { (it as Button).text.toString() }) }
        ((dialog(3)!!.binding as PushDialogBinding).btnCancel as View).performClick()
        // the notice popup: "not today", "close" and the two arrows apart
        val popup = Robolectric.buildActivity(PopupActivity::class.java, started(activity)).setup().get()
        // The popup's fragment is added after setup, hence the await.
        assertTrue(Shop.await { popup.supportFragmentManager.fragments.firstOrNull() is PopUpDialogFragment })
        (popup.supportFragmentManager.fragments.single() as PopUpDialogFragment).binding.let {
            apart(it.title, it.search, it.back, it.cart); worded(it.title, it.search); apart(it.home); apart(it.cartIcon) }
    }

    @Test
    fun tabsComeFromMenuDataAndTabUrlSelectsItsTab() {
        // Baseline count; the later check needs only a new request, not a total.
        val asked = requests("/app/menuList.do")
        val activity = start()
        assertTrue(requests("/app/menuList.do") > asked)
        // The labels of the first three tabs come from the server's menu data.
        assertEquals(listOf("홈", "베스트", "신상품"), (0 until 3).map { activity.binding.tabs.getTabAt(it)!!.text.toString() })

        // A URL built from the second tab item selects position 1 instead of starting another
        // screen.
        activity.moveUrl(Const.BASE_URL + MenuRegistry.tabItems[1].url)
        assertEquals(1, activity.binding.tabs.selectedTabPosition)
    }

    @Test
    fun menuButtonAndOverlayOpenAndCloseTheDrawer() {
        val activity = start()
        val drawer = activity.binding.drawer
        (activity.binding.topHeader.menuLayout as View).performClick()
        settle(activity)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The overlay toggles the drawer: this first tap closes it, and the next tap opens it
        // again.
        activity.binding.overlay.performClick()
        settle(activity)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        activity.binding.overlay.performClick()
        settle(activity)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun drawerShowsCategoriesAndSpecialsAndRoutesByMenuType() {
        val activity = start()
        val header = activity.binding.navHeader
        // Each grid's item count matches the number of entries the server returns for it.
        val food = (header.eventMillis as CustomGridView).adapter
        val special = (header.complianceCode as CustomGridView).adapter
        assertEquals(2, food.count)
        assertEquals(1, (header.uptimeMillis as CustomGridView).adapter.count)
        assertEquals(1, (header.autoMetadata as CustomGridView).adapter.count)
        assertEquals(1, special.count)

        (activity.binding.topHeader.menuLayout as View).performClick()
        settle(activity)
        assertEquals("산지직송관", (special.getItem(0) as DefaultItemData).title)
        // getView with a null convertView builds a fresh item view, and its click listener routes
        // by menu type.
        special.getView(0, null, header.complianceCode as CustomGridView).performClick()
        settle(activity)
        val toSpecial = started(activity)
        // This item's type sends it to SpecialActivity, while the grid item tapped further down
        // goes to SubActivity.
        assertEquals(SpecialActivity::class.java.name, toSpecial.component!!.className)
        assertEquals(Const.BASE_URL + "/special/farm.do", toSpecial.getStringExtra("url"))
        // Tapping an item also closes the drawer.
        assertFalse(activity.binding.drawer.isDrawerOpen(GravityCompat.START))

        // started(activity) was drained just above, so the next call returns only this tap's
        // screen.
        food.getView(0, null, header.eventMillis as CustomGridView).performClick()
        val toSub = started(activity)
        assertEquals(SubActivity::class.java.name, toSub.component!!.className)
        assertEquals(Const.BASE_URL + "/category/list.do?cate=1001", toSub.getStringExtra("url"))
    }

    @Test
    fun eventBannersAndNoticePopupAtMostOnceADay() {
        val activity = start(popup = true)
        // Both click listeners being set shows the banner data has been applied.
        assertTrue(Shop.await { activity.binding.bannerView.hasOnClickListeners() && activity.binding.eventBannerImage.hasOnClickListeners() })
        // once the menu data is in, the notice popup opens by itself
        val notice = started(activity)!!
        assertEquals(PopupActivity::class.java.name, notice.component?.className)
        assertEquals(View.VISIBLE, activity.binding.bannerView.visibility)
        activity.binding.bannerView.performClick()
        // Each banner starts a screen carrying its own page URL in the url extra.
        assertEquals(Const.BASE_URL + "/event/winter.do", started(activity).getStringExtra("url"))
        activity.binding.eventBannerImage.performClick()
        assertEquals(Const.BASE_URL + "/event/floating.do", started(activity).getStringExtra("url"))

        // the popup pages through the server's notices; a tapped one's link opens in the main screen
        val popup = Robolectric.buildActivity(PopupActivity::class.java, notice).setup().get()
        assertTrue(Shop.await { popup.supportFragmentManager.fragments.firstOrNull() is PopUpDialogFragment })
        val pages = popup.supportFragmentManager.fragments.single() as PopUpDialogFragment
        assertEquals(listOf("설 연휴 배송 안내", "신규 회원 쿠폰"), pages.popUpList.map { it.title })
        // btn is looked up inside the pager's current page, which is the first notice.
        pages.binding.dot.viewPager.findViewById<View>(R.id.btn).performClick()
        assertTrue(popup.isFinishing)
        val link = shadowOf(popup).resultIntent
        // The main screen receives the popup's result intent and starts a screen for the URL it
        // holds.
        shadowOf(activity).receiveResult(notice, Activity.RESULT_OK, link)
        assertEquals(link.getStringExtra("url"), started(activity)?.getStringExtra("url"))

        // the event banner's close button hides the banner, the popup and the floating view together
        activity.binding.eventBannerButton.performClick()
        // Lets the posted hide work run before visibilities are read.
        idle(100)
        val event = listOf(activity.binding.eventBannerImage, activity.binding.eventPopupImage, activity.binding.eventFloatingView)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), event.map { it.visibility })

        // closed for today ("오늘 하루 보지 않기" keeps today's date): the next start opens none
        val later = start()
        // start() without popup writes today's date itself, so this checks that the popup stays
        // closed on a start with that date.
        assertTrue(Shop.await { later.binding.bannerView.hasOnClickListeners() })
        idle(3000)
        // The extra 3 s gives a delayed popup time to start. None is started.
        assertNull(started(later))
    }

    @Test
    fun newerServerVersionShowsUpdateDialog() {
        // setAppVersion returns the previous version, which finally puts back so later tests see
        // it.
        val old = Shop.server.setAppVersion("9.0.0")
        try {
            // launch, not start, because the splash is expected never to finish here.
            val activity = launch(tutorialSeen = true)
            assertTrue(Shop.await { ShadowDialog.getLatestDialog() is AlertDialog })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("새 버전이 업데이트 되었습니다."))
            // The update dialog holds the splash open.
            assertFalse(activity.viewModel.isSplashDone)
        } finally {
            Shop.server.setAppVersion(old)
        }
    }

    @Test
    fun splashImageGoesAndBackOnTheMainScreenTheFooterLoadsTheRecentProduct() {
        val activity = start()
        assertEquals(View.GONE, activity.binding.badgeIcon.visibility)
        // Called directly to refresh the footer buttons, without waiting for a lifecycle change.
        activity.updateFooter()
        assertEquals(View.VISIBLE, activity.binding.navInclude.homeButton.visibility)
        assertEquals(View.GONE, activity.binding.navInclude.recentProductButton.visibility)

        // back on the main screen with a recent product in the cookie: its thumbnail goes into the footer
        val asked = requests("/app/recentThumbnail.do?pbCode=P1001")
        // The cookie value P1001~X yields the product code P1001, as the expected request below
        // shows.
        CookieManager.getInstance().setCookie(Const.BASE_URL, "_rcntPrd=P1001~X")
        // pause then resume runs onResume again, which reads the cookie and asks for the
        // thumbnail.
        controller.pause().resume()
        val image = activity.binding.footer.eventImage
        // Glide keeps its request on the view under this tag. The request's text includes the
        // model URL checked next.
        assertTrue(Shop.await { image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null })
        assertTrue(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("[model=" + Const.IMAGE_URL + "/upload/product/P1001_1.jpg,"))
        // Exactly one new thumbnail request is made for the product.
        assertEquals(asked + 1, requests("/app/recentThumbnail.do?pbCode=P1001"))
        assertTrue(Shop.await { activity.binding.footer.placeholder.visibility == View.GONE })
        assertEquals(View.VISIBLE, activity.binding.navInclude.recentProductButton.visibility)
    }

    @Test
    fun cartCountIsOneValueOnTheBadgeToTheNextScreenAndBack() {
        val activity = start()
        // The badge follows the LiveData without any further call.
        activity.viewModel.cartCount.value = "7"
        assertEquals("7", activity.binding.cartBadge.cartCount.text.toString())
        activity.moveUrl(Const.BASE_URL + "/order/cart.do")
        val cart = started(activity)!!
        // The cart screen gets the current count as a string extra.
        assertEquals("7", cart.getStringExtra("cartCount"))
        shadowOf(activity).receiveResult(cart, Activity.RESULT_OK, Intent().putExtra("cartCount", "120"))
        // A returned count of 120 is over 99, so the badge shows "99+" rather than the number.
        assertEquals("99+", activity.binding.cartBadge.cartCount.text.toString())
    }

    @Test
    fun drawerGearOpensSettingsWhoseLogInAnswerOpensLogIn() {
        val activity = start()
        (activity.binding.navHeader.experiments as View).performClick()
        val settings = started(activity)!!
        assertEquals(SettingActivity::class.java.name, settings.component?.className)
        // A goLogin extra of "login" in the settings result makes the main screen open
        // LoginActivity.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, Intent().putExtra("goLogin", "login"))
        assertEquals(LoginActivity::class.java.name, started(activity)?.component?.className)
    }

    /** A Firebase dynamic link to [page], as Firebase hands it to the app in its intent. */
    private fun dynamicLink(page: String) = Intent().also {
        // Writes DynamicLinkData into the intent under the extra key Firebase Dynamic Links reads;
        // the page is passed as its deep link.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, page, 0, 0L, null, null), it,
            "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
    }

    @Test
    fun dynamicLinkOpensItsPageAfterTheSplashOrAtOnceOnANewIntent() {
        val first = Const.BASE_URL + "/product/detail.do?pid=P1001"
        val activity = start(intent = dynamicLink(first))
        // On a cold start the link's page opens once the splash is done; start has already waited
        // for that.
        assertEquals(first, started(activity)?.getStringExtra("url"))

        val next = Const.BASE_URL + "/product/detail.do?pid=P1002"
        controller.newIntent(dynamicLink(next))
        // On a new intent the page opens without another splash, but asynchronously, hence the
        // await.
        assertTrue(Shop.await { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(next, started(activity)?.getStringExtra("url"))
    }

    @Test
    fun backClosesDrawerThenGoesToFirstTabThenAsksBeforeExit() {
        val activity = start()
        // Goes through the dispatcher, so the activity's registered back callbacks decide what
        // happens.
        val back = { activity.onBackPressedDispatcher.onBackPressed() }
        (activity.binding.topHeader.menuLayout as View).performClick()
        settle(activity)
        assertTrue(activity.binding.drawer.isDrawerOpen(GravityCompat.START))
        back()
        settle(activity)
        // First back: the open drawer closes.
        assertFalse(activity.binding.drawer.isDrawerOpen(GravityCompat.START))

        activity.binding.tabs.getTabAt(1)!!.select()
        back()
        // Second back: from another tab it returns to tab 0 and shows no toast.
        assertEquals(0, activity.binding.tabs.selectedTabPosition)
        assertNull(ShadowToast.getTextOfLatestToast())

        back()
        // Third back: on the first tab it warns instead of finishing.
        assertEquals("\"이전\" 버튼을 한 번 더 누르시면 앱이 종료됩니다.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        back() // again within 1 s
        assertTrue(activity.isFinishing)
    }
}
