/*
 * Sets up a WebView for JavaScript pages that may open extra windows, and forwards its events to
 * the one nullable webViewListener field, which callers set after construction. The init block
 * installs the page, chrome and scroll clients once, each holding this view so it can reach the
 * listener when an event arrives. Events that come while the listener is null are dropped, and a
 * file chooser is then reported as not handled.
 */
package com.norronia.mall.customview

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.web.PageEventClient
import app.web.ScrollListener
import app.web.UrlInterceptClient
import app.web.WebViewCallback

/**
 * 쇼핑몰 웹 페이지용 WebView. Page start/finish (PageEventClient), vertical scrolling
 * (ScrollListener), the page title, file choosers and new windows (opened in a dialog whose
 * links go through UrlInterceptClient) are reported to webViewListener.
 */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Each client reads this field when an event arrives rather than capturing it, so setting or
     * clearing it takes effect for the next event without rebuilding the clients.
     */
    @JvmField
    var webViewListener: WebViewCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with multiple-window support, this lets a page's requests for a new window
        // reach onCreateWindow below.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        webViewClient = PageEventClient(this)
        webChromeClient = ChromeClient(this)
        setOnScrollChangeListener(ScrollListener(this))
    }

    private class ChromeClient(val customWebView: CustomWebView) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A null title is not forwarded, so the listener only sees non-null strings.
            if (title != null) customWebView.webViewListener?.onTitleChanged(title)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            val listener = customWebView.webViewListener ?: return false
            // Returning true makes the listener responsible for answering filePathCallback, with
            // null to cancel.
            listener.onFileChooser(filePathCallback)
            return true
        }

        /** A page's new window opens in a full-screen dialog; closing either closes both. */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val context = view.context
            val newWebView = WebView(context)
            newWebView.settings.javaScriptEnabled = true
            val dialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
            dialog.setContentView(newWebView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Destroying on dismiss ties the popup WebView's life to the dialog, so it is not
            // reused after the dialog closes.
            dialog.setOnDismissListener { newWebView.destroy() }
            newWebView.webViewClient = UrlInterceptClient(newWebView, customWebView, dialog)
            newWebView.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView?) {
                    // A page calling window.close() ends here, and dismissing runs the listener
                    // above, which destroys the WebView.
                    dialog.dismiss()
                }
            }
            // The popup's content loads into newWebView only after it is placed in the transport
            // and the message is sent. Returning true then confirms that the window was created.
            val transport = resultMsg.obj as WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }
    }

    companion object {
        /** Reports a vertical scroll of the page (the horizontal offsets are not used). */
        @JvmStatic
        fun dispatchScrollChanged(webView: CustomWebView, scrollY: Int, oldScrollY: Int) {
            webView.webViewListener?.onScrollChanged(0, scrollY, 0, oldScrollY)
        }
    }
}
