package app.ui3

import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import app.web.WebViewCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.session.loadUserData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norronia.mall.base.BannerData
import com.norronia.mall.base.DeliveryTrackingResponse
import com.norronia.mall.databinding.FragmentHomeBinding
import com.norronia.mall.view.MainActivity
import com.norronia.mall.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

/**
 * One main tab: the tab's web page in a WebView. The view model is MainActivity's, shared by all
 * tabs.
 */
class HomeFragment() : Fragment() {
    // The tab's url rides in the arguments, so that the copy the system re-creates after a rotation or a process restore shows the same page.
    constructor(url: String) : this() { arguments = bundleOf("url" to url) }
    val url: String get() = requireArguments().getString("url")!!

    val viewModel: MainViewModel by activityViewModels()
    lateinit var binding: FragmentHomeBinding
    lateinit var mainActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mainActivity = context as MainActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 당겨서 새로고침: 다시 읽고, 로딩 이미지를 잠시 보인 뒤 새로고침 표시를 끈다 (runLoadingOverlay)
        binding.swipeRefresh.setOnRefreshListener {
            binding.webView.reload()
            lifecycleScope.launch { runLoadingOverlay(this@HomeFragment) }
        }
        // 페이지 안에서 누른 링크는 MainActivity의 URL 라우팅으로 연다 (탭 URL이면 그 탭을 고른다)
        binding.webView.webViewListener = object : WebViewCallback {
            override fun onPageStarted(url: String) {}
            override fun onPageFinished(url: String) {}
            override fun onPageError(error: String) {}
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
            override fun onReload() {}
            override fun onDismiss() {}
            override fun onFileChooser(uploadMessage: ValueCallback<Array<Uri>>) {}
            override fun onTitleChanged(title: String) {}
            override fun onUrlLoading(url: String) {
                mainActivity.moveUrl(url)
            }
        }
        // 페이지의 Braze 메시지 (다른 화면과 같은 이름)
        binding.webView.addJavascriptInterface(HomeBrazeBridge(), "brazeBridge")
        // 페이지가 보내는 장바구니 수·로그인 상태, 회원 정보, 배송 조회, 배너 목록 (HomeJsonBridge)
        binding.webView.addJavascriptInterface(HomeJsonBridge(this), "homeBridge")
        binding.webView.loadUrl(url)
    }

    // 앱은 자동 로그인 상태인데 웹이 로그아웃 상태일 때: 저장된 토큰을 확인하고 다시 로그인
    fun checkReLogin() {
        viewModel.viewModelScope.launch { loadUserData(viewModel, MainEventHandler(this@HomeFragment, 0)) }
    }
}

/**
 * The tab page's JavaScript interface ("homeBridge" of HomeFragment's web view): its CART_CNT / IS_LOGIN
 * JSON (HomeCartCoroutine: the cart count, then a silent re-login when the web session ended while
 * auto-login is on), the member's CM_SEQ / GRADE JSON (setBrazeUser), the delivery tracking
 * {"TYPE": .., "data": [steps]} (ShowListFragmentTask) and a banner list [{link, type, imgUrl, title,
 * subTitle}] under its image path (ShowDialogTask). Each call runs on the UI thread.
 */
class HomeJsonBridge(private val fragment: HomeFragment) {

    @JavascriptInterface
    fun setCartCount(json: String) = fragment.mainActivity.runOnUiThread {
        fragment.lifecycleScope.launch(block = HomeCartCoroutine(null, fragment, json) as suspend CoroutineScope.() -> Unit)
    }

    @JavascriptInterface
    fun setBrazeUser(json: String) = fragment.mainActivity.runOnUiThread {
        fragment.lifecycleScope.launch { app.ui3.setBrazeUser(json, fragment) }
    }

    @JavascriptInterface
    fun showDeliveryTracking(json: String) {
        val tracking = Gson().fromJson(json, DeliveryTrackingResponse::class.java)
        fragment.mainActivity.runOnUiThread { ShowListFragmentTask(tracking.data, fragment).run() }
    }

    @JavascriptInterface
    fun showBanners(imagePath: String?, json: String) {
        val banners: List<BannerData> = Gson().fromJson(json, object : TypeToken<List<BannerData>>() {}.type)
        fragment.mainActivity.runOnUiThread { ShowDialogTask(imagePath, banners, fragment).run() }
    }
}
