package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.norronia.mall.R;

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

    public final BottomMenuBinding navInclude;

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
    public MainBinding(ConstraintLayout root, View divider, ConstraintLayout toolbar, LogEventBuilder navHeader, DrawerLayout drawer, FrameLayout contentFrame, FrameLayout bottomFrame, BottomMenuBinding navInclude, LogEventBuilder topHeader, ImageView badgeIcon, ImageView searchIcon, ImageView menuIcon, ImageView closeIcon, LottieAnimationView loadingView, View overlay, TabLayout tabs, ImageView cartIcon, ImageView logoIcon, ViewPager2 pager) {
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

    public ConstraintLayout getRoot() {
        return root;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child of activity_main in the constructor's order; the first one
     * missing is named in a NullPointerException. The drawer menu (di) and the header are bound
     * by LogEventBuilder, the footer by BottomMenuBinding.
     */
    public static MainBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.animationDim;
            View animationDim = ViewBindings.findChildViewById(rootView, id);
            if (animationDim == null) {
                break missingId;
            }
            id = R.id.container_cv;
            ConstraintLayout containerCv = ViewBindings.findChildViewById(rootView, id);
            if (containerCv == null) {
                break missingId;
            }
            id = R.id.di;
            View di = ViewBindings.findChildViewById(rootView, id);
            if (di == null) {
                break missingId;
            }
            LogEventBuilder navHeader = LogEventBuilder.bindMenu(di);
            id = R.id.dl;
            DrawerLayout dl = ViewBindings.findChildViewById(rootView, id);
            if (dl == null) {
                break missingId;
            }
            id = R.id.fl_close;
            FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
            if (flClose == null) {
                break missingId;
            }
            id = R.id.fl_close2;
            FrameLayout flClose2 = ViewBindings.findChildViewById(rootView, id);
            if (flClose2 == null) {
                break missingId;
            }
            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            BottomMenuBinding navInclude = BottomMenuBinding.bind(footer);
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            LogEventBuilder topHeader = LogEventBuilder.bindHeader(header);
            id = R.id.iv_ad;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }
            id = R.id.iv_banner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.iv_event;
            ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) {
                break missingId;
            }
            id = R.id.iv_event2;
            ImageView ivEvent2 = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent2 == null) {
                break missingId;
            }
            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R.id.native_dim;
            View nativeDim = ViewBindings.findChildViewById(rootView, id);
            if (nativeDim == null) {
                break missingId;
            }
            id = R.id.tl;
            TabLayout tl = ViewBindings.findChildViewById(rootView, id);
            if (tl == null) {
                break missingId;
            }
            id = R.id.tv_close;
            ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }
            id = R.id.tv_close2;
            ImageView tvClose2 = ViewBindings.findChildViewById(rootView, id);
            if (tvClose2 == null) {
                break missingId;
            }
            id = R.id.vp;
            ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }
            return new MainBinding((ConstraintLayout) rootView, animationDim, containerCv, navHeader, dl, flClose,
                    flClose2, navInclude, topHeader, ivAd, ivBanner, ivEvent, ivEvent2, lottieAnimationView,
                    nativeDim, tl, tvClose, tvClose2, vp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
