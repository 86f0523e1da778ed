package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.web.PageListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norronia.mall.base.BannerData
import com.norronia.mall.base.PopUpData
import com.norronia.mall.base.log
import com.norronia.mall.databinding.FragmentTabSpecialBinding
import com.norronia.mall.view.TabSpecialActivity
import com.norronia.mall.viewmodel.SpecialViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * One tab of TabSpecialActivity: the tab's web page in a WebView. The view model is the
 * activity's, shared by all tabs.
 */
class TabSpecialFragment() : Fragment() {
    // The tab's url rides in the arguments, so that the copy the system re-creates after a rotation or a process restore shows the same page.
    constructor(url: String) : this() { arguments = bundleOf("url" to url) }
    val url: String get() = requireArguments().getString("url")!!

    val viewModel: SpecialViewModel by activityViewModels()
    lateinit var binding: FragmentTabSpecialBinding
    lateinit var tabSpecialActivity: TabSpecialActivity

    // The tab is loading (SpecialTabRunnable 0 sets it, any other kind clears it).
    var isTabLoaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tabSpecialActivity = context as TabSpecialActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabSpecialBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.addJavascriptInterface(SpecialWebBridge(this), "brazeBridge")
        // 페이지가 보내는 장바구니 수·로그인 상태, 팝업 목록, 배너 목록 (TabSpecialJsonBridge)
        binding.webView.addJavascriptInterface(TabSpecialJsonBridge(this), "tabSpecialBridge")
        // A link the tab page follows goes to the screen's routing (tab jumps, product pages, other screens).
        binding.webView.webViewListener = PageListener(binding.webView, "tab special page error", { tabSpecialActivity.moveUrl(it) })
        binding.swipeRefresh.setOnRefreshListener {
            binding.webView.reload()
            lifecycleScope.launch { hideLoading(this@TabSpecialFragment) }
        }
        log("tab special fragment : $url")
        binding.webView.loadUrl(pendingUrl ?: url)
    }

    // A URL handed over before the tab's view exists is loaded when the view is created.
    private var pendingUrl: String? = null

    fun navigateTo(url: String) {
        if (::binding.isInitialized) binding.webView.loadUrl(url) else pendingUrl = url
    }

    // TabSpecialActivity hands the sub-category and category URLs to their tab.
    fun moveUrl(url: String) {
        navigateTo(url)
    }
}

/**
 * The tab page's JavaScript interface ("tabSpecialBridge" of TabSpecialFragment's web view): its CART_CNT /
 * IS_LOGIN JSON (FragmentCartCoroutine: the cart count, then a silent re-login when the web session ended
 * while auto-login is on), a popup list [{imgUrl, link, title}] (showListDialog) and a banner list [{link,
 * type, imgUrl, title, subTitle}] under its image path (showUrlDialog). Each call runs on the UI thread.
 */
class TabSpecialJsonBridge(private val fragment: TabSpecialFragment) {

    @JavascriptInterface
    fun setCartCount(json: String) = fragment.tabSpecialActivity.runOnUiThread {
        fragment.lifecycleScope.launch(block = FragmentCartCoroutine(fragment, json, null) as suspend CoroutineScope.() -> Unit)
    }

    @JavascriptInterface
    fun showPopups(json: String) {
        val popups: List<PopUpData> = Gson().fromJson(json, object : TypeToken<List<PopUpData>>() {}.type)
        fragment.tabSpecialActivity.runOnUiThread { showListDialog(fragment, popups) }
    }

    @JavascriptInterface
    fun showBanners(imagePath: String?, json: String) {
        val banners: List<BannerData> = Gson().fromJson(json, object : TypeToken<List<BannerData>>() {}.type)
        fragment.tabSpecialActivity.runOnUiThread { showUrlDialog(imagePath, banners, fragment) }
    }
}
