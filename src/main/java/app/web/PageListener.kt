package app.web

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import com.norronia.mall.base.log

/**
 * A screen's listener on its web view's page client: a link the page follows goes to [onLink], a reload reloads the
 * web view, an error is logged under [errorLabel], the page's start and end run [onStarted] and [onFinished], and its
 * file input goes to [onFileChooser] (by default it is answered with no file). Scroll, title and dismiss events are
 * not used by these screens.
 */
class PageListener(
    private val webView: WebView,
    private val errorLabel: String,
    private val onLink: (String) -> Unit,
    private val onStarted: () -> Unit = {},
    private val onFinished: () -> Unit = {},
    private val onFileChooser: (ValueCallback<Array<Uri>>) -> Unit = { it.onReceiveValue(null) },
) : WebViewCallback {
    override fun onPageStarted(url: String) = onStarted()
    override fun onPageFinished(url: String) = onFinished()
    override fun onPageError(error: String) = log("$errorLabel : $error")
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {}
    override fun onReload() = webView.reload()
    override fun onDismiss() {}
    override fun onFileChooser(uploadMessage: ValueCallback<Array<Uri>>) = onFileChooser.invoke(uploadMessage)
    override fun onTitleChanged(title: String) {}
    override fun onUrlLoading(url: String) = onLink(url)
}
