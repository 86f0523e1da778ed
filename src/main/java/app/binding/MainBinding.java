/*
 * Binds activity_main. inflate creates the layout, and bind finds each required child by id, binds
 * the drawer menu and header through LogEventBuilder, binds the footer and four other includes
 * through their own bind methods, and then calls the full constructor. The short constructor
 * instead takes nineteen views and looks up the rest itself without null checks, so fields filled
 * that way may be null, whereas bind guarantees they are present. Field names differ from layout
 * ids: for example, vp becomes pager, tl becomes tabs and dl becomes drawer.
 */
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

public final class MainBinding {
    public final ConstraintLayout root;

    /**
     * Holds the animationDim view in bind.
     */
    public final View divider;

    /**
     * Holds container_cv in bind.
     */
    public final ConstraintLayout toolbar;

    /**
     * Bound from the drawer include di by LogEventBuilder.bindMenu, so its slots hold menu views,
     * not event data.
     */
    public final LogEventBuilder navHeader;

    /**
     * Holds the dl view in bind.
     */
    public final DrawerLayout drawer;

    /**
     * Holds fl_close; bottomFrame below holds fl_close2.
     */
    public final FrameLayout contentFrame;

    public final FrameLayout bottomFrame;

    /**
     * The footer include, bound by BottomMenuBinding.bind.
     */
    public final BottomMenuBinding navInclude;

    /**
     * The header include, bound by LogEventBuilder.bindHeader, so logoImage, cartLayout and
     * rootView are set on it.
     */
    public final LogEventBuilder topHeader;

    /**
     * badgeIcon, searchIcon, menuIcon and closeIcon hold iv_ad, iv_banner, iv_event and iv_event2,
     * in that order.
     */
    public final ImageView badgeIcon;

    public final ImageView searchIcon;

    public final ImageView menuIcon;

    public final ImageView closeIcon;

    /**
     * Holds lottieAnimationView; banner below refers to the same view.
     */
    public final LottieAnimationView loadingView;

    /**
     * Holds native_dim in bind.
     */
    public final View overlay;

    /**
     * 탭 레이아웃
     */
    public final TabLayout tabs;

    /**
     * cartIcon and logoIcon hold tv_close and tv_close2, both looked up as ImageView.
     */
    public final ImageView cartIcon;

    public final ImageView logoIcon;

    /**
     * 뷰 페이저
     */
    public final ViewPager2 pager;

    /**
     * From here through eventFloatingView, bind requires every view, while the short constructor
     * looks each one up unchecked.
     */
    public final ImageView bannerView;

    public final LottieAnimationView bannerAnimation;

    public final View animationView;

    public final View toggleView;

    public final View popupView;

    public final View dimView;

    public final View contentView;

    public final View blurView;

    public final View introLayout;

    /** The splash overlay (the same view as loadingView): while it shows, back asks before exit (BackPressedHandler 3). */
    public final View banner;

    public final ImageView eventBannerImage;

    public final View eventBannerLayout;

    public final View eventBannerButton;

    public final ImageView eventPopupImage;

    public final View eventPopupLayout;

    public final View eventPopupButton;

    public final View eventFloatingView;

    /**
     * Nested bindings made from the cart_badge, user_area, main_footer and bottom_banner includes.
     */
    public final CartBadgeBinding cartBadge;

    public final UserAreaBinding userArea;

    public final MainFooterBinding footer;

    public final BottomBannerBinding bottomBanner;

    /**
     * headerLayout, subHeaderLayout and contentLayout are looked up by the full constructor and
     * never checked, so each is null whenever the layout lacks header_layout, sub_header_layout or
     * content_layout.
     */
    public final View headerLayout;

    public final View subHeaderLayout;

    public final View contentLayout;

    /** The tab bar under the header (the TabLayout tl), which MainSlideCoroutine slides with the header. */
    public final View tabBar;

    /**
     * Takes the views of activity_main that were already found and looks up the main screen's
     * other views (banners, event popups, badge, user area, footer) in root.
     */
    public MainBinding(ConstraintLayout root, View divider, ConstraintLayout toolbar, LogEventBuilder navHeader, DrawerLayout drawer, FrameLayout contentFrame, FrameLayout bottomFrame, BottomMenuBinding navInclude, LogEventBuilder topHeader, ImageView badgeIcon, ImageView searchIcon, ImageView menuIcon, ImageView closeIcon, LottieAnimationView loadingView, View overlay, TabLayout tabs, ImageView cartIcon, ImageView logoIcon, ViewPager2 pager) {
        // Passes loadingView again in the banner position, so both fields name one view. Every
        // other extra view comes from an unchecked findChildViewById, and the four include binds
        // receive whatever that returns.
        this(root, divider, toolbar, navHeader, drawer, contentFrame, bottomFrame, navInclude, topHeader, badgeIcon, searchIcon, menuIcon, closeIcon, loadingView, overlay, tabs, cartIcon, logoIcon, pager,
                ViewBindings.findChildViewById(root, R.id.banner_view),
                ViewBindings.findChildViewById(root, R.id.banner_animation),
                ViewBindings.findChildViewById(root, R.id.animation_view),
                ViewBindings.findChildViewById(root, R.id.toggle_view),
                ViewBindings.findChildViewById(root, R.id.popup_view),
                ViewBindings.findChildViewById(root, R.id.dim_view),
                ViewBindings.findChildViewById(root, R.id.content_view),
                ViewBindings.findChildViewById(root, R.id.blur_view),
                ViewBindings.findChildViewById(root, R.id.intro_layout),
                loadingView,
                ViewBindings.findChildViewById(root, R.id.event_banner_image),
                ViewBindings.findChildViewById(root, R.id.event_banner_layout),
                ViewBindings.findChildViewById(root, R.id.event_banner_button),
                ViewBindings.findChildViewById(root, R.id.event_popup_image),
                ViewBindings.findChildViewById(root, R.id.event_popup_layout),
                ViewBindings.findChildViewById(root, R.id.event_popup_button),
                ViewBindings.findChildViewById(root, R.id.event_floating_view),
                CartBadgeBinding.bind(ViewBindings.findChildViewById(root, R.id.cart_badge)),
                UserAreaBinding.bind(ViewBindings.findChildViewById(root, R.id.user_area)),
                MainFooterBinding.bind(ViewBindings.findChildViewById(root, R.id.main_footer)),
                BottomBannerBinding.bind(ViewBindings.findChildViewById(root, R.id.bottom_banner)));
    }

    /**
     * Stores every argument unchanged, then finds three more views in root. tabBar is set to tabs,
     * so both fields name one TabLayout.
     */
    public MainBinding(ConstraintLayout root, View divider, ConstraintLayout toolbar, LogEventBuilder navHeader, DrawerLayout drawer, FrameLayout contentFrame, FrameLayout bottomFrame, BottomMenuBinding navInclude, LogEventBuilder topHeader, ImageView badgeIcon, ImageView searchIcon, ImageView menuIcon, ImageView closeIcon, LottieAnimationView loadingView, View overlay, TabLayout tabs, ImageView cartIcon, ImageView logoIcon, ViewPager2 pager, ImageView bannerView, LottieAnimationView bannerAnimation, View animationView, View toggleView, View popupView, View dimView, View contentView, View blurView, View introLayout, View banner, ImageView eventBannerImage, View eventBannerLayout, View eventBannerButton, ImageView eventPopupImage, View eventPopupLayout, View eventPopupButton, View eventFloatingView, CartBadgeBinding cartBadge, UserAreaBinding userArea, MainFooterBinding footer, BottomBannerBinding bottomBanner) {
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
        this.bannerView = bannerView;
        this.bannerAnimation = bannerAnimation;
        this.animationView = animationView;
        this.toggleView = toggleView;
        this.popupView = popupView;
        this.dimView = dimView;
        this.contentView = contentView;
        this.blurView = blurView;
        this.introLayout = introLayout;
        this.banner = banner;
        this.eventBannerImage = eventBannerImage;
        this.eventBannerLayout = eventBannerLayout;
        this.eventBannerButton = eventBannerButton;
        this.eventPopupImage = eventPopupImage;
        this.eventPopupLayout = eventPopupLayout;
        this.eventPopupButton = eventPopupButton;
        this.eventFloatingView = eventFloatingView;
        this.cartBadge = cartBadge;
        this.userArea = userArea;
        this.footer = footer;
        this.bottomBanner = bottomBanner;
        this.headerLayout = ViewBindings.findChildViewById(root, R.id.header_layout);
        this.subHeaderLayout = ViewBindings.findChildViewById(root, R.id.sub_header_layout);
        this.contentLayout = ViewBindings.findChildViewById(root, R.id.content_layout);
        this.tabBar = tabs;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on activity_main's root are not turned
     * into layout params until the view is added somewhere.
     */
    public static MainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so the parent still supplies
        // layout params. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind throws if a required child is missing; when attachToParent was true, the view has
        // already been added to parent by then.
        return bind(root);
    }

    /**
     * Looks up each required child of activity_main in the constructor's order; the first one
     * missing is named in a NullPointerException. The drawer menu (di) and the header are bound
     * by LogEventBuilder, the footer by BottomMenuBinding.
     */
    public static MainBinding bind(View rootView) {
        int id;
        // Each step assigns id before its lookup, so a break carries the failed id to the error
        // below. With tl absent, every view before it has been found, and the message names tl.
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
            // Bound as soon as di is found, so a missing menu child throws from bindMenu, naming
            // that child, before dl or any later view is checked.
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
            // The footer include is bound immediately as well, so its own missing-view error comes
            // before the header lookup.
            BottomMenuBinding navInclude = BottomMenuBinding.bind(footer);
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is bound immediately too; a missing header child is reported before iv_ad
            // is checked.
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
            // From banner_view on, views that the short constructor treats as optional are
            // required here.
            id = R.id.banner_view;
            ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            id = R.id.banner_animation;
            LottieAnimationView bannerAnimation = ViewBindings.findChildViewById(rootView, id);
            if (bannerAnimation == null) {
                break missingId;
            }
            id = R.id.animation_view;
            View animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }
            id = R.id.toggle_view;
            View toggleView = ViewBindings.findChildViewById(rootView, id);
            if (toggleView == null) {
                break missingId;
            }
            id = R.id.popup_view;
            View popupView = ViewBindings.findChildViewById(rootView, id);
            if (popupView == null) {
                break missingId;
            }
            id = R.id.dim_view;
            View dimView = ViewBindings.findChildViewById(rootView, id);
            if (dimView == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.blur_view;
            View blurView = ViewBindings.findChildViewById(rootView, id);
            if (blurView == null) {
                break missingId;
            }
            id = R.id.intro_layout;
            View introLayout = ViewBindings.findChildViewById(rootView, id);
            if (introLayout == null) {
                break missingId;
            }
            id = R.id.event_banner_image;
            ImageView eventBannerImage = ViewBindings.findChildViewById(rootView, id);
            if (eventBannerImage == null) {
                break missingId;
            }
            id = R.id.event_banner_layout;
            View eventBannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventBannerLayout == null) {
                break missingId;
            }
            id = R.id.event_banner_button;
            View eventBannerButton = ViewBindings.findChildViewById(rootView, id);
            if (eventBannerButton == null) {
                break missingId;
            }
            id = R.id.event_popup_image;
            ImageView eventPopupImage = ViewBindings.findChildViewById(rootView, id);
            if (eventPopupImage == null) {
                break missingId;
            }
            id = R.id.event_popup_layout;
            View eventPopupLayout = ViewBindings.findChildViewById(rootView, id);
            if (eventPopupLayout == null) {
                break missingId;
            }
            id = R.id.event_popup_button;
            View eventPopupButton = ViewBindings.findChildViewById(rootView, id);
            if (eventPopupButton == null) {
                break missingId;
            }
            id = R.id.event_floating_view;
            View eventFloatingView = ViewBindings.findChildViewById(rootView, id);
            if (eventFloatingView == null) {
                break missingId;
            }
            id = R.id.cart_badge;
            View cartBadgeView = ViewBindings.findChildViewById(rootView, id);
            if (cartBadgeView == null) {
                break missingId;
            }
            // Each include is bound right after its lookup, so a failure inside it surfaces before
            // the later includes are looked up.
            CartBadgeBinding cartBadge = CartBadgeBinding.bind(cartBadgeView);
            id = R.id.user_area;
            View userAreaView = ViewBindings.findChildViewById(rootView, id);
            if (userAreaView == null) {
                break missingId;
            }
            UserAreaBinding userArea = UserAreaBinding.bind(userAreaView);
            id = R.id.main_footer;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            MainFooterBinding mainFooter = MainFooterBinding.bind(footerView);
            id = R.id.bottom_banner;
            View bottomBannerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBannerView == null) {
                break missingId;
            }
            BottomBannerBinding bottomBanner = BottomBannerBinding.bind(bottomBannerView);
            // Calls the full constructor directly, so the short one's unchecked lookups never run.
            // lottieAnimationView is passed for both loadingView and banner, and the cast needs
            // the root to be a ConstraintLayout.
            return new MainBinding((ConstraintLayout) rootView, animationDim, containerCv, navHeader, dl, flClose,
                    flClose2, navInclude, topHeader, ivAd, ivBanner, ivEvent, ivEvent2, lottieAnimationView,
                    nativeDim, tl, tvClose, tvClose2, vp, bannerView, bannerAnimation, animationView, toggleView, popupView, dimView, contentView, blurView, introLayout, lottieAnimationView, eventBannerImage, eventBannerLayout, eventBannerButton, eventPopupImage, eventPopupLayout, eventPopupButton, eventFloatingView, cartBadge, userArea, mainFooter, bottomBanner);
        }
        // id still holds the resource whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
