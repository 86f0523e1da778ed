/*
 * Groups the login screen's views: the caller supplies four of them, and the constructor finds and
 * binds the login area.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;
import com.norronia.mall.customview.CustomWebView;

public final class LoginActivityBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout floatingTop;
    public final LoginHeaderBinding header;
    public final ImageView loadingView;
    public final CustomWebView webView;
    public final LoginLayoutBinding loginLayout;

    public LoginActivityBinding(ConstraintLayout root, ConstraintLayout floatingTop, LoginHeaderBinding header, ImageView loadingView, CustomWebView webView) {
        this.root = root;
        this.floatingTop = floatingTop;
        this.header = header;
        this.loadingView = loadingView;
        this.webView = webView;
        // LoginLayoutBinding.bind throws a NullPointerException when the login button is missing,
        // so that failure surfaces from this constructor.
        this.loginLayout = LoginLayoutBinding.bind(ViewBindings.findChildViewById(root, R.id.login_layout));
    }
}
