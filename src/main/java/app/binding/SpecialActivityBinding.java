/*
 * Gathers the special screen's views from the caller and, from children of root, builds three
 * nested bindings: the cart badge, the login area and the top layout. drawer and webView are the
 * same objects as dl and wv, so either name reaches the same view.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.R;
import com.norronia.mall.customview.CustomWebView;

public final class SpecialActivityBinding {
    public final ConstraintLayout root;
    public final LogEventBuilder di;
    public final DrawerLayout dl;
    /** The same drawer as dl, under the name the back handler reads. */
    public final DrawerLayout drawer;
    public final ConstraintLayout floatingTop;
    public final BottomMenuBinding footer;
    public final LogEventBuilder header;
    public final ImageView ivLoading;
    public final LottieAnimationView lottieAnimationView;
    public final CustomWebView wv;
    /** The same web view as wv, under the name the result handler reads. */
    public final CustomWebView webView;
    public final SpecialCartBinding cart;
    public final SpecialLoginBinding login;
    public final TopLayoutBinding topLayout;

    public SpecialActivityBinding(ConstraintLayout root, LogEventBuilder di, DrawerLayout dl, ConstraintLayout floatingTop, BottomMenuBinding footer, LogEventBuilder header, ImageView ivLoading, LottieAnimationView lottieAnimationView, CustomWebView wv) {
        this.root = root;
        this.di = di;
        this.dl = dl;
        this.drawer = dl;
        this.floatingTop = floatingTop;
        this.footer = footer;
        this.header = header;
        this.ivLoading = ivLoading;
        this.lottieAnimationView = lottieAnimationView;
        this.wv = wv;
        this.webView = wv;
        // Each nested binding is found among root's descendants by id and then bound.
        // SpecialCartBinding.bind and SpecialLoginBinding.bind cast the found view to
        // ConstraintLayout and throw NullPointerException naming the first required child that is
        // absent. Construction then fails instead of leaving cart or login half filled.
        this.cart = SpecialCartBinding.bind(ViewBindings.findChildViewById(root, R.id.cart_badge));
        this.login = SpecialLoginBinding.bind(ViewBindings.findChildViewById(root, R.id.login_area));
        this.topLayout = TopLayoutBinding.bind(ViewBindings.findChildViewById(root, R.id.top_layout));
    }
}
