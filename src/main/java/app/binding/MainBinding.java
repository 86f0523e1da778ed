package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the main screen, each assigned once by the constructor and never reassigned.
 */
public final class MainBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final ConstraintLayout toolbar;

    /**
     * navHeader and topHeader are LogEventBuilder objects whose untyped slots may hold views; cast
     * each slot to the view type it actually carries.
     */
    public final LogEventBuilder navHeader;

    public final DrawerLayout drawer;

    public final FrameLayout contentFrame;

    public final FrameLayout bottomFrame;

    public final CartUpdateTask2 navInclude;

    public final LogEventBuilder topHeader;

    public final ImageView badgeIcon;

    public final ImageView searchIcon;

    public final ImageView menuIcon;

    public final ImageView closeIcon;

    public final LottieAnimationView loadingView;

    public final View overlay;

    /**
     * 탭 레이아웃
     */
    public final TabLayout tabs;

    public final ImageView cartIcon;

    public final ImageView logoIcon;

    /**
     * 뷰 페이저
     */
    public final ViewPager2 pager;

    /**
     * Several arguments share a type, so swapping two ImageView or LogEventBuilder arguments still
     * compiles but binds the wrong view.
     */
    public MainBinding(ConstraintLayout root, View divider, ConstraintLayout toolbar, LogEventBuilder navHeader, DrawerLayout drawer, FrameLayout contentFrame, FrameLayout bottomFrame, CartUpdateTask2 navInclude, LogEventBuilder topHeader, ImageView badgeIcon, ImageView searchIcon, ImageView menuIcon, ImageView closeIcon, LottieAnimationView loadingView, View overlay, TabLayout tabs, ImageView cartIcon, ImageView logoIcon, ViewPager2 pager) {
        this.root = root;
        this.divider = divider;
        this.toolbar = toolbar;
        this.navHeader = navHeader;
        this.drawer = drawer;
        this.contentFrame = contentFrame;
        this.bottomFrame = bottomFrame;
        this.navInclude = navInclude;
        this.topHeader = topHeader;
        this.badgeIcon = badgeIcon;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.closeIcon = closeIcon;
        this.loadingView = loadingView;
        this.overlay = overlay;
        this.tabs = tabs;
        this.cartIcon = cartIcon;
        this.logoIcon = logoIcon;
        this.pager = pager;
    }

}
