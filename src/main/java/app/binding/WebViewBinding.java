/*
 * Pairs a ConstraintLayout root with the CustomWebView inside it, both stored exactly as passed.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.customview.CustomWebView;

public final class WebViewBinding {
    public final ConstraintLayout root;

    public final CustomWebView webView;

    public WebViewBinding(ConstraintLayout root, CustomWebView webView) {
        this.root = root;
        this.webView = webView;
    }

}
