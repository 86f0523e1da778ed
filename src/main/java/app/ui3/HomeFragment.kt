package app.ui3

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import app.web.WebViewCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.session.loadUserData
import com.norronia.mall.databinding.FragmentHomeBinding
import com.norronia.mall.view.MainActivity
import com.norronia.mall.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * One main tab: the tab's web page in a WebView. The view model is MainActivity's, shared by all
 * tabs.
 */
class HomeFragment(val url: String) : Fragment() {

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
        binding.swipeRefresh.setOnRefreshListener { binding.webView.reload() }
        // 페이지 안에서 누른 링크는 MainActivity의 URL 라우팅으로 연다 (탭 URL이면 그 탭을 고른다)
        binding.webView.webViewListener = object : WebViewCallback {
            override fun onPageStarted(url: String) {}
            override fun onPageFinished(url: String) {
                binding.swipeRefresh.isRefreshing = false
            }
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
        binding.webView.loadUrl(url)
    }

    // 앱은 자동 로그인 상태인데 웹이 로그아웃 상태일 때: 저장된 토큰을 확인하고 다시 로그인
    fun checkReLogin() {
        viewModel.viewModelScope.launch { loadUserData(viewModel, MainEventHandler(this@HomeFragment, 0)) }
    }
}
