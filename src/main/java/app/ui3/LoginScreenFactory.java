/*
 * Zero-argument function that LoginActivity uses either to create its view binding or to close the
 * screen, depending on kind. To build the binding, it inflates the layout and looks up each
 * required child in a fixed order: floating_top, header, iv_bg, iv_loading, wv. It returns the
 * binding only when every lookup succeeds. The first missing view ends the chain, and its resource
 * name goes into a NullPointerException.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LoginActivityBinding;
import app.binding.LoginHeaderBinding;

import com.norronia.mall.R;
import com.norronia.mall.customview.CustomWebView;
import com.norronia.mall.view.LoginActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

/**
 * Kind 0 builds a LoginActivityBinding from activity_login. Any other kind finishes the activity
 * and returns Unit.INSTANCE.
 */
public final class LoginScreenFactory implements Function0 {
    public final int kind;
    public final LoginActivity activity;

    public LoginScreenFactory(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        LoginActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Inflates activity_login and binds its required views.
                    // The layout is inflated without a parent. Its root must be a ConstraintLayout
                    // because of the cast in the binding constructor.
                    View view = activity.getLayoutInflater().inflate(R.layout.activity_login, null, false);
                    // id always holds the view currently being looked up, so after a failed lookup
                    // it names the missing view. For example, if header is absent, id stays
                    // R.id.header and the message names header.
                    int id = R.id.floating_top;
                    ConstraintLayout floatingTop = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.floating_top);
                    if (floatingTop != null) {
                        id = R.id.header;
                        View headerView = ViewBindings.findChildViewById(view, R.id.header);
                        if (headerView != null) {
                            // The header child is wrapped in its own LoginHeaderBinding before the
                            // lookups continue.
                            LoginHeaderBinding header = LoginHeaderBinding.bind(headerView);
                            id = R.id.iv_bg;
                            // iv_bg must be present but is not kept in the binding.
                            if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_bg) != null) {
                                id = R.id.iv_loading;
                                ImageView loadingView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_loading);
                                if (loadingView != null) {
                                    id = R.id.wv;
                                    CustomWebView webView = (CustomWebView) ViewBindings.findChildViewById(view, R.id.wv);
                                    if (webView != null) {
                                        // The root and the four found views are passed in the
                                        // order the binding constructor expects.
                                        return new LoginActivityBinding((ConstraintLayout) view, floatingTop, header,
                                                loadingView, webView);
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null. getResourceName turns id into its
                    // full package:type/name string.
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    // finish only asks the system to close the activity, and Unit.INSTANCE is
                    // returned at once.
                    activity.finish();
                    return Unit.INSTANCE;
                }
        }
    }
}
