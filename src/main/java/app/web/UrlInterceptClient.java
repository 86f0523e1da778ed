/*
 * Decides for each navigation whether the WebView loads the URL. Links starting with "intent" or
 * "Intent" are first launched as browsable activities. Links carrying app schemes or the listed
 * markers are sent to an installed app or to a store search, and are never loaded. A few shop and
 * player URLs are reported to the listener and still load. Any other URL shows the dialog and
 * falls back to the base class's decision.
 */
package app.web;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norronia.mall.base.UtilKt;
import com.norronia.mall.customview.CustomWebView;

import java.net.URISyntaxException;

import kotlin.text.StringsKt;

public final class UrlInterceptClient extends WebViewClient {

    public final Dialog dialog;
    public final WebView webView;
    public final CustomWebView customWebView;

    public UrlInterceptClient(WebView webView, CustomWebView customWebView, Dialog dialog) {
        this.webView = webView;
        this.customWebView = customWebView;
        this.dialog = dialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String url = String.valueOf(request != null ? request.getUrl() : null);
            Intent targetIntent = null;
            // The ignoreCase argument is false, so the two spellings are tested separately; a link
            // starting with "INTENT" matches neither.
            if (StringsKt.startsWith(url, "intent", false) || StringsKt.startsWith(url, "Intent", false)) {
                targetIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector mean only activities
                // that accept browsable intents can be chosen, and the link cannot name a
                // component or selector of its own.
                targetIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                targetIntent.setComponent(null);
                targetIntent.setSelector(null);
            }
            if (targetIntent != null) {
                // A failed launch (the app is not installed) goes on to the intent: branch below,
                // which opens the store page for the intent's package.
                try {
                    webView.getContext().startActivity(targetIntent);
                    return true;
                } catch (Exception e) {
                }
            }

            UtilKt.log("onCreateNewWindow url : " + url);
            if (StringsKt.startsWith(url, "intent:", false)
                    || StringsKt.contains(url, "market://", false)
                    || StringsKt.contains(url, "vguard", false)
                    || StringsKt.contains(url, "droidxantivirus", false)
                    || StringsKt.contains(url, "v3mobile", false)
                    || StringsKt.contains(url, ".apk", false)
                    || StringsKt.contains(url, "mvaccine", false)
                    || StringsKt.contains(url, "smartwall://", false)
                    || StringsKt.contains(url, "nidlogin://", false)
                    || StringsKt.contains(url, "hanatour://", false)
                    || StringsKt.contains(url, "http://m.ahnlab.com/kr/site/download", false)
                    || StringsKt.contains(url, "servicetoss://", false)
                    || StringsKt.contains(url, "payco://", false)) {
                // A URL without an intent fragment parses to an ACTION_VIEW intent whose data is
                // the URL itself, and its package is then null.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (webView.getContext().getPackageManager().resolveActivity(intent, 0) == null) {
                    String packageName = intent.getPackage();
                    if (packageName != null) {
                        Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        webView.getContext().startActivity(intent);
                    }
                } else {
                    // When an activity resolves, a new ACTION_VIEW intent is started with only the
                    // parsed data string, leaving out the parsed package, extras and action.
                    Uri uri = Uri.parse(intent.getDataString());
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    webView.getContext().startActivity(intent);
                }
                // The URL counts as handled whether or not anything was launched.
                return true;
            } else if (StringsKt.contains(url, "https://sclip.us/", false) || StringsKt.contains(url, "https://stage.sclip.us/", false)) {
                // sclip links are left to the WebView
            } else if (StringsKt.contains(url, "https://player.sauceclip.com", false) || StringsKt.contains(url, "https://stage.player.sauceclip.com", false)) {
                // Player links are reported to the listener, yet still return false below, so the
                // WebView loads them as well.
                WebViewCallback listener = customWebView.webViewListener;
                if (listener != null) {
                    listener.onUrlLoading(url);
                }
            } else if (StringsKt.contains(url, "https://www.store.example/product/detail.do?", false)) {
                WebViewCallback listener = customWebView.webViewListener;
                if (listener != null) {
                    listener.onUrlLoading(url);
                }
            } else if (StringsKt.contains(url, "/product/detail.do?", false)) {
                WebViewCallback listener = customWebView.webViewListener;
                if (listener != null) {
                    listener.onUrlLoading(url);
                }
            } else if (StringsKt.contains(url, "/display/plan.do?", false)) {
                WebViewCallback listener = customWebView.webViewListener;
                if (listener != null) {
                    listener.onUrlLoading(url);
                }
            } else {
                // The base WebViewClient returns false here, so the URL loads in the WebView after
                // the dialog is shown.
                dialog.show();
                return super.shouldOverrideUrlLoading(view, request);
            }
            // Reached by the sclip, player, product-detail and plan branches; false lets the
            // WebView load the URL after any listener notice.
            return false;
        } catch (URISyntaxException e) {
            // a link that parseUri cannot read is consumed and ignored
            return true;
        }
    }
}
