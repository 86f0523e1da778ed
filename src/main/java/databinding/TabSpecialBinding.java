package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.norronia.mall.R;

import app.binding.BottomBannerBinding;
import app.binding.BottomMenuBinding;
import app.binding.CountBadgeBinding;
import app.binding.LogEventBuilder;
import app.binding.TabBarBinding;
import app.binding.TabFooterBinding;
import app.binding.TabHeaderBinding;
import app.binding.TabSideMenuBinding;
import app.binding.TabUserInfoBinding;

/**
 * Views of the tab special screen (activity_tab_special). The footer and header are the bottom
 * menu and header includes, seen through the tab screen's own footer and header views.
 */
public final class TabSpecialBinding {
    public final ConstraintLayout root;
    public final LogEventBuilder di;
    public final DrawerLayout dl;
    public final TabFooterBinding footer;
    public final TabHeaderBinding header;
    public final LottieAnimationView lottieAnimationView;
    public final View dimView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final ContentLoadingProgressBar layoutLoadingContainer;
    public final CountBadgeBinding cartBadge;
    public final TabUserInfoBinding userInfo;
    public final BottomBannerBinding bottomBanner;
    public final TabBarBinding tabBar;
    public final View loadingView;
    /** The drawer, the tab row and the native dim under the names the back handler, OptionCallback and the listeners use. */
    public final DrawerLayout drawer;
    public final DrawerLayout drawerLayout;
    public final TabLayout tabs;
    public final View menuButton;
    public final TabSideMenuBinding sideMenu;
    /** The scroll view holding the side menu. */
    public final ScrollView scrollContainer;

    /**
     * Takes the views that were already found (the order app.binding.TabSpecialBinding uses) and
     * looks up the screen's other views in root.
     */
    public TabSpecialBinding(ConstraintLayout root, LogEventBuilder di, DrawerLayout dl, BottomMenuBinding footer, LogEventBuilder header, LottieAnimationView lottieAnimationView, View nativeDim, TabLayout tl, ViewPager2 vp) {
        this.root = root;
        this.di = di;
        this.dl = dl;
        this.footer = TabFooterBinding.bind(footer.root);
        this.header = TabHeaderBinding.bind((View) header.rootView);
        this.lottieAnimationView = lottieAnimationView;
        this.dimView = nativeDim;
        this.tabLayout = tl;
        this.viewPager = vp;
        this.layoutLoadingContainer = ViewBindings.findChildViewById(root, R.id.layout_loading_container);
        this.cartBadge = CountBadgeBinding.bind(ViewBindings.findChildViewById(root, R.id.cart_badge));
        this.userInfo = TabUserInfoBinding.bind(ViewBindings.findChildViewById(root, R.id.user_info));
        this.bottomBanner = BottomBannerBinding.bind(ViewBindings.findChildViewById(root, R.id.bottom_banner));
        this.tabBar = TabBarBinding.bind(ViewBindings.findChildViewById(root, R.id.tab_bar));
        this.loadingView = ViewBindings.findChildViewById(root, R.id.loading_view);
        this.drawer = dl;
        this.drawerLayout = dl;
        this.tabs = tl;
        this.menuButton = nativeDim;
        this.sideMenu = new TabSideMenuBinding(ViewBindings.findChildViewById(root, R.id.di));
        this.scrollContainer = ViewBindings.findChildViewById(root, R.id.scroll_view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static TabSpecialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabSpecialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_tab_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds activity_tab_special as app.binding.TabSpecialBinding does, then the tab screen's views.
     */
    public static TabSpecialBinding bind(View rootView) {
        app.binding.TabSpecialBinding b = app.binding.TabSpecialBinding.bind(rootView);
        return new TabSpecialBinding(b.root, b.di, b.dl, b.footer, b.header, b.lottieAnimationView, b.nativeDim, b.tl, b.vp);
    }
}
