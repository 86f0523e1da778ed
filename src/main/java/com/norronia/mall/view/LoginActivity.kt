package com.norronia.mall.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.binding.LoginActivityBinding
import app.ui3.BrazeLoginBridge
import app.ui3.LoginClickListener
import app.ui3.LoginJsonBridge
import app.ui3.LoginScreenFactory
import app.ui3.LoginViewHandler
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 로그인 화면: the shop's log-in (or sign-up) page in a web view. The page hands the log-in data
 * JSON to "loginBridge".setLoginData (saved by LoginDataSaver) and its cart count / IS_LOGIN JSON
 * to setCartCount; on success the caller gets RESULT_OK with isLoginRefresh.
 */
@AndroidEntryPoint
class LoginActivity : HiltActivity(3) {
    val binding by lazy { LoginScreenFactory(this, 0).invoke() as LoginActivityBinding }
    val viewModel: LoginViewModel by viewModels()

    @JvmField
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The header's cart count (LoginViewHandler 0) and, for a stored user with biometric log-in on, the
        // biometric prompt (LoginViewHandler 1).
        viewModel.cartCount.observe(this) { LoginViewHandler(this, 0).invoke(it) }
        intent.getStringExtra("cartCount")?.let { viewModel.cartCount.value = it }
        viewModel.checkLoginState(LoginViewHandler(this, 1))

        // The page's log-in data and cart count JSON (LoginResultTask) and its SNS log-in buttons
        // (LoginActionRunnable).
        binding.webView.addJavascriptInterface(LoginJsonBridge(this), "loginBridge")
        binding.webView.addJavascriptInterface(BrazeLoginBridge(this), "brazeBridge")

        // The floating button scrolls the page back to the top (LoginClickListener's default kind).
        binding.floatingTop.setOnClickListener(LoginClickListener(this, 4))

        loadUrl(intent.getStringExtra("url") ?: Const.LOGIN_URL)
    }

    fun loadUrl(url: String) {
        binding.webView.loadUrl(url)
    }

    /** Home and other pages leave the log-in screen: the caller opens url. */
    fun moveUrl(url: String) {
        log("moveUrl login : $url")
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("cartCount", viewModel.cartCount.value)
        intent.putExtra("isLoginRefresh", viewModel.needsRefresh)
        setResult(RESULT_OK, intent)
        finish()
    }
}
