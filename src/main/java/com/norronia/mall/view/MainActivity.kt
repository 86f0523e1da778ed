/*
 * Runs the shop's main screen. onCreate registers the activity-result launchers and stores them on
 * MainViewModel, shows one of two splash GIFs in badgeIcon, blocks rooted devices, and attaches
 * the header and drawer click handlers. It also captures deep links arriving at cold start. Most
 * taps and links pass through moveUrl, which turns a URL string into a dialer or SMS launch, an
 * external intent, a tab selection, or a child activity started through one of the viewModel's
 * launchers. The visibility of badgeIcon acts as a splash flag: while it is VISIBLE, showPopup
 * waits 3 s, and onResume refreshes data only once it is GONE. loadInitialData hides it, loads tab
 * and event data, then calls showPopup. PendingLiveLink is shared state that onResume reads and
 * clears.
 */
package com.norronia.mall.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import co.ab180.airbridge.Airbridge
import com.bumptech.glide.Glide
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.base.getCookieValue
import com.norronia.mall.base.isPopUpOpen
import com.norronia.mall.base.isRooted
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MainBinding
import app.session.MainActivityResultHandler
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.ralvotro.core.dump.ActivityRenderData
import io.ralvotro.mpm.IMQAMpmAgent
import io.ralvotro.mpm.event.IMQAOnClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.analytics.MenuRegistry
import app.ui3.DeepLinkCallback

@AndroidEntryPoint
class MainActivity : HiltActivity(4) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view reference
     * in this class goes through this one instance.
     */
    val binding by lazy { MainBinding.inflate(layoutInflater) }
    /**
     * Scoped to this activity. moveUrl and showPopup start child screens through the launchers
     * stored on it in onCreate.
     */
    val viewModel: MainViewModel by viewModels()

    var lastRenderTime: Long = 0L

    /**
     * Both stay null until onCreate. activityLauncher uses the RequestPermission contract, so it
     * takes a permission name; permissionLauncher takes an Intent.
     */
    var activityLauncher: ActivityResultLauncher<String>? = null
    var permissionLauncher: ActivityResultLauncher<Intent>? = null

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // startRender and the matching endRender at the end of onCreate bracket all of the setup
        // below, so the CREATED span includes inflation, launcher registration and listener
        // wiring.
        IMQAMpmAgent.getInstance().startRender(this, ActivityRenderData.CREATED)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the handler
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, app.ui3.BackPressedHandler(this, 3))
        // registerForActivityResult has to run before the activity is STARTED, which is why every
        // launcher is created here. Each launcher gets its own MainActivityResultHandler with an
        // index; settingActivityResultLauncher passes 2, the same index as dialogNotice.
        viewModel.subActivityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 0)
        )
        viewModel.commonActivityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 1)
        )
        viewModel.dialogNotice = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 2)
        )
        viewModel.loginActivityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 3)
        )
        viewModel.dLiveActivityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 4)
        )
        viewModel.settingActivityResultLauncher = this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MainActivityResultHandler(viewModel, this, 2)
        )
        // Clears the WebView cookie store on every creation, with an empty callback. Any _rcntPrd
        // cookie that updateFooter later reads must therefore be set after this point.
        CookieManager.getInstance().removeAllCookies { }
        binding.badgeIcon.visibility = View.VISIBLE
        // (1..2).random() yields only 1 or 2, so exactly one of the two GIFs loads. Disk and
        // memory caching are both off, so the GIF is fetched again each time.
        val randomNumber = (1..2).random()
        val cacheStrategy = DiskCacheStrategy.NONE
        if (randomNumber == 1) {
            Glide.with(binding.badgeIcon.context)
                .load("http://img.shop.example/shop/mobile/images/content/main/Splash_01.gif")
                .diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(binding.badgeIcon)
        } else if (randomNumber == 2) {
            Glide.with(binding.badgeIcon.context)
                .load("http://img.shop.example/shop/mobile/images/content/main/Splash_02.gif")
                .diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(binding.badgeIcon)
        }

        // Each launcher gets a separate ConfigListener instance and routes its result to that
        // instance's onActivityResult.
        activityLauncher =
            this.registerForActivityResult(ActivityResultContracts.RequestPermission(), app.ui3.ConfigListener(this, 0)::onActivityResult)
        permissionLauncher =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), app.ui3.ConfigListener(this, 1)::onActivityResult)
        viewModel.checkTutorialSeen(app.ui3.MainCallback(this, 18))
        // Setting any click listener, even an empty one, makes the splash image clickable, so taps
        // on it are consumed instead of reaching the views behind it.
        binding.badgeIcon.setOnClickListener(IMQAOnClickListener.newInstance({ }, 305))
        // On a rooted device the alert's only button calls finishAffinity, and the FIID and
        // app-version steps in the else branch never run.
        if (isRooted()) {
            showAlert(this, message = "OS 변조가 감지되었습니다.", positiveButton = "종료" to {
                finishAffinity()
            })
        } else {
            log("setFIID call")
            viewModel.setFIID(app.ui3.MainCallback(this, 8))
            log("check app version")
            viewModel.checkForAppUpdate(app.ui3.MainCallback(this, 10))
        }


        (binding.topHeader.logoImage as ImageView).setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl(Const.HOME_URL)
        }, 318))
        (binding.topHeader.menuLayout as ConstraintLayout).setOnClickListener(IMQAOnClickListener.newInstance({
            // Unlike the other header items, the menu button opens the drawer instead of calling
            // moveUrl.
            binding.drawer.openDrawer(GravityCompat.START)
        }, 326))
        (binding.topHeader.wishLayout as ConstraintLayout).setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/product/wishlist.do")
        }, 330))
        (binding.topHeader.cartLayout as ConstraintLayout).setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/order/cart.do")
        }, 334))
        binding.navInclude.actionButton.setOnClickListener(IMQAOnClickListener.newInstance({
            // Passes a non-URL token to moveUrl; the branch it takes depends on
            // MenuRegistry.resolveMenuType.
            moveUrl("Main2SubActivity::action")
        }, 338))
        binding.navInclude.faqButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/customer/faqList.do")
        }, 342))
        binding.navInclude.recentProductButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/member/loginForm.do?webToAppYn=Y")
        }, 347))
        binding.navInclude.homeButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl(Const.HOME_URL)
        }, 351))
        binding.navInclude.companyInfoButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/companyInfo.do")
        }, 355))
        binding.navInclude.inquiryButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/customer/inquiryRegForm.do")
        }, 359))
        binding.navInclude.orderListButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/order/orderList.do")
        }, 363))
        binding.navInclude.noticeButton.setOnClickListener(IMQAOnClickListener.newInstance({
            moveUrl("${Const.BASE_URL}/customer/noticeList.do")
        }, 367))
        // The overlay toggles the drawer: it opens it when closed and closes it when open.
        binding.overlay.setOnClickListener(IMQAOnClickListener.newInstance({
            if (!binding.drawer.isDrawerOpen(GravityCompat.START)) {
                binding.drawer.openDrawer(GravityCompat.START)
            } else {
                binding.drawer.closeDrawer(GravityCompat.START)
            }
        }, 371))
        // Airbridge 딥링크: 스플래시가 끝나면 여는 대기 URL로 둔다 (DeepLinkCallback 0)
        Airbridge.getDeeplink(intent, DeepLinkCallback(this, 0))
        // At cold start a kakaolink URL is only stored, not opened, and only if it points to a
        // product, deal or employee detail page. For example,
        // kakaolink=<BASE_URL>/product/detail.do?x=1 is kept, while <BASE_URL>/order/cart.do is
        // ignored. Setting isLoggedIn also stops showPopup from opening the notice popup.
        if ((Intent.ACTION_VIEW == intent.action)) {
            intent.data?.getQueryParameter("kakaolink")?.let { value ->
                if (value.contains(other = "${Const.BASE_URL}/product/detail.do?", ignoreCase = false) || value.contains(other = "${Const.BASE_URL}/product/detail_deal.do?", ignoreCase = false) || value.contains(other = "${Const.BASE_URL}/employee/detail.do?", ignoreCase = false)) {
                    viewModel.kakaoLinkUrl = value
                    viewModel.isLoggedIn = true
                }
            }
        }

        // 조회 작업에 리스너를 붙이고 액티비티 생명주기에도 등록한다
        val linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        linkTask.addOnSuccessListener(this, app.ui3.MainCallback(this, 0))
        linkTask.addOnCompleteListener(this) { result -> log("link result : $result") }

        // 장바구니 수가 바뀌면 헤더 배지에 표시한다 (MainCallback 1)
        viewModel.cartCount.observe(this) { count -> app.ui3.MainCallback(this, 1).invoke(count) }

        // A value of "tabSpecial" turns the navigation bar black, and any other value turns it
        // white. moveUrl also sends this same value as the "cartCount" extra.
        val state = viewModel.eventState
        state.observe(this){
            window.navigationBarColor = if (it == "tabSpecial") {
                ContextCompat.getColor(this, R.color.black)
            } else {
                ContextCompat.getColor(this, R.color.white)
            }
        }
        IMQAMpmAgent.getInstance().endRender(this, ActivityRenderData.CREATED)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kotlin turns null data into the string "null", so a VIEW intent without data still goes
        // to Airbridge. kakaolink intents are handled only by the block below.
        if ((Intent.ACTION_VIEW == intent.action && !intent.data.toString().contains("kakaolink"))) {
            // 실행 중 받은 딥링크: 화면이 준비됐으면 바로 열고, 아니면 대기 URL로 둔다 (DeepLinkCallback 1)
            Airbridge.getDeeplink(intent, DeepLinkCallback(this, 1))
        }

        if (Intent.ACTION_VIEW == intent.action) {
            intent.data?.getQueryParameter("kakaolink")?.let { value ->
                if (value.contains(other = "${Const.BASE_URL}/product/detail.do?", ignoreCase = false)
                    || value.contains(other = "${Const.BASE_URL}/product/detail_deal.do?", ignoreCase = false)
                    || value.contains(other = "${Const.BASE_URL}/employee/detail.do?", ignoreCase = false)
                ) {
                    // Unlike onCreate, a running activity opens the kakaolink target at once.
                    // Hiding badgeIcon ends the splash, so later onResume calls refresh data.
                    binding.badgeIcon.visibility = View.GONE
                    moveUrl(url = value)
                }
            }
        }

        // The lookup runs again for each new intent, with a different MainCallback index than
        // onCreate. Listeners bound to an Activity are removed when it stops.
        val linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        linkTask.addOnSuccessListener(this, app.ui3.MainCallback(this, 3))
        linkTask.addOnCompleteListener(this) { result -> log("link result : $result") }
    }

    override fun onStart() {
        // Same render bracketing as onCreate, here around the STARTED phase.
        IMQAMpmAgent.getInstance().startRender(this@MainActivity, ActivityRenderData.STARTED);
        super.onStart()
        IMQAMpmAgent.getInstance().endRender(this@MainActivity, ActivityRenderData.STARTED);
    }

    override fun onResume() {
        IMQAMpmAgent.getInstance().startRender(this@MainActivity, ActivityRenderData.RESUMED);
        super.onResume()
        // Both conditions must hold. After the link opens, the flag and url are cleared so the
        // same link is not reopened on the next resume. A pending flag with an empty url is
        // skipped and stays set.
        if (PendingLiveLink.pending && PendingLiveLink.url.isNotEmpty()) {
            log("main onResume Dlive link : ${PendingLiveLink.url}")
            moveUrl(PendingLiveLink.url)
            PendingLiveLink.pending = false
            PendingLiveLink.url = ""
        }
        // Runs on every resume after the splash has ended, and reloads main data, tabs and the
        // footer each time.
        if (binding.badgeIcon.visibility == View.GONE) {
            refreshData()
            updateTab2()
            updateFooter()
        }
        IMQAMpmAgent.getInstance().endRender(this@MainActivity, ActivityRenderData.RESUMED);
    }

    /**
     * Every finish() call also saves reLoginStop=false and then ends all activities below this one
     * in the task.
     */
    override fun finish() {
        super.finish()
        viewModel.saveBoolean("reLoginStop", false)
        finishAffinity()
    }


    /**
     * Reads the WebView cookie for BASE_URL and takes the _rcntPrd value. The product code is the
     * last ";" part of the first "~" part: for "a;B123~c;D456" that is "B123". split always
     * returns at least one element, so pbCodeString is null only when getCookieValue returns null.
     * The fallback after ?: runs when the cookie is null or has no _rcntPrd key. The let block
     * itself returns Unit, not null.
     */
    fun updateFooter() {
        log("updateFooter")
        var webCookie = CookieManager.getInstance().getCookie(Const.BASE_URL)
        webCookie?.takeIf { it.contains("_rcntPrd=") }?.let {
            val cookieString = getCookieValue(it, "_rcntPrd")
            val pbCodeString = cookieString?.split("~")?.firstOrNull()?.split(";")?.lastOrNull()
            if (pbCodeString != null) {
                log("pbCode : $pbCodeString")
                viewModel.loadThumbnail(pbCodeString) { image ->
                    if (image.isNotEmpty()) {
                        binding.navInclude.recentProductButton.visibility = View.VISIBLE
                        binding.navInclude.homeButton.visibility = View.GONE
                        // If the thumbnail name is not empty, the recent-product button replaces
                        // the home button, and the full image URL IMAGE_URL + "/" + name goes to
                        // MainCallback 7.
                        app.ui3.MainCallback(this, 7)(Const.IMAGE_URL + "/" + image)
                    } else {
                        showFooterFallback()
                    }
                }
            } else {
                showFooterFallback()
            }
        } ?: showFooterFallback()
    }

    // 쿠키에서 상품 코드를 찾지 못했을 때의 푸터 표시
    fun showFooterFallback() {
        binding.navInclude.recentProductButton.visibility = View.GONE
        binding.navInclude.homeButton.visibility = View.VISIBLE
    }


    /**
     * Sends the same tab-data request as settingDrawerAndTab2, with an empty callback.
     */
    fun updateTab2() {
        log("main updateTab()")
        viewModel.requestTabData { }
    }

    /**
     * Called from the callback of refreshData's fetchMainData, so the tab request runs only after
     * the main data request completes.
     */
    fun settingDrawerAndTab2() {
        log("settingDrawerAndTab()")
        viewModel.requestTabData { }
    }


    /**
     * loadSettings runs only from the token callback, so settings are loaded after the token
     * request.
     */
    fun loadUserInfo() {
        viewModel.getUserToken { loadSettings() }
    }


    /**
     * The branches are checked in order and the first match wins, so order matters. A
     * "<BASE_URL>/product/detail_deal.do?" URL does not contain "/product/detail.do?", because
     * "_deal" follows "detail", so it falls through to the deal branch. The MenuRegistry branches
     * each call resolveMenuType again, and any URL that no branch matches opens SubActivity.
     */
    fun moveUrl(url: String) {
        log("moveUrl main : $url")

        when {
            // Replaces the token with HOME_URL and routes the result again.
            url == Const.TO_HOME -> {
                moveUrl(Const.HOME_URL)
            }

            url.contains("tel:") -> startActivity(Intent(Intent.ACTION_DIAL, url.toUri()))
            // If the URL contains "scheme", the value after "scheme=" becomes the prefix.
            // replaceFirst leaves the string unchanged when the pattern does not match, so
            // "sms:123" has an empty smsScheme and becomes smsUrl "sms:123". Launch failures are
            // swallowed.
            url.startsWith("sms:") -> {
                var smsScheme = ""
                if (url.contains("scheme")) {
                    smsScheme = (".+scheme=([a-zA-z0-9\\.-]+).*").toRegex().replaceFirst(url, "$1")
                }
                val smsInfo = ("intent:(.+)#Intent;.*").toRegex().replaceFirst(url, "$1")
                val smsUrl = if (smsScheme.isNotEmpty()) "$smsScheme:$smsInfo" else smsInfo
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, smsUrl.toUri()))
                } catch (e: Exception) {
                }
            }

            // Each of these patterns goes through Intent.parseUri instead of being loaded as a
            // page. Any parse or launch exception is swallowed by the outer catch.
            url.startsWith("intent:") || url.contains("market://") || url.contains("vguard") || url.contains(
                "droidxantivirus"
            ) || url.contains("v3mobile") || url.contains(".apk") || url.contains("mvaccine") || url.contains(
                "smartwall://"
            ) || url.contains("nidlogin://") || url.contains("hanatour://") || url.contains("http://m.ahnlab.com/kr/site/download") -> {
                try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    // 웹 페이지에서 온 인텐트가 임의의 내부 컴포넌트를 직접 지정하지 못하게 한다
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // For kakaolink send, the parsed intent starts only if some activity resolves
                    // it. Otherwise the store page for the fixed package id opens.
                    if (url.contains("intent:kakaolink://send")) {
                        log("intent contains kakaolink")
                        val existPackage =
                            intent.resolveActivity(packageManager)
                        if (existPackage != null) {
                            log("실행 가능 앱 o")
                            startActivity(intent)
                        } else {
                            log("실행 가능 앱 x")
                            val marketIntent = Intent(
                                Intent.ACTION_VIEW,
                                "market://details?id=com.kakao.talk".toUri()
                            )
                            startActivity(marketIntent)
                        }
                    } else {
                        // Below Android R, resolveActivity is checked first. If nothing resolves,
                        // the store search opens by package, or nothing happens when there is no
                        // package. If something resolves, only the intent's data string is opened
                        // as a plain VIEW. From R on, package visibility can hide installed apps
                        // from resolveActivity, so the launch is attempted directly and
                        // ActivityNotFoundException falls back to the store search.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            if (packageManager.resolveActivity(
                                    intent, 0
                                ) == null
                            ) {
                                val packageName: String? = intent.getPackage()
                                if (packageName != null) {
                                    val uri = "market://search?q=pname:$packageName".toUri()
                                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                                }
                            } else {
                                val uri = Uri.parse(intent.dataString)
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }
                        } else {
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val packageName: String? = intent.getPackage()
                                if (packageName != null) {
                                    val uri = "market://search?q=pname:$packageName".toUri()
                                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // "/product/detail.do?" matches on any host, but the employee path must start with
            // BASE_URL. SINGLE_TOP reuses the top ProductActivity instance instead of stacking a
            // new one.
            url.contains("/product/detail.do?") || url.contains("${Const.BASE_URL}/employee/detail.do?") -> {
                log("product activity!!")
                viewModel.commonActivityResultLauncher.launch(Intent(this, ProductActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }

            url.contains("${Const.BASE_URL}/product/detail_deal.do?") -> {
                log("dealProduct activity!!")
                viewModel.commonActivityResultLauncher.launch(Intent(this, DealProductActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                })
            }

            url.contains("tel:") -> {
                startActivity(Intent(Intent.ACTION_DIAL, url.toUri()))
            }

            // Selects every tab whose url appears in the target. If several match, the last select
            // wins. getTabAt returns null for an index outside the tab row, so such an entry does
            // nothing.
            MenuRegistry.resolveMenuType(url).equals("type_main") -> {
                MenuRegistry.tabItems.forEachIndexed { index, tabs ->
                    val tab = tabs.url

                    if (url.contains(tab)) {
                        val clickedTabIndex = index
                        val clickedTab = binding.tabs.getTabAt(clickedTabIndex)
                        clickedTab?.select()
                    }
                }
            }

            MenuRegistry.resolveMenuType(url).equals("type_special") -> {
                viewModel.commonActivityResultLauncher.launch(Intent(this, SpecialActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                })
            }

            MenuRegistry.resolveMenuType(url).equals("type_tab_special") -> {
                viewModel.commonActivityResultLauncher.launch(Intent(this, TabSpecialActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                })
            }

            // Results from DLiveActivity go to the dedicated dLive launcher instead of
            // commonActivityResultLauncher.
            MenuRegistry.resolveMenuType(url).equals("type_d_live") -> {
                viewModel.dLiveActivityResultLauncher.launch(Intent(this, DLiveActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                })
            }
            MenuRegistry.resolveMenuType(url).equals("type_login") -> {
                viewModel.loginActivityResultLauncher.launch(Intent(this, LoginActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                })
            }

            else -> {
                viewModel.subActivityResultLauncher.launch(Intent(this, SubActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("cartCount", viewModel.eventState.value)
                })
            }
        }
    }

    /**
     * The notice popup needs main items, isPopUpOpen(this), no forced update and isLoggedIn false,
     * which a cold-start kakaolink sets to true. While the splash is visible the popup or refresh
     * waits 3000 ms; lifecycleScope cancels that wait if the activity is destroyed. With no main
     * items on a first run, main data is refreshed instead.
     */
    fun showPopup() {
        log("Main showPopup call")
        if (viewModel.mainItems.isNotEmpty() && isPopUpOpen(this)
            && !viewModel.forceUpdate && !viewModel.isLoggedIn
        ) {
            if (binding.badgeIcon.visibility == View.VISIBLE) {
                lifecycleScope.launch {
                    delay(3000L)
                    viewModel.dialogNotice.launch(Intent(this@MainActivity, PopupActivity::class.java))
                }
            } else {
                lifecycleScope.launch {
                    viewModel.dialogNotice.launch(Intent(this@MainActivity, PopupActivity::class.java))
                }
            }
        } else if (viewModel.mainItems.isEmpty() && viewModel.isFirstRun) {
            if (binding.badgeIcon.visibility == View.VISIBLE) {
                lifecycleScope.launch {
                    delay(3000L)
                    refreshData()
                }
            } else {
                lifecycleScope.launch {
                    refreshData()
                }
            }
        }
        // forceUpdate is cleared after the checks, so it blocks the popup for only one showPopup
        // call.
        if (viewModel.forceUpdate) {
            viewModel.forceUpdate = false
        }
    }

    /**
     * The drawer and tabs are set up only after fetchMainData completes.
     */
    fun refreshData() {
        viewModel.fetchMainData { settingDrawerAndTab2() }
    }

    /**
     * Runs in lifecycleScope, so the settings load is cancelled if the activity is destroyed.
     */
    fun loadSettings() {
        lifecycleScope.launch {
            viewModel.loadSettingChecks()
        }
    }

    // The splash is over (MainActivityAction 0/1/7): its image goes, then the menus load and the notice popup may open
    fun loadInitialData() {
        // The splash is hidden before the load, so the showPopup call below takes its no-delay
        // path, and later onResume calls refresh data.
        binding.badgeIcon.visibility = View.GONE
        lifecycleScope.launch {
            // showPopup runs only after the tab and event data load returns, so it sees the loaded
            // mainItems.
            viewModel.loadTabAndEventData(this@MainActivity)
            showPopup()
        }
    }

    // 사이드 메뉴에서 이동한 뒤 메뉴를 닫는다
    fun stopSlider() {
        // Closes only the START drawer, the side where the menu button opens it.
        closeDrawer()
    }

    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }
}
