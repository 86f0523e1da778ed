/*
 * Drives MainActivity, SubActivity, LoginActivity, SettingActivity and NotificationActivity under
 * Robolectric against the local shop server. It calls the JavaScript bridge objects the pages
 * would call, then checks saved preferences, server state, started intents and layout. Signed-in
 * state and tokens go into the app's preferences before an activity is built, because the activity
 * reads them as it starts. Token pairs are put straight into the server through reflection, so no
 * test spends a pair another test uses. Work that finishes later is polled with Shop.await, and
 * delays such as the post-splash wait are run by advancing the main looper with idle.
 */
package com.norronia.mall.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import app.binding.ItemNoticeBinding
import app.ui3.HomeFragment
import app.ui3.HomeJsonBridge
import app.ui3.LoginJsonBridge
import app.ui3.SubJsonBridge
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import dialogs.ProductFragment
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import testsupport.Shop
import testsupport.assertApart
import testsupport.bounds
import testsupport.texts
import java.time.Duration
import java.util.UUID

/** The account jobs driven from SubActivity, LoginActivity and SettingActivity and their page bridges. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * This is the preferences file the app itself uses. Tests write login flags and tokens here
     * before opening a screen, and read back what the screen saved.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFERENCES_NAME, 0)

    /** A live token pair of [user] that no other test holds (the stand-in mints pairs only on reissue). */
    private fun freshTokens(user: String): Pair<String, String> {
        // A random UUID keeps every minted token string unique across tests and runs.
        val id = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        // LocalServer.pair is not public, so it is looked up by its parameter types (user, access
        // token, refresh token and two long expiry times) and made accessible.
        val pair = LocalServer::class.java.getDeclaredMethod("pair", String::class.java, String::class.java,
            String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType).apply { isAccessible = true }
        // Both expiries are 600_000 ms (ten minutes) from now. The call runs while holding the
        // server object's lock.
        synchronized(Shop.server) { pair.invoke(Shop.server, user, "AT-$id", "RT-$id", now + 600_000, now + 600_000) }
        return "AT-$id" to "RT-$id"
    }

    private fun signInWithTokens(user: String, tokens: Pair<String, String>) {
        Shop.signIn(user)
        // commit() writes synchronously, so the activity built next sees auto-login on, both
        // tokens and the "device-ta" id. A reissue must use that same device id.
        prefs.edit().putBoolean("AutoLoginEnable", true).putString("accessToken", tokens.first)
            .putString("refreshToken", tokens.second).putString("firebase_installation_id", "device-ta").commit()
    }

    private fun <T : Activity> open(type: Class<T>, url: String? = null): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url)).setup().get()

    /** The object the page reaches as window.[name]. */
    private fun bridge(webView: WebView, name: String): Any? = shadowOf(webView).getJavascriptInterface(name)

    /** The app's requests go to the stand-in server from the first screen on. */
    @Before
    fun startServer() {
        // Only the property read is needed here. It must happen before any activity is built, so
        // that the first start-up requests find the server.
        Shop.server
    }

    /**
     * idleFor runs every main-looper task that falls due within the given time, moving
     * Robolectric's clock forward as it goes.
     */
    private fun idle(ms: Long) = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The version answer ends the splash, which goes on 3 s later (auto-login, menus and tabs). */
    private fun splashOver(main: MainActivity) {
        assertTrue(Shop.await { main.viewModel.isSplashDone })
        // The 3000 ms idle lets the tasks posted after the splash run before the caller reads
        // preferences or server state.
        idle(3000)
    }

    @Test
    fun subPageOpensFromItsUrlAndGoesBack() {
        prefs.edit().putBoolean("isTutorial", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val notices = Const.BASE_URL + "/customer/noticeList.do"
        // A notice page given to moveUrl must start SubActivity rather than load in MainActivity.
        main.moveUrl(notices)
        val toSub = shadowOf(main).nextStartedActivity
        assertEquals(SubActivity::class.java.name, toSub.component!!.className)
        // the footer asks for the recent product's thumbnail
        CookieManager.getInstance().setCookie(Const.BASE_URL, "_rcntPrd=P1003~P1001")
        // The intent MainActivity started is reused, so SubActivity gets the same url extra it was
        // given.
        val sub = Robolectric.buildActivity(SubActivity::class.java, toSub).setup().get()
        assertTrue(Shop.await { Shop.server.requests().any { it.contains("recentThumbnail.do?pbCode=P1001") } })
        assertTrue(Shop.await { sub.binding.footer.placeholder.visibility == View.GONE })
        val web = sub.binding.webView
        assertEquals(notices, shadowOf(web).lastLoadedUrl)
        // A link the page follows is routed by the screen: a sub page loads here.
        val notice = Const.BASE_URL + "/customer/noticeView.do?seq=2"
        // A hand-made main-frame GET request with a gesture is passed to the client, as the
        // WebView would pass it for a tapped link.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(notice)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        // A sub page link is loaded in the same web view rather than starting another activity.
        assertEquals(notice, shadowOf(web).lastLoadedUrl)

        // Robolectric's WebView loads nothing, so a page followed from the list is put in its history here.
        shadowOf(web).pushEntryToHistory(notices)
        shadowOf(web).pushEntryToHistory(Const.BASE_URL + "/customer/noticeView.do?seq=1")
        // With two history entries, the first back press must call goBack once and keep the
        // activity open.
        sub.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(sub.isFinishing)
        sub.onBackPressedDispatcher.onBackPressed()
        // The next press finishes SubActivity with RESULT_OK instead of going back again.
        assertTrue(sub.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sub).resultCode)
    }

    @Test
    fun idPasswordLogInSavesThePageDataAndBindsTheRefreshToken() = runBlocking {
        // The device id is saved first, because the refresh token is bound to it when the login
        // data arrives.
        prefs.edit().putString("firebase_installation_id", "device-ta").commit()
        val login = open(LoginActivity::class.java, Const.LOGIN_URL)
        val page = bridge(login.binding.webView, "loginBridge") as LoginJsonBridge
        // A wrong password: the page stays on its form and reports that nobody is logged in.
        page.setCartCount("""{"CART_CNT":"0","IS_LOGIN":"N"}""")
        idle(100)
        assertFalse(login.isFinishing)
        assertFalse(prefs.getBoolean("is_login", false))

        val (access, refresh) = freshTokens("tester1")
        // Login data with AUTO_LOGIN_YN "Y" must close the screen with isLoginRefresh set, save
        // user_id and the refresh token, and turn CM_PUSH_YN "Y" into isMarketingPushEnable true.
        page.setLoginData("""{"AUTO_LOGIN_YN":"Y","accessToken":"$access","refreshToken":"$refresh","CM_SEQ":"1001",
            "CM_LOGIN_ID":"tester1","CM_LOGIN_PWD":"pw-1","CM_NM":"김테스트","CM_PUSH_YN":"Y","CM_NIGHTPUSH_YN":"N"}""")
        assertTrue(Shop.await { login.isFinishing })
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("isLoginRefresh", false))
        assertTrue(prefs.getBoolean("is_login", false))
        assertEquals("tester1", prefs.getString("user_id", ""))
        assertEquals(refresh, prefs.getString("refreshToken", ""))
        assertTrue(prefs.getBoolean("isMarketingPushEnable", false))
        // The server keeps the refresh token for this device only.
        val repository = Shop.repository()
        // The other-device attempt comes first, because a successful reissue would replace the
        // pair and make any later check meaningless.
        assertEquals("FAIL", repository.reissueToken(access, refresh, "other-device").result)
        assertEquals("SUCCESS", repository.reissueToken(access, refresh, "device-ta").result)
    }

    @Test
    fun autoLoginAtStartReissuesAnExpiredTokenAndEndsAWithdrawnMembersSession() {
        prefs.edit().putBoolean("isTutorial", true).commit()
        // These tester2 tokens are live when the app starts, so clearing them has to come from the
        // start-up auto-login.
        val withdrawn = freshTokens("tester2")
        signInWithTokens("tester2", withdrawn)
        splashOver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Start-up must clear the saved access token, end the token on the server and leave
        // is_login false.
        assertTrue(Shop.await { prefs.getString("accessToken", "") == "" })
        assertFalse(Shop.server.isLive(withdrawn.first))
        assertFalse(prefs.getBoolean("is_login", true))

        val tokens = freshTokens("tester1")
        // The access token is expired before start-up, so auto-login can only go on by reissuing.
        Shop.server.expire(tokens.first)
        signInWithTokens("tester1", tokens)
        splashOver(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        // Polls until the saved access token differs from the expired one, which means the reissue
        // answer has been stored.
        assertTrue(Shop.await { prefs.getString("accessToken", tokens.first) != tokens.first })
        assertTrue(Shop.server.isLive(prefs.getString("accessToken", "")))
        // The new access token must be live, and the old refresh token must no longer be live.
        assertFalse(Shop.server.isLive(tokens.second))
    }

    @Test
    fun endedWebSessionWithAutoLoginGoesHomeToLogInAgain() {
        signInWithTokens("tester1", freshTokens("tester1"))
        val sub = open(SubActivity::class.java, Const.BASE_URL + "/order/orderList.do")
        (bridge(sub.binding.webView, "subBridge") as SubJsonBridge).setCartCount("""{"CART_CNT":"2","IS_LOGIN":"N"}""")
        assertTrue(Shop.await { sub.viewModel.isWishChecked })
        // isWishChecked turning true is the awaited signal, and reviewState must then hold the "2"
        // the page sent.
        assertEquals("2", sub.viewModel.reviewState.value)
        // The screen may either finish with HOME_URL as its result or load HOME_URL in place. Both
        // outcomes are accepted, but either way the page must be HOME_URL.
        val opened = if (sub.isFinishing) shadowOf(sub).resultIntent.getStringExtra("url") else shadowOf(sub.binding.webView).lastLoadedUrl
        assertEquals(Const.HOME_URL, opened)
    }

    @Test
    fun homeTabPageCountsTheCartLogsInAgainAndNamesTheMember() {
        signInWithTokens("tester1", freshTokens("tester1"))
        val main = open(MainActivity::class.java)
        splashOver(main)
        // The first tab's fragment is found by tag "f0", and it is used only once its view exists.
        assertTrue(Shop.await { (main.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.view != null })
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val page = bridge(home.binding.webView, "homeBridge") as HomeJsonBridge
        // the web session ended while auto-login is on: the badge counts, the page logs in again
        page.setCartCount("""{"CART_CNT":"3","IS_LOGIN":"N"}""")
        // The badge is checked without waiting, so setCartCount must update it before it returns.
        assertEquals("3", main.binding.cartBadge.cartCount.text.toString())
        // The reload must go to the auto-login page with the app's access token as the
        // appAccessToken parameter.
        assertTrue(Shop.await { shadowOf(home.binding.webView).lastLoadedUrl.orEmpty().contains("/common/apiAppAutoLoginProc_json.do?appAccessToken=") })
        // the member's CM_SEQ / GRADE: kept as cm_seq, and the sign-in told to Airbridge
        page.setBrazeUser("""{"CM_SEQ":"50001","GRADE":"VIP"}""")
        // The sign-in event must carry exactly cm_seq and cm_grade, taken from CM_SEQ and GRADE.
        assertTrue(Shop.await { Airbridge.trackedEvents.any { it.category == "airbridge.user.signin" && it.customAttributes == mapOf("cm_seq" to "50001", "cm_grade" to "VIP") } })
        assertTrue(Shop.await { prefs.getString("cm_seq", "") == "50001" })
    }

    @Test
    fun kakaoLogInHandsTheKakaoMemberToThePage() {
        val login = open(LoginActivity::class.java, Const.LOGIN_URL)
        (bridge(login.binding.webView, "loginBridge") as LoginJsonBridge).kakaoLogin()
        // kakaoLogin must end by running goAppSNSLogin('kakao','login', …) in the page, with the
        // Kakao user's id 3300001001 in its arguments.
        assertTrue(Shop.await { shadowOf(login.binding.webView).lastLoadedUrl.startsWith("javascript:goAppSNSLogin('kakao','login'") })
        assertTrue(shadowOf(login.binding.webView).lastLoadedUrl.contains("3300001001"))
    }

    @Test
    fun logoutFromSettingsEndsTheServerSession() {
        val tokens = freshTokens("tester1")
        signInWithTokens("tester1", tokens)
        val settings = open(SettingActivity::class.java)
        settings.binding.tvLogout.performClick()
        assertTrue(Shop.await { settings.isFinishing })
        // The screen returns the extra "logout" with the value "logout", and the server must no
        // longer accept the access token.
        assertEquals("logout", shadowOf(settings).resultIntent.getStringExtra("logout"))
        assertFalse(Shop.server.isLive(tokens.first))
        assertFalse(prefs.getBoolean("is_login", true))
    }

    @Test
    fun pushTogglesSaveTheirFlagsAndDatesAndSyncWithTheServer() {
        Shop.signIn("tester1")
        // Both toggles start off, so each click below changes exactly one of them.
        prefs.edit().putBoolean("isMarketingPushEnable", false).putBoolean("isNightPushEnable", false).commit()
        val settings = open(SettingActivity::class.java)
        val push = settings.binding.ivPush
        val night = settings.binding.ivNightPush
        // Counts the pushSetting.do requests so far. Each check compares against the count taken
        // just before its click, so earlier requests do not count.
        fun syncs() = Shop.server.requests().count { it.contains("pushSetting.do") }
        night.performClick()
        idle(100)
        // Night push cannot be turned on while marketing push is off: the click leaves it
        // unselected.
        assertFalse(night.isSelected)

        var before = syncs()
        push.performClick()
        // Turning push on must select it, send a new sync and set pushYn "Y" on the server. It
        // must also save the flag and a non-empty agree date.
        assertTrue(Shop.await { push.isSelected && syncs() > before && Shop.server.pushSettings("tester1")["pushYn"] == "Y" })
        assertTrue(prefs.getBoolean("isMarketingPushEnable", false))
        assertTrue(prefs.getString("isMarketingPushAgreeDate", "")!!.isNotEmpty())
        before = syncs()
        night.performClick()
        // With marketing push on, night push can now be turned on. The server then holds
        // nightPushYn "Y" and a nightPushDate.
        assertTrue(Shop.await { night.isSelected && syncs() > before && Shop.server.pushSettings("tester1")["nightPushYn"] == "Y" })
        assertTrue(prefs.getBoolean("isNightPushEnable", false))
        assertTrue(prefs.getString("isNightPushAgreeDate", "")!!.isNotEmpty())
        assertTrue(Shop.server.pushSettings("tester1")["nightPushDate"]!!.isNotEmpty())

        before = syncs()
        push.performClick()
        // Turning push off also turns night push off: locally, in preferences and as nightPushYn
        // "N" on the server.
        assertTrue(Shop.await { !push.isSelected && syncs() > before && Shop.server.pushSettings("tester1")["pushYn"] == "N" })
        assertFalse(night.isSelected)
        assertFalse(prefs.getBoolean("isNightPushEnable", true))
        assertEquals("N", Shop.server.pushSettings("tester1")["nightPushYn"])
    }

    @Test
    fun deliveryTrackingMessageOpensTheTrackingDialogWithItsSteps() {
        val sub = open(SubActivity::class.java, Const.BASE_URL + "/order/orderList.do")
        (bridge(sub.binding.webView, "subBridge") as SubJsonBridge).showDeliveryTracking("""{"TYPE":"DELIVERY","data":[
            {"LVL":2,"DT":"20261201093000","START_DATE":"20261201093000","DELIVERY_CO_NM":"CJ대한통운","INVC_NO":"612345678901","DETAILS":"집화처리","LOC":"옥천HUB"},
            {"LVL":5,"DT":"20261202141500","START_DATE":"20261201093000","DELIVERY_CO_NM":"CJ대한통운","INVC_NO":"612345678901","DETAILS":"배달출발 (배송예정)","LOC":"서울강남","MAN":"홍길동","TEL_MAN":"010-0000-0000"}]}""")
        assertTrue(Shop.await { sub.supportFragmentManager.fragments.any { it is ProductFragment && it.view != null } })
        // A second of looper time lets the dialog finish its posted work before its texts are
        // collected.
        idle(1000)
        val shown = texts((sub.supportFragmentManager.fragments.first { it is ProductFragment } as ProductFragment).view)
        // The carrier name and invoice number must appear joined by one space, along with the
        // location of the LVL 5 step.
        assertTrue(shown.toString(), shown.contains("CJ대한통운 612345678901"))
        assertTrue(shown.toString(), shown.contains("서울강남"))
    }

    @Test
    fun subPageHeaderFollowsItsMenuEntryAndItsButtonsAct() {
        val points = Const.BASE_URL + "/mypage/myPoint.do"
        val sub = open(SubActivity::class.java, points)
        val web = sub.binding.webView
        val header = sub.binding.header
        fun shown() = listOf(header.backButton, header.homeButton, header.searchButton, sub.binding.cartBadge.root).map { it.isVisible }
        // Finishing the page must set the title from its menu entry, and show back, search and the
        // cart badge while hiding home.
        shadowOf(web).webViewClient.onPageFinished(web, points)
        assertEquals("적립금", header.titleText.text.toString())
        assertEquals(listOf(true, false, true, true), shown())
        // the drawer opens from the header; its customer centre button opens that page and closes the drawer
        fun settle() = repeat(40) { sub.binding.drawerLayout.computeScroll(); idle(20) }
        header.menuButton.performClick()
        settle()
        assertTrue(sub.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        sub.binding.drawer.customerCenterButton.performClick()
        settle()
        assertFalse(sub.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        val centre = Const.BASE_URL + "/customer/main.do"
        assertEquals(centre, shadowOf(web).lastLoadedUrl)
        // Starting the customer centre page changes the title and hides search and the cart badge.
        shadowOf(web).webViewClient.onPageStarted(web, centre, null)
        assertEquals("고객센터", header.titleText.text.toString())
        assertEquals(listOf(true, false, false, false), shown())

        header.searchButton.performClick()
        assertEquals(Const.SEARCH_URL, shadowOf(web).lastLoadedUrl)
        sub.binding.footer.bt_mypage_btn.performClick()
        assertEquals(Const.MY_PAGE_URL, shadowOf(web).lastLoadedUrl)
        sub.binding.drawer.settingButton.performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(sub).nextStartedActivity.component!!.className)
        sub.binding.footer.bt_home_btn.performClick()
        // The footer's home button finishes SubActivity and returns HOME_URL, so the caller can
        // load it.
        assertTrue(sub.isFinishing)
        assertEquals(Const.HOME_URL, shadowOf(sub).resultIntent.getStringExtra("url"))
    }

    @Test
    @Config(shadows = [ShadowFileChooserParams::class])
    fun aPagesFileInputGetsThePickedPhotoOrNothing() {
        val sub = open(SubActivity::class.java, Const.BASE_URL + "/mypage/my_productReview.do")
        val web = sub.binding.webView
        val answers = ArrayList<List<Uri>?>()
        // onShowFileChooser must return true, meaning the page's request is handled. The callback
        // stores the picked uris as a list, or null.
        fun choose() = assertTrue(shadowOf(web).webChromeClient!!.onShowFileChooser(web, { answers.add(it?.toList()) }, null))
        // The result is delivered to the intent the chooser started, as the system would deliver
        // it.
        fun answer(code: Int, data: Intent?) = shadowOf(sub).receiveResult(shadowOf(sub).nextStartedActivityForResult.intent, code, data)
        val photo = Uri.parse("content://media/external/images/media/7")
        choose()
        answer(Activity.RESULT_OK, Intent().setData(photo))
        choose()
        answer(Activity.RESULT_CANCELED, null)
        // A picked photo comes back as a one-item list. A cancel still answers the page, with
        // null, so its file input is not left waiting.
        assertEquals(listOf(listOf(photo), null), answers)
        // where the photos may be read, the app's own gallery: an empty one answers with no file
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        choose()
        // The gallery answer arrives later, so the test waits for the third callback. An empty
        // gallery must answer null and show a toast.
        assertTrue(Shop.await { answers.size == 3 })
        assertEquals(null, answers[2])
        assertEquals("갤러리에 이미지가 없습니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedContactFillsThePagesNameAndMobile() {
        // Every query to this contacts authority returns one row built from the columns the app
        // asks for, so the test follows the app's own projection.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
                MatrixCursor(projection!!).apply { addRow(arrayOf("김 (회사)", "010-1234-5678")) }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        val sub = open(SubActivity::class.java, Const.BASE_URL + "/order/order/orderGiftForm.do")
        (bridge(sub.binding.webView, "subBridge") as SubJsonBridge).pickContact()
        val pick = shadowOf(sub).nextStartedActivityForResult.intent
        // pickContact must start an ACTION_PICK activity for a result.
        assertEquals(Intent.ACTION_PICK, pick.action)
        shadowOf(sub).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/3")))
        val script = shadowOf(sub.binding.webView).lastEvaluatedJavascript
        // The contact's data uri is queried through the provider above, and the name and mobile
        // fields are filled by running JavaScript.
        assertTrue(script, script.contains("nameTextField.value = '김회사'") && script.contains("mobileTextField.value = '010-1234-5678'"))
    }

    @Test
    fun cartCountThePageSendsShowsOnTheSubPagesBadge() {
        val sub = open(SubActivity::class.java, Const.CART_URL)
        (bridge(sub.binding.webView, "subBridge") as SubJsonBridge).setCartCount("""{"CART_CNT":"120","IS_LOGIN":"Y"}""")
        // A count of 120 from the page is shown as "99+".
        assertEquals("99+", sub.binding.cartBadge.countText.text.toString())
    }

    @Test
    fun logInScreenShowsTheCartCountItIsGivenAndTheBiometricPrompt() {
        Shop.signIn("tester1")
        prefs.edit().putBoolean("BiometricEnable", true).commit()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("url", Const.LOGIN_URL).putExtra("cartCount", "7")).setup().get()
        // The cartCount extra "7" must appear in the header badge as soon as setup() returns.
        assertEquals("7", login.binding.header.countText.text.toString())
        // With the user signed in and BiometricEnable set, androidx.biometric's prompt fragment
        // must be added under its usual tag.
        assertTrue(Shop.await { login.supportFragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment") != null })
    }

    /** Settings, the notices and the sub and log-in pages read top to bottom, nothing over another. */
    @Test
    fun settingsNoticesAndPagesAreLaidOutApart() {
        val settings = open(SettingActivity::class.java).binding
        val toggles = listOf(settings.ivBio, settings.ivPush, settings.ivNightPush)
        val labels = listOf(settings.tvAppSetting, settings.tvCache, settings.tvStore, settings.tvLogout).map { it as TextView }
        assertApart(listOf(settings.ivBack) + toggles + labels)
        assertTrue(labels.all { it.text.isNotBlank() })
        // Sets the toggle's selected state, then reads the colour of the GradientDrawable its
        // drawable currently shows. This leaves the toggle in the last state given.
        fun colour(toggle: ImageView, on: Boolean) = toggle.run { isSelected = on; (drawable?.current as? GradientDrawable)?.color?.defaultColor }
        // Each toggle's selected and unselected colours must differ.
        toggles.forEach { assertNotEquals(colour(it, true), colour(it, false)) }

        val sub = open(SubActivity::class.java, Const.BASE_URL + "/mypage/main.do")
        val header = sub.binding.header
        assertApart(listOf(header.backButton, header.titleText, header.imageView, header.searchButton, header.menuButton))
        // (Robolectric lays out no WebView, so a web view's measured height tells the space it was given.)
        assertTrue(bounds(header.root).bottom <= bounds(sub.binding.titleBar.root).top)
        // The web view's measured height must equal the gap between the title bar and the footer,
        // so the page fills that space.
        assertEquals(bounds(sub.binding.footer.root).top - bounds(sub.binding.titleBar.root).bottom, sub.binding.webView.measuredHeight)
        // The footer must sit at the bottom of the root.
        assertEquals(bounds(sub.binding.root).bottom, bounds(sub.binding.footer.root).bottom)
        val login = open(LoginActivity::class.java, Const.LOGIN_URL).binding
        assertTrue(login.webView.measuredHeight > 0)
        // On the login screen, the web view likewise fills the space between the header and the
        // login layout.
        assertEquals(bounds(login.loginLayout.root).top - bounds(login.header.root).bottom, login.webView.measuredHeight)
        assertEquals(bounds(login.root).bottom, bounds(login.loginLayout.root).bottom)

        header.imageView.performClick()
        // The header image starts NotificationActivity, which is built from that started intent so
        // it gets the same extras.
        val notices = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(sub).nextStartedActivity).setup().get().binding.value
        // Polls until both notices from the server are in the rolling layout.
        assertTrue(Shop.await { notices.rollingLayout.childCount == 2 })
        repeat(2) { row ->
            notices.rollingLayout.displayedChild = row
            // Each row is shown in turn, with 500 ms for its switch to finish. It must then be
            // visible inside the rolling layout with non-blank text.
            idle(500)
            val shown = notices.rollingLayout.getChildAt(row)
            assertTrue(shown.isShown && bounds(notices.rollingLayout).contains(bounds(shown)))
            assertTrue(ItemNoticeBinding.bind(shown).tv.text.isNotBlank())
            assertApart(listOf(notices.image, notices.title, notices.rollingLayout))
        }
    }
}

/** WebChromeClient.FileChooserParams.parseResult asks the web view provider, which Robolectric has not; this answers as it does for one file. */
@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? = data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
    }
}
