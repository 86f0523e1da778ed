/*
 * Holds the product screen's views, looked up once from the inflated activity_product layout.
 * inflate inflates the layout and passes it to bind. bind builds the CartBadge pair first, then
 * looks up the other views through find in argument order and hands them positionally to the
 * private constructor. find throws a NullPointerException naming the first absent id, so every
 * field is non-null once bind returns. buyButton has no lookup of its own and is set to the same
 * view as actionView.
 */
package app.binding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.norronia.mall.customview.CustomWebView;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * Views of the product detail screen (activity_product) that ProductActivity and its handlers use.
 * cartBadge is the header's cart icon with its count; actionView and buyButton are the same coupon
 * download button, disabled while a download runs.
 */
public final class ActivityProductBinding {
    /**
     * The inflated layout itself; bind casts rootView to it, so a root of any other class fails
     * with ClassCastException.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout headerLayout;
    /**
     * Bound from iv_back; homeButton and searchButton below come from iv_home and iv_search.
     */
    public final ImageView backButton;
    public final ImageView homeButton;
    public final ImageView searchButton;
    /**
     * Bound from sv.
     */
    public final NestedScrollView scrollView;
    public final LinearLayout headerView;
    /**
     * Product image pager, bound from vp_product_image.
     */
    public final ViewPager2 vpProductImage;
    public final TextView tvName;
    public final TextView tvPercent;
    public final TextView tvPrice;
    public final TextView tvOriginPrice;
    public final TextView tvReviewCount;
    /**
     * Bound from iv_zzim.
     */
    public final ImageView heartButton;
    public final ImageView ivShare;
    /**
     * Bound from btn_coupon_down; buyButton holds the same reference, so a change made through
     * either field shows on the one view.
     */
    public final TextView actionView;
    public final ConstraintLayout containerDada;
    /**
     * Bound from iv_dada_arrow; the expandDada panel below comes from expand_dada.
     */
    public final ImageView expandDadaArrow;
    public final LinearLayout expandDada;
    public final ConstraintLayout containerDeliveryInfo;
    /**
     * Bound from iv_delivery_arrow.
     */
    public final ImageView deliveryInfoArrow;
    public final LinearLayout containerDeliveryInfoExpand;
    public final ConstraintLayout containerReserveFund;
    public final ImageView reserveFundArrow;
    public final LinearLayout reserveFundExpand;
    public final ConstraintLayout containerCardBenefit;
    public final ConstraintLayout containerFreeMonth;
    /**
     * Bound from wv.
     */
    public final CustomWebView webView;
    /**
     * Bound from tab_layout.
     */
    public final TabLayout bandTabLayout;
    public final TextView bandStatus;
    /**
     * Bound from floating_top.
     */
    public final ImageView floatingTop;
    public final LinearLayout footerLayout;
    public final LinearLayout containerBandPlusBuy;
    public final LinearLayout containerBandPlusBuyOrGift;
    public final TextView btnGift;
    public final TextView btnBuy;
    /**
     * Bound from lottie_animation_view.
     */
    public final LottieAnimationView bannerAnimation;
    /**
     * Not looked up: the constructor assigns actionView here, so both fields name one view and
     * this one has no constructor parameter.
     */
    public final TextView buyButton;
    /**
     * Built in bind from cart_badge and count_text, both searched below the screen root rather
     * than inside the badge.
     */
    public final CartBadge cartBadge;
    /** The price's discount detail, the freebies, the vendor's products, the band-plus event and the bundle (ProductInfoClickListener). */
    public final ImageView ivPriceQuestion;
    public final ConstraintLayout containerGift;
    /**
     * Bound from container_company_pr_more.
     */
    public final ConstraintLayout containerComPrMore;
    public final ConstraintLayout containerBandPlusJoin;
    public final LinearLayout containerBundleProduct;
    /** What the more-you-buy, delivery and reserve-fund sections open to, and the brand store rows. */
    public final TextView tvDadaPrice;
    public final TextView tvDeliveryInfo;
    public final TextView tvReserveFundPrice;
    /**
     * Bound from rv_brandStore.
     */
    public final RecyclerView rvBrandStore;

    /** The header's cart icon and its count. */
    public static final class CartBadge {
        /**
         * Bound from cart_badge.
         */
        public final ConstraintLayout root;
        public final TextView countText;

        /**
         * Takes views that were already found; it does no lookup or null check of its own.
         */
        public CartBadge(ConstraintLayout root, TextView countText) {
            this.root = root;
            this.countText = countText;
        }
    }

    /**
     * Parameters are positional, and bind must pass them in this exact order. Two swapped views of
     * the same type would compile and wire the wrong ids without any error. Adding a view means
     * adding a field, a parameter, an assignment and a bind argument, each at the matching place.
     */
    private ActivityProductBinding(ConstraintLayout root, CartBadge cartBadge, ConstraintLayout headerLayout, ImageView backButton, ImageView homeButton, ImageView searchButton, NestedScrollView scrollView, LinearLayout headerView, ViewPager2 vpProductImage, TextView tvName, TextView tvPercent, TextView tvPrice, TextView tvOriginPrice, TextView tvReviewCount, ImageView heartButton, ImageView ivShare, TextView actionView, ConstraintLayout containerDada, ImageView expandDadaArrow, LinearLayout expandDada, ConstraintLayout containerDeliveryInfo, ImageView deliveryInfoArrow, LinearLayout containerDeliveryInfoExpand, ConstraintLayout containerReserveFund, ImageView reserveFundArrow, LinearLayout reserveFundExpand, ConstraintLayout containerCardBenefit, ConstraintLayout containerFreeMonth, CustomWebView webView, TabLayout bandTabLayout, TextView bandStatus, ImageView floatingTop, LinearLayout footerLayout, LinearLayout containerBandPlusBuy, LinearLayout containerBandPlusBuyOrGift, TextView btnGift, TextView btnBuy, LottieAnimationView bannerAnimation, ImageView ivPriceQuestion, ConstraintLayout containerGift, ConstraintLayout containerComPrMore, ConstraintLayout containerBandPlusJoin, LinearLayout containerBundleProduct, TextView tvDadaPrice, TextView tvDeliveryInfo, TextView tvReserveFundPrice, RecyclerView rvBrandStore) {
        this.root = root;
        this.cartBadge = cartBadge;
        this.headerLayout = headerLayout;
        this.backButton = backButton;
        this.homeButton = homeButton;
        this.searchButton = searchButton;
        this.scrollView = scrollView;
        this.headerView = headerView;
        this.vpProductImage = vpProductImage;
        this.tvName = tvName;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
        this.tvOriginPrice = tvOriginPrice;
        this.tvReviewCount = tvReviewCount;
        this.heartButton = heartButton;
        this.ivShare = ivShare;
        this.actionView = actionView;
        this.containerDada = containerDada;
        this.expandDadaArrow = expandDadaArrow;
        this.expandDada = expandDada;
        this.containerDeliveryInfo = containerDeliveryInfo;
        this.deliveryInfoArrow = deliveryInfoArrow;
        this.containerDeliveryInfoExpand = containerDeliveryInfoExpand;
        this.containerReserveFund = containerReserveFund;
        this.reserveFundArrow = reserveFundArrow;
        this.reserveFundExpand = reserveFundExpand;
        this.containerCardBenefit = containerCardBenefit;
        this.containerFreeMonth = containerFreeMonth;
        this.webView = webView;
        this.bandTabLayout = bandTabLayout;
        this.bandStatus = bandStatus;
        this.floatingTop = floatingTop;
        this.footerLayout = footerLayout;
        this.containerBandPlusBuy = containerBandPlusBuy;
        this.containerBandPlusBuyOrGift = containerBandPlusBuyOrGift;
        this.btnGift = btnGift;
        this.btnBuy = btnBuy;
        this.bannerAnimation = bannerAnimation;
        this.buyButton = actionView;
        this.ivPriceQuestion = ivPriceQuestion;
        this.containerGift = containerGift;
        this.containerComPrMore = containerComPrMore;
        this.containerBandPlusJoin = containerBandPlusJoin;
        this.containerBundleProduct = containerBundleProduct;
        this.tvDadaPrice = tvDadaPrice;
        this.tvDeliveryInfo = tvDeliveryInfo;
        this.tvReserveFundPrice = tvReserveFundPrice;
        this.rvBrandStore = rvBrandStore;
    }

    public static ActivityProductBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout_ attributes are not applied and nothing
        // is attached; the caller must set the view as content.
        return bind(inflater.inflate(R.layout.activity_product, null, false));
    }

    public static ActivityProductBinding bind(View rootView) {
        // Built first, so a missing cart_badge or count_text is reported before any of the other
        // views.
        CartBadge cartBadge = new CartBadge(find(rootView, R.id.cart_badge), find(rootView, R.id.count_text));
        // Arguments are evaluated left to right, so the exception names the first missing id in
        // this list.
        return new ActivityProductBinding((ConstraintLayout) rootView, cartBadge,
                find(rootView, R.id.header_layout),
                find(rootView, R.id.iv_back),
                find(rootView, R.id.iv_home),
                find(rootView, R.id.iv_search),
                find(rootView, R.id.sv),
                find(rootView, R.id.header_view),
                find(rootView, R.id.vp_product_image),
                find(rootView, R.id.tv_name),
                find(rootView, R.id.tv_percent),
                find(rootView, R.id.tv_price),
                find(rootView, R.id.tv_origin_price),
                find(rootView, R.id.tv_review_count),
                find(rootView, R.id.iv_zzim),
                find(rootView, R.id.iv_share),
                find(rootView, R.id.btn_coupon_down),
                find(rootView, R.id.container_dada),
                find(rootView, R.id.iv_dada_arrow),
                find(rootView, R.id.expand_dada),
                find(rootView, R.id.container_delivery_info),
                find(rootView, R.id.iv_delivery_arrow),
                find(rootView, R.id.container_delivery_info_expand),
                find(rootView, R.id.container_reserve_fund),
                find(rootView, R.id.iv_reserve_fund_arrow),
                find(rootView, R.id.reserve_fund_expand),
                find(rootView, R.id.container_card_benefit),
                find(rootView, R.id.container_free_month),
                find(rootView, R.id.wv),
                find(rootView, R.id.tab_layout),
                find(rootView, R.id.band_status),
                find(rootView, R.id.floating_top),
                find(rootView, R.id.footer_layout),
                find(rootView, R.id.container_band_plus_buy),
                find(rootView, R.id.container_band_plus_buy_or_gift),
                find(rootView, R.id.btn_gift),
                find(rootView, R.id.btn_buy),
                find(rootView, R.id.lottie_animation_view),
                find(rootView, R.id.iv_price_question),
                find(rootView, R.id.container_gift),
                find(rootView, R.id.container_company_pr_more),
                find(rootView, R.id.container_band_plus_join),
                find(rootView, R.id.container_bundle_product),
                find(rootView, R.id.tv_dada_price),
                find(rootView, R.id.tv_delivery_info),
                find(rootView, R.id.tv_reserve_fund_price),
                find(rootView, R.id.rv_brandStore));
    }

    /**
     * The cast to T is unchecked, so find does not catch a view of the wrong class; it fails with
     * ClassCastException in bind, where the result meets a typed parameter.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        // findChildViewById searches the descendants of rootView, not rootView itself.
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
