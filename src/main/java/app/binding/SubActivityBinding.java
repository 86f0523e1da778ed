/*
 * Binds the sub screen. bind requires only the web view wv; the constructor then looks up the rest
 * under root and builds nested bindings for the cart badge, drawer user area, header, footer,
 * include layout and title bar. The lookups for the scroll view, loading view, drawer layout and
 * floating top are unchecked and may leave those fields null. The nested SubDrawerBinding,
 * SubHeaderBinding and SubTitleBarBinding binds throw NullPointerException when their own required
 * children are absent, so such a layout fails during construction, after wv was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norronia.mall.R;
import com.norronia.mall.customview.CustomWebView;

public final class SubActivityBinding {
    public final ConstraintLayout root;
    public final CustomWebView webView;
    public final CountBadgeBinding cartBadge;
    public final SubDrawerBinding drawer;
    public final SubHeaderBinding header;
    public final BottomMenuBinding footer;
    public final ScrollView scrollView;
    public final HeaderBinding includeLayout;
    public final SubTitleBarBinding titleBar;
    public final LottieAnimationView loadingView;
    public final DrawerLayout drawerLayout;
    public final View floatingTop;

    /**
     * All lookups happen here, in field order. drawer is the user area bound from R.id.drawer,
     * while drawerLayout is the separate DrawerLayout with id dl.
     */
    public SubActivityBinding(ConstraintLayout root, CustomWebView wv) {
        this.root = root;
        this.webView = wv;
        this.cartBadge = CountBadgeBinding.bind(ViewBindings.findChildViewById(root, R.id.cart_badge));
        this.drawer = SubDrawerBinding.bind(ViewBindings.findChildViewById(root, R.id.drawer));
        this.header = SubHeaderBinding.bind(ViewBindings.findChildViewById(root, R.id.header));
        this.footer = BottomMenuBinding.bind(ViewBindings.findChildViewById(root, R.id.footer));
        this.scrollView = ViewBindings.findChildViewById(root, R.id.scroll_view);
        this.includeLayout = HeaderBinding.bind(ViewBindings.findChildViewById(root, R.id.include_layout));
        this.titleBar = SubTitleBarBinding.bind(ViewBindings.findChildViewById(root, R.id.title_bar));
        this.loadingView = ViewBindings.findChildViewById(root, R.id.loading_view);
        this.drawerLayout = ViewBindings.findChildViewById(root, R.id.dl);
        this.floatingTop = ViewBindings.findChildViewById(root, R.id.floating_top);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SubActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SubActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the activity_sub root itself, then added by
        // hand when asked. bind therefore always receives that root.
        View root = inflater.inflate(R.layout.activity_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in order; the first one missing is named in a
     * NullPointerException. rootView must be a ConstraintLayout.
     */
    public static SubActivityBinding bind(View rootView) {
        int id;
        missingId: {
            // wv is the only child this method checks; every other lookup is left to the
            // constructor.
            id = R.id.wv;
            CustomWebView wv = ViewBindings.findChildViewById(rootView, id);
            if (wv == null) {
                break missingId;
            }
            return new SubActivityBinding((ConstraintLayout) rootView, wv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
