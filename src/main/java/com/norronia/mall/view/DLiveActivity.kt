package com.norronia.mall.view

import android.app.PictureInPictureParams
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import app.web.PageListener

import dagger.hilt.android.AndroidEntryPoint
import app.binding.WebViewBinding
import app.ui2.ViewBindingFactory
import app.ui3.BackPressedHandler
import com.norronia.mall.base.log

/**
 * Live commerce page (type_d_live): the intent's url in a WebView. Back goes to
 * picture-in-picture (BackPressedHandler mode 0) instead of closing.
 */
@AndroidEntryPoint
class DLiveActivity : HiltActivity(0) {
    // activity_dlive, inflated by ViewBindingFactory (index 2).
    val binding by lazy { ViewBindingFactory(2, this).invoke() as WebViewBinding }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, BackPressedHandler(this, 0))

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        // A product link tapped on the live page is kept for MainActivity (PendingLiveLink),
        // which opens it when it resumes; the live goes on in picture-in-picture meanwhile.
        binding.webView.webViewListener = PageListener(binding.webView, "d live page error", { url ->
            PendingLiveLink.url = url
            PendingLiveLink.pending = true
            enterPictureInPicture()
        })

        val url = intent.getStringExtra("url")
        log("d live url : $url")
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    // The live page keeps playing in a small window; the portrait 9:16 frame of the live player.
    fun enterPictureInPicture() {
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(9, 16)).build())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        log("d live pip : $isInPictureInPictureMode")
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
