package com.norronia.mall.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.MenuRegistry
import app.mall.view.SideMenuAdapter
import app.ui2.SpecialDialogFragment
import com.bumptech.glide.Glide
import com.norronia.mall.customview.CustomGridView
import app.binding.SpecialActivityBinding
import app.ui3.ActivityResultHandler
import app.ui3.BackPressedHandler
import app.ui3.SpecialActivityCallback
import app.ui3.SpecialClickListener
import app.ui3.SpecialJsBridge
import app.ui3.SpecialScreenFactory
import app.ui3.ShowDeliveryTrackingCoroutine
import app.ui3.SpecialTask
import app.web.PageListener
import com.norronia.mall.R
import com.google.gson.Gson
import com.norronia.mall.base.Const
import com.norronia.mall.base.DeliveryTrackingResponse
import com.norronia.mall.base.getCookieValue
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SpecialViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Special shop page (type_special): the shop's page in a WebView with the native footer and the
 * side menu. Other kinds of URL open their own screens; type_main returns the url to the caller.
 */
@AndroidEntryPoint
class SpecialActivity : HiltActivity(11) {
    // activity_special, inflated by SpecialScreenFactory (kind 0).
    val binding by lazy { SpecialScreenFactory(this, 0).invoke() as SpecialActivityBinding }
    val viewModel: SpecialViewModel by viewModels()

    // BackPressedHandler mode 5: closes the web layer or the drawer, steps back in the page, or
    // returns the cart count to the caller.
    val backPressedCallback = BackPressedHandler(this, 5)

    // Results come back through ActivityResultHandler: 0 setting, 1 product, 2 deal product,
    // 3 login, 4 sub page, any other the special and tab-special screens.
    lateinit var settingActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var productActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var dealProductActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var subActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var specialActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * The close transition is applied after super.finish, as in TabSpecialActivity.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, R.anim.trans_right_in, R.anim.trans_right_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_OPEN, R.anim.trans_left_in, R.anim.trans_left_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val contract = ActivityResultContracts.StartActivityForResult()
        settingActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 0))
        productActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 1))
        dealProductActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 2))
        loginActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 3))
        subActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 4))
        specialActivityResultLauncher = registerForActivityResult(contract, ActivityResultHandler(this, 5))

        // The cart count is taken from the intent only when the extra exists.
        intent.getStringExtra("cartCount")?.let {
            viewModel.cartCount.value = it
        }

        binding.footer.bt_home_btn.setOnClickListener(SpecialClickListener(this, 5))
        binding.footer.bt_category_btn.setOnClickListener(SpecialClickListener(this, 11))
        binding.footer.bt_mypage_btn.setOnClickListener(SpecialClickListener(this, 6))
        binding.footer.bt_recent_product_list_btn.setOnClickListener(SpecialClickListener(this, 2))
        binding.footer.bt_search_btn.setOnClickListener(SpecialClickListener(this, 8))
        binding.floatingTop.setOnClickListener(SpecialClickListener(this, 9))

        // Header: back, the logo (home), search, cart, and the special halls (the category dialog).
        (binding.header.autoMetadata as View).setOnClickListener(SpecialClickListener(this, 0))
        (binding.header.logoImage as View).setOnClickListener(SpecialClickListener(this, 10))
        (binding.header.extras as View).setOnClickListener(SpecialClickListener(this, 18))
        (binding.header.cartLayout as View).setOnClickListener(SpecialClickListener(this, 19))
        (binding.header.experiments as View).setOnClickListener(SpecialClickListener(this, 12))
        (binding.header.menuLayout as View?)?.setOnClickListener { binding.dl.openDrawer(GravityCompat.START) }

        // Side menu: the category grids open their pages (SpecialActivityCallback 3 to 6); the
        // buttons are my page, settings, close, log in / out and the customer centre.
        (binding.di.eventMillis as CustomGridView).adapter = SideMenuAdapter(MenuRegistry.categoryData, "food", SpecialActivityCallback(this, 3))
        (binding.di.uptimeMillis as CustomGridView).adapter = SideMenuAdapter(MenuRegistry.categoryData, "life", SpecialActivityCallback(this, 4))
        (binding.di.autoMetadata as CustomGridView).adapter = SideMenuAdapter(MenuRegistry.categoryData, "recommend", SpecialActivityCallback(this, 5))
        (binding.di.complianceCode as CustomGridView).adapter = SideMenuAdapter(MenuRegistry.categoryData, "special", SpecialActivityCallback(this, 6))
        (binding.di.productId as View).setOnClickListener(SpecialClickListener(this, 13))
        (binding.di.experiments as View).setOnClickListener(SpecialClickListener(this, 14))
        (binding.di.transportName as View).setOnClickListener(SpecialClickListener(this, 15))
        (binding.di.sourceId as View).setOnClickListener(SpecialClickListener(this, 16))
        (binding.di.extras as View).setOnClickListener(SpecialClickListener(this, 17))

        binding.wv.settings.javaScriptEnabled = true
        binding.wv.settings.domStorageEnabled = true
        binding.wv.addJavascriptInterface(SpecialJsBridge(this), "brazeBridge")
        // The page's delivery tracking (SpecialJsonBridge).
        binding.wv.addJavascriptInterface(SpecialJsonBridge(this), "specialBridge")
        // Page loads play the loading animation (SpecialTask 2, on the UI thread) and end it
        // (SpecialTask 1).
        binding.wv.webViewListener = PageListener(binding.wv, "special page error", ::navigateTo,
            onStarted = { SpecialTask(this, 2).run() }, onFinished = { SpecialTask(this, 1).run() })

        val url = intent.getStringExtra("url")
        log("special url : $url")
        if (url != null) {
            // The hall's own logo (SpecialLogoList) replaces the header logo.
            for (specialLogo in MenuRegistry.specialLogos) {
                if (url.contains(specialLogo.url)) {
                    Glide.with(this).load(Const.IMAGE_URL + "/" + specialLogo.logoImage).into(binding.header.logoImage as ImageView)
                }
            }
            binding.wv.loadUrl(url)
        }
    }

    override fun onResume() {
        super.onResume()
        refreshCartCount()
        // The side menu's log-in area follows the stored user data.
        viewModel.dispatch(SpecialActivityCallback(this, 1))

        // The recent product's image goes in the footer; without one the plain icon is shown.
        val cookies = CookieManager.getInstance().getCookie(Const.BASE_URL)
        if (cookies == null || !cookies.contains("_rcntPrd=")) {
            updateLoginButtons()
            return
        }
        val pbCode = getCookieValue(cookies, "_rcntPrd")?.split("~")?.lastOrNull()?.split(";")?.firstOrNull()
        if (pbCode != null) {
            viewModel.loadThumbnail(pbCode) { image ->
                if (isFinishing) return@loadThumbnail
                SpecialActivityCallback(this, 11).invoke(if (image.isEmpty()) "" else Const.IMAGE_URL + "/" + image)
            }
        } else {
            updateLoginButtons()
        }
    }

    fun refreshCartCount() {
        viewModel.loadCartCount(SpecialActivityCallback(this, 0))
    }

    fun closeSideMenu() {
        binding.dl.closeDrawer(GravityCompat.START)
    }

    // The category buttons show the special halls (the menu data's List4) with this hall selected;
    // a picked hall opens through SpecialActivityCallback 2, as TabSpecialClickListener 12 does.
    fun showCategoryDialog() {
        val url = intent.getStringExtra("url")
        val position = MenuRegistry.placeholderList.indexOfFirst { url == Const.BASE_URL + it.url }
        SpecialDialogFragment(MenuRegistry.placeholderList, position, SpecialActivityCallback(this, 2)).show(supportFragmentManager, "")
    }

    // Footer without a recent product image: the plain recent icon.
    fun updateLoginButtons() {
        binding.footer.bt_recent_product_img.visibility = View.GONE
        binding.footer.bt_recent_product_no_img.visibility = View.VISIBLE
    }

    fun showFooterFallback() {
        updateLoginButtons()
    }

    fun showLoginFooter() {
        updateLoginButtons()
    }

    // Footer with the recent product image.
    fun showRecentIcon() {
        binding.footer.bt_recent_product_img.visibility = View.VISIBLE
        binding.footer.bt_recent_product_no_img.visibility = View.GONE
    }

    // After logoutFlow: the side menu shows the logged-out state and the cart is empty.
    fun logout() {
        viewModel.cartCount.value = "0"
        viewModel.dispatch(SpecialActivityCallback(this, 1))
    }

    fun navigateTo(url: String) {
        log("navigateTo special : $url")

        when (MenuRegistry.resolveMenuType(url)) {
            "type_main" -> {
                val intent = Intent()
                // reLogin is sent once and then cleared.
                if (viewModel.isLoading || viewModel.reLogin) {
                    intent.putExtra("reLogin", true)
                    viewModel.isLoading = false
                    viewModel.reLogin = false
                }
                intent.putExtra("url", url)
                intent.putExtra("cartCount", viewModel.cartCount.value)
                setResult(RESULT_OK, intent)
                finish()
            }

            "type_special" -> binding.wv.loadUrl(url)

            "type_tab_special" -> open(TabSpecialActivity::class.java, url, specialActivityResultLauncher)

            "type_d_live" -> open(DLiveActivity::class.java, url, specialActivityResultLauncher)

            "type_login" -> open(LoginActivity::class.java, url, loginActivityResultLauncher)

            else -> when {
                url.contains(Const.BASE_URL + "/product/detail.do?") || url.contains(Const.BASE_URL + "/employee/detail.do?") ->
                    open(ProductActivity::class.java, url, productActivityResultLauncher)

                url.contains(Const.BASE_URL + "/product/detail_deal.do?") ->
                    open(DealProductActivity::class.java, url, dealProductActivityResultLauncher)

                else -> open(SubActivity::class.java, url, subActivityResultLauncher)
            }
        }
    }

    private fun open(screen: Class<*>, url: String, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(this, screen)
        intent.putExtra("url", url)
        intent.putExtra("cartCount", viewModel.cartCount.value)
        launcher.launch(intent)
    }
}

/**
 * The special page's JavaScript interface ("specialBridge" of SpecialActivity's web view): the delivery
 * tracking {"TYPE": .., "data": [steps]} (ShowDeliveryTrackingCoroutine: the tracking dialog), on the UI thread.
 */
class SpecialJsonBridge(private val activity: SpecialActivity) {

    @JavascriptInterface
    fun showDeliveryTracking(json: String) {
        val tracking = Gson().fromJson(json, DeliveryTrackingResponse::class.java)
        activity.runOnUiThread {
            activity.lifecycleScope.launch(block = ShowDeliveryTrackingCoroutine(tracking.data, activity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
