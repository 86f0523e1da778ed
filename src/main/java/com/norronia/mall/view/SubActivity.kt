package com.norronia.mall.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.session.ThumbnailFetcher
import app.analytics.MenuRegistry
import app.binding.SubActivityBinding
import app.ui3.BackPressedHandler
import app.ui3.SubActivityBridge
import app.ui3.SubActivityCallback
import app.ui3.SubActivityResultHandler
import app.ui3.SubActivityTask
import app.ui3.SubFileChooserCallback
import app.ui3.SubJsonBridge
import app.ui3.SubScreenBinder
import com.norronia.mall.base.Const
import com.norronia.mall.base.getCookieValue
import com.norronia.mall.base.log
import kotlinx.coroutines.launch
import com.norronia.mall.viewmodel.SubViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ProductFragment

/**
 * 일반 웹 페이지 화면 (MainActivity.moveUrl 의 기본 분기). The page named by the intent's "url" opens in
 * the web view; the page talks to the app through the "subBridge" interface (cart count and log-in
 * state, page moves) and the Braze bridge. Back steps through the web history, then returns the
 * cart count to the caller.
 */
@AndroidEntryPoint
class SubActivity : HiltActivity(12) {
    val binding by lazy { SubActivityBinding.inflate(layoutInflater) }
    val viewModel: SubViewModel by viewModels()

    /** The web page's pending file chooser; answered by SubFileChooserCallback / SubActivityResultHandler. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Every url this screen has opened, in order (read by the back handling of Naver checkout pages). */
    val webHistoryList = ArrayList<String>()

    lateinit var settingActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var notificationActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var systemSettingActivity: ActivityResultLauncher<Intent>

    lateinit var contactActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var fileChooserActivityResultLauncher: ActivityResultLauncher<Intent>

    // Back closes the drawer, a layer popup, then steps through the web history (BackPressedHandler 6).
    val backPressedCallback = BackPressedHandler(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        intent.getStringExtra("cartCount")?.let { viewModel.reviewState.value = it }

        // SubActivityResultHandler: 2 settings, 5 notices, 1 log-in, 3 the system's notification settings.
        val contract = ActivityResultContracts.StartActivityForResult()
        settingActivityResultLauncher = registerForActivityResult(contract, SubActivityResultHandler(this, 2))
        notificationActivityResultLauncher = registerForActivityResult(contract, SubActivityResultHandler(this, 5))
        loginActivityResultLauncher = registerForActivityResult(contract, SubActivityResultHandler(this, 1))
        systemSettingActivity = registerForActivityResult(contract, SubActivityResultHandler(this, 3))
        // 4 a picked contact (the page's TO_NAME / TO_MOBILE); any other kind answers the page's file chooser.
        contactActivityResultLauncher = registerForActivityResult(contract, SubActivityResultHandler(this, 4))
        fileChooserActivityResultLauncher = registerForActivityResult(contract, SubActivityResultHandler(this, 6))
        // The badge shows the count the pages send (SubActivityCallback 0).
        viewModel.reviewState.observe(this) { SubActivityCallback(this, 0).invoke(it) }

        // The page's cart count / IS_LOGIN, page-move and delivery-tracking JSON (SubJsonBridge), and the
        // drawer, cart badge and title bar buttons (SubScreenBinder).
        binding.webView.addJavascriptInterface(SubJsonBridge(this), "subBridge")
        // The web view keeps its PageEventClient: a link the page follows comes back here to be routed (moveUrl);
        // each page's start and end set the header from its menu entry (SubActivityTask 6 / 7, applyPageConfig).
        binding.webView.webViewListener = app.web.PageListener(binding.webView, "page error", ::moveUrl,
            SubActivityTask(this, 6)::run, SubActivityTask(this, 7)::run, ::openFileChooser)
        SubScreenBinder(this)()
        binding.webView.addJavascriptInterface(SubActivityBridge(this), "brazeBridge")

        loadUrl(intent.getStringExtra("url") ?: Const.HOME_URL)
    }

    override fun onResume() {
        super.onResume()
        // The recent product's thumbnail (ThumbnailFetcher, then SubActivityCallback 3); without one the placeholder.
        val pbCode = CookieManager.getInstance().getCookie(Const.BASE_URL)?.let { getCookieValue(it, "_rcntPrd") }
            ?.split("~")?.lastOrNull()?.split(";")?.firstOrNull()
        if (pbCode.isNullOrEmpty()) showRecentIcon()
        else lifecycleScope.launch { ThumbnailFetcher(viewModel, pbCode, SubActivityCallback(this@SubActivity, 3))() }
    }

    /** Loads a page in this screen's web view and remembers it. */
    fun loadUrl(url: String) {
        webHistoryList.add(url)
        binding.webView.loadUrl(url)
    }

    /**
     * Pages of another kind go back to MainActivity (which routes them) through the result "url";
     * phone links dial; sub pages open here.
     */
    fun moveUrl(url: String) {
        log("moveUrl sub : $url")
        when {
            url == Const.TO_HOME -> navigateTo(Const.HOME_URL)
            url.contains("tel:") -> startActivity(Intent(Intent.ACTION_DIAL, url.toUri()))
            MenuRegistry.resolveMenuType(url) == Const.TYPE_LOGIN ->
                loginActivityResultLauncher.launch(Intent(this, LoginActivity::class.java).apply { putExtra("url", url) })
            MenuRegistry.resolveMenuType(url) != Const.TYPE_SUB -> navigateTo(url)
            else -> loadUrl(url)
        }
    }

    /** Closes this screen and hands url (and the cart count) to the caller, which opens it. */
    fun navigateTo(url: String) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("cartCount", viewModel.reviewState.value)
        setResult(RESULT_OK, intent)
        finish()
    }

    /** Reads the cart count stored at log-in into the view model. */
    fun loadCartCount() {
        viewModel.loadCartCount { viewModel.reviewState.value = it }
    }

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /** The page's title and the header's back, home, search and cart buttons as its menu entry asks. */
    fun applyPageConfig(url: String) {
        log("applyPageConfig : $url")
        val menu = MenuRegistry.findMenuByUrl(url)
        binding.header.titleText.text = menu.title
        binding.header.backButton.isVisible = menu.back
        binding.header.homeButton.isVisible = menu.home
        binding.header.searchButton.isVisible = menu.search
        binding.cartBadge.root.isVisible = menu.cart
    }

    /**
     * The page's file input: the app's photo gallery with its crop (SubFileChooserCallback) where the photos may be
     * read, else the system's picker (SubActivityResultHandler); either answers filePathCallback once.
     */
    fun openFileChooser(callback: ValueCallback<Array<Uri>>) {
        filePathCallback = callback
        val photos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(this, photos) == PackageManager.PERMISSION_GRANTED) {
            ProductFragment(null, 3, SubFileChooserCallback(this, 0)).show(supportFragmentManager, "")
        } else {
            fileChooserActivityResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
    }

    /** No recent-product thumbnail: the footer shows its placeholder instead of the image. */
    fun showRecentIcon() {
        binding.footer.imageView.visibility = android.view.View.GONE
        binding.footer.placeholder.visibility = android.view.View.VISIBLE
    }

    suspend fun refreshUserInfo() {
        binding.webView.reload()
    }

    suspend fun refreshContent() {
        loadCartCount()
    }
}
