package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norronia.mall.base.log
import com.norronia.mall.databinding.FragmentTabSpecialBinding
import com.norronia.mall.view.TabSpecialActivity
import com.norronia.mall.viewmodel.SpecialViewModel
import kotlinx.coroutines.launch

/**
 * One tab of TabSpecialActivity: the tab's web page in a WebView. The view model is the
 * activity's, shared by all tabs.
 */
class TabSpecialFragment(val url: String) : Fragment() {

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

    // 앱은 자동 로그인 상태인데 웹이 로그아웃 상태일 때: 저장된 토큰을 확인하고 다시 로그인
    fun checkReLogin() {
        viewModel.updateLoginState(UserLoginCallback("N", 10, this))
    }
}
