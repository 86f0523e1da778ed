/*
 * Passes WebView page events to whatever listener the CustomWebView's webViewListener field holds
 * at that moment, so setting or clearing the listener later takes effect. Page start and finish
 * are reported only for non-null URLs, and every link navigation is logged, reported and kept from
 * loading in this WebView.
 */
package app.web;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.customview.CustomWebView;

public final class PageEventClient extends WebViewClient {

    public final CustomWebView customWebView;

    public PageEventClient(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url != null) {
            WebViewCallback listener = customWebView.webViewListener;
            if (listener != null) {
                listener.onPageFinished(url);
            }
        }
        // The listener hears about the finish before the base class, while onPageStarted runs the
        // base class first.
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url != null) {
            WebViewCallback listener = customWebView.webViewListener;
            if (listener != null) {
                listener.onPageStarted(url);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        UtilKt.log("url : " + (request != null ? request.getUrl() : null));
        WebViewCallback listener = customWebView.webViewListener;
        if (listener != null) {
            // A null request is reported as the text "null", because String.valueOf turns a null
            // reference into that string.
            listener.onUrlLoading(String.valueOf(request != null ? request.getUrl() : null));
        }
        // Returning true stops the WebView from loading the link, so the listener alone decides
        // what happens to it.
        return true;
    }

}
