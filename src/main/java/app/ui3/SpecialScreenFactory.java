/*
 * Zero-argument function that SpecialActivity uses either to build its view binding or to log out,
 * depending on kind. The binding path inflates the layout and checks the required children in a
 * fixed order: di, dl, floating_top, footer, header, iv_bg, iv_loading, lottieAnimationView, wv.
 * The nested di, footer and header children are wrapped in their own bindings as they are found.
 * The first missing child stops the chain and its resource name goes into a NullPointerException,
 * so a removed or renamed view fails here, right after inflation.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.BottomMenuBinding;
import app.binding.LogEventBuilder;
import app.binding.SpecialActivityBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.R;
import com.norronia.mall.base.UtilKt;
import com.norronia.mall.customview.CustomWebView;
import com.norronia.mall.view.SpecialActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

/**
 * Kind 0 builds a SpecialActivityBinding from activity_special. Any other kind runs the logout
 * steps on the live screen and returns Unit.INSTANCE.
 */
public final class SpecialScreenFactory implements Function0 {
    public final int kind;
    public final SpecialActivity activity;

    public SpecialScreenFactory(SpecialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        SpecialActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // Inflates activity_special and binds its required views.
                    // The layout is inflated without a parent. Its root is later cast to
                    // ConstraintLayout, so the layout root must be one.
                    View view = activity.getLayoutInflater().inflate(R.layout.activity_special, null, false);
                    // id tracks the view currently being looked up. If dl is absent, id stays
                    // R.id.dl and the message names dl.
                    int id = R.id.di;
                    View drawerView = ViewBindings.findChildViewById(view, R.id.di);
                    if (drawerView != null) {
                        // The drawer child is bound through LogEventBuilder.bindDrawer, and the
                        // header later through bindHeader.
                        LogEventBuilder drawer = LogEventBuilder.bindDrawer(drawerView);
                        id = R.id.dl;
                        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, R.id.dl);
                        if (drawerLayout != null) {
                            id = R.id.floating_top;
                            ConstraintLayout floatingTop = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.floating_top);
                            if (floatingTop != null) {
                                id = R.id.footer;
                                View footerView = ViewBindings.findChildViewById(view, R.id.footer);
                                if (footerView != null) {
                                    // footer is wrapped in a BottomMenuBinding, whose rootView
                                    // SpecialTask later hides and shows.
                                    BottomMenuBinding footer = BottomMenuBinding.bind(footerView);
                                    id = R.id.header;
                                    View headerView = ViewBindings.findChildViewById(view, R.id.header);
                                    if (headerView != null) {
                                        LogEventBuilder header = LogEventBuilder.bindHeader(headerView);
                                        id = R.id.iv_bg;
                                        // iv_bg must be present but is not kept in the binding.
                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.iv_bg) != null) {
                                            id = R.id.iv_loading;
                                            ImageView loadingView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_loading);
                                            if (loadingView != null) {
                                                id = R.id.lottieAnimationView;
                                                LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(view,
                                                        R.id.lottieAnimationView);
                                                if (lottieView != null) {
                                                    id = R.id.wv;
                                                    CustomWebView webView = (CustomWebView) ViewBindings.findChildViewById(view, R.id.wv);
                                                    if (webView != null) {
                                                        // The root and the eight found values are passed in
                                                        // the constructor's order. Of the checked views,
                                                        // only iv_bg is left out.
                                                        return new SpecialActivityBinding((ConstraintLayout) view, drawer,
                                                                drawerLayout, floatingTop, footer, header, loadingView,
                                                                lottieView, webView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only after a lookup returned null. getResourceName turns id into its
                    // full package:type/name string.
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    // Logs out, reloads the page and notifies the user.
                    // Logout runs before the reload, so the page is requested again only after
                    // logout. getBinding() must already return a binding here.
                    activity.logout();
                    activity.getBinding().wv.reload();
                    // The toast text is written as escaped Unicode and shown unchanged.
                    UtilKt.toast(activity, "\ub85c\uadf8\uc544\uc6c3 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.");
                    return Unit.INSTANCE;
                }
        }
    }
}
