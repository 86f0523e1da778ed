/*
 * Holds the views of a web page screen with pull-to-refresh: an image, a SwipeRefreshLayout and a
 * CustomWebView under a ConstraintLayout root.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norronia.mall.customview.CustomWebView;

public final class WebPageBinding {
    public final ImageView image;
    public final SwipeRefreshLayout swipe_refresh;
    public final CustomWebView webView;
    public final ConstraintLayout root;

    /**
     * Does no lookup or null check, so callers must pass views already found; the root field takes
     * the argument named root.
     */
    public WebPageBinding(ConstraintLayout rootView,
                          ConstraintLayout root,
                          ImageView image,
                          SwipeRefreshLayout swipe_refresh,
                          CustomWebView webView) {
        this.root = root;
        this.image = image;
        this.swipe_refresh = swipe_refresh;
        this.webView = webView;
    }
}
