/*
 * Relays scroll changes to CustomWebView.dispatchScrollChanged, passing only the new and old
 * vertical offsets and dropping the horizontal ones.
 */
package app.web;

import android.view.View;

import com.norronia.mall.customview.CustomWebView;

public final class ScrollListener implements View.OnScrollChangeListener {

    public final CustomWebView webView;

    public ScrollListener(CustomWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CustomWebView.dispatchScrollChanged(webView, scrollY, oldScrollY);
    }
}
