/*
 * Builds, on demand, either the deal product screen's view binding or a login request for
 * DealProductActivity, picking the branch by a fixed caseIndex. Index 0 inflates
 * activity_deal_product, looks up each view it needs by id, wraps the included header in a
 * CouponDownBinding and passes everything to the ActivityDealProductBinding constructor. Indices 1
 * through 12 and any unmatched value each build an explicit Intent for LoginActivity and hand it
 * to the activity's loginActivityResultLauncher. Because the class implements () -> Any, a caller
 * creates an instance with the activity and an index, calls it like a function and casts the
 * result itself. Nothing is kept between calls: index 0 inflates a new view tree every time, and
 * the other indices build a new Intent every time.
 */
package app.ui3

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityDealProductBinding
import app.binding.CouponDownBinding
import com.airbnb.lottie.LottieAnimationView
import com.norronia.mall.R
import com.norronia.mall.customview.CustomWebView
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.LoginActivity
import com.google.android.material.tabs.TabLayout

/**
 * Both constructor values are public read-only properties, so an instance takes the same branch on
 * every call; another branch needs another instance. Example: DealProductFunction(activity, 0)()
 * yields a binding, while DealProductFunction(activity, 5)() starts the login screen.
 */
class DealProductFunction(val activity: DealProductActivity, val caseIndex: Int) : () -> Any {

    /**
     * The declared return type is Any, so the compiler cannot tell a caller which branch ran. The
     * index 0 result has to be cast to ActivityDealProductBinding by the caller. The login
     * branches yield only the value of their launch call.
     */
    override fun invoke(): Any {
        // The when is used as an expression, so the last expression of the chosen branch becomes
        // invoke's result. Negative indices and anything above 12 reach else, so no index value
        // makes invoke throw for being out of range.
        return when(caseIndex){
            // Inflates the deal product layout; every required view must be present
            0->{
                // A null parent with attachToRoot false makes inflate return the layout's own
                // root, attached to nothing. With no parent, the root's XML layout parameters are
                // not turned into LayoutParams here, so whoever adds this view to a window or
                // parent supplies them. Each call builds a completely new tree, so two invokes
                // give two independent bindings.
                val root = activity.layoutInflater.inflate(R.layout.activity_deal_product, null, false)
                // The cast requires the layout's root element to be a ConstraintLayout and throws
                // ClassCastException otherwise. After the cast, Kotlin also treats root as a
                // ConstraintLayout, and this same object later fills the binding's first two
                // arguments.
                val rootView = root as ConstraintLayout
                // Every lookup uses the same pattern. findViewById searches root and all its
                // descendants and returns null when no view has the id, and the elvis operator
                // then throws with the resource's full name. The message is built only on that
                // failure path, so a complete layout never calls getResourceName. Example: if
                // btn_buy were absent, the text would read "Missing required view with ID:
                // <package>:id/btn_buy".
                val bottomLine = root.findViewById<View>(R.id.bottom_line) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.bottom_line)))
                val btnBuy = root.findViewById<TextView>(R.id.btn_buy) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.btn_buy)))
                // btn_buy and btn_buy2 are two separate TextViews that must both exist. They reach
                // the binding in this same order, with btnBuy before btnBuy2.
                val btnBuy2 = root.findViewById<TextView>(R.id.btn_buy2) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.btn_buy2)))
                val btnGift = root.findViewById<LinearLayout>(R.id.btn_gift) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.btn_gift)))
                val btnGiftAndCart = root.findViewById<LinearLayout>(R.id.btn_gift_and_cart) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.btn_gift_and_cart)))
                val cardBenefitTitle = root.findViewById<TextView>(R.id.card_benefit_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.card_benefit_title)))
                val commonReviewTitle = root.findViewById<TextView>(R.id.common_review_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.common_review_title)))
                // On each line the id passed to findViewById and the id passed to getResourceName
                // must stay identical when edited. If they drift apart, a missing view is reported
                // under another view's name.
                val container = root.findViewById<ConstraintLayout>(R.id.container) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container)))
                val containerBandPlusBuyOrGift = root.findViewById<LinearLayout>(R.id.container_band_plus_buy_or_gift) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_band_plus_buy_or_gift)))
                val containerBandPlusJoin = root.findViewById<ConstraintLayout>(R.id.container_band_plus_join) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_band_plus_join)))
                val containerBottomButton = root.findViewById<ConstraintLayout>(R.id.container_bottom_button) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_bottom_button)))
                // R.id fields match the XML ids exactly, including mixed case as in
                // container_brandStore. Renaming an id in the layout therefore needs the same
                // rename in both places on its line here.
                val containerBrandStore = root.findViewById<ConstraintLayout>(R.id.container_brandStore) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_brandStore)))
                val containerBtnBuy = root.findViewById<LinearLayout>(R.id.container_btn_buy) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_btn_buy)))
                val containerBundleProduct = root.findViewById<LinearLayout>(R.id.container_bundle_product) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_bundle_product)))
                val containerCardBenefit = root.findViewById<ConstraintLayout>(R.id.container_card_benefit) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_card_benefit)))
                val containerComPrMore = root.findViewById<ConstraintLayout>(R.id.container_company_pr_more) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_company_pr_more)))
                // Lookups run top to bottom and the first failure throws. When several ids are
                // absent, only the earliest one in this list is named, and each later one shows up
                // only after the earlier ones exist.
                val containerDada = root.findViewById<ConstraintLayout>(R.id.container_dada) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_dada)))
                val containerDeliveryInfo = root.findViewById<ConstraintLayout>(R.id.container_delivery_info) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_delivery_info)))
                val containerDeliveryInfoExpand = root.findViewById<LinearLayout>(R.id.container_delivery_info_expand) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_delivery_info_expand)))
                val containerExpirationDate = root.findViewById<ConstraintLayout>(R.id.container_expiration_date) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_expiration_date)))
                val containerGift = root.findViewById<ConstraintLayout>(R.id.container_gift) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_gift)))
                // Lookups that are typed as container layouts, such as this ConstraintLayout,
                // require that class or a subclass at that id. Changing the element's type in XML
                // means changing the type argument here as well.
                val containerImageSlider = root.findViewById<ConstraintLayout>(R.id.container_image_slider) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_image_slider)))
                val containerPayBenefit = root.findViewById<ConstraintLayout>(R.id.container_pay_benefit) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_pay_benefit)))
                val containerPayCardBenefit = root.findViewById<ConstraintLayout>(R.id.container_pay_card_benefit) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_pay_card_benefit)))
                val containerPurchaseReserveFund = root.findViewById<ConstraintLayout>(R.id.container_purchase_reserve_fund) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_purchase_reserve_fund)))
                val containerReserveFund = root.findViewById<ConstraintLayout>(R.id.container_reserve_fund) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_reserve_fund)))
                val containerReserveFundDiv = root.findViewById<ConstraintLayout>(R.id.container_reserve_fund_div) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_reserve_fund_div)))
                val containerTimer = root.findViewById<ConstraintLayout>(R.id.container_timer) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_timer)))
                val containerTvName = root.findViewById<LinearLayout>(R.id.container_tv_name) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.container_tv_name)))
                val customReview = root.findViewById<LinearLayout>(R.id.custom_review) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.custom_review)))
                val dadaDiv = root.findViewById<ConstraintLayout>(R.id.dada_div) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.dada_div)))
                val dadaTitle = root.findViewById<TextView>(R.id.dada_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.dada_title)))
                val deliveryContainer = root.findViewById<LinearLayout>(R.id.delivery_container) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.delivery_container)))
                // delivery_info and container_delivery_info are different ids, and each is looked
                // up on its own. Both must be present even though their names overlap.
                val deliveryInfo = root.findViewById<ConstraintLayout>(R.id.delivery_info) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.delivery_info)))
                val deliveryInfoTitle = root.findViewById<TextView>(R.id.delivery_info_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.delivery_info_title)))
                val expandDada = root.findViewById<LinearLayout>(R.id.expand_dada) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.expand_dada)))
                val expirationDateTitle = root.findViewById<TextView>(R.id.expiration_date_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.expiration_date_title)))
                val firstText = root.findViewById<TextView>(R.id.first_text) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.first_text)))
                val floatingTop = root.findViewById<ConstraintLayout>(R.id.floating_top) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.floating_top)))
                val header = root.findViewById<View>(R.id.header) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.header)))
                // The header id marks an included layout. Its root is fetched as a plain View and
                // wrapped by CouponDownBinding.bind, and that nested binding, not the raw view,
                // takes the header's place in the constructor call. Because bind runs here between
                // lookups, any exception it raises stops the branch before imageSliderCount is
                // looked up.
                val appCouponDownBinding = CouponDownBinding.bind(header)
                val imageSliderCount = root.findViewById<TextView>(R.id.imageSliderCount) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.imageSliderCount)))
                // imageSliderCount (a TextView) and imageSliderCountView (a RelativeLayout) are
                // distinct ids with distinct types. Neither can stand in for the other.
                val imageSliderCountView = root.findViewById<RelativeLayout>(R.id.imageSliderCountView) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.imageSliderCountView)))
                val ivBandPlusIcon = root.findViewById<ImageView>(R.id.iv_band_plus_icon) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_band_plus_icon)))
                val ivBandPlusJoinStroke = root.findViewById<ImageView>(R.id.iv_band_plus_join_stroke) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_band_plus_join_stroke)))
                val ivDadaArrow = root.findViewById<ImageView>(R.id.iv_dada_arrow) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_dada_arrow)))
                val ivDeliveryArrow = root.findViewById<ImageView>(R.id.iv_delivery_arrow) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_delivery_arrow)))
                // iv_gift is requested as a RelativeLayout, while the neighbouring iv_giftIcon and
                // iv_giftPhoto are ImageViews. The type argument, not the id's prefix, decides
                // which class the layout must provide.
                val ivGift = root.findViewById<RelativeLayout>(R.id.iv_gift) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_gift)))
                val ivGiftIcon = root.findViewById<ImageView>(R.id.iv_giftIcon) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_giftIcon)))
                val ivGiftPhoto = root.findViewById<ImageView>(R.id.iv_giftPhoto) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_giftPhoto)))
                val ivPriceQuestion = root.findViewById<ImageView>(R.id.iv_price_question) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_price_question)))
                val ivReserveFundArrow = root.findViewById<ImageView>(R.id.iv_reserve_fund_arrow) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_reserve_fund_arrow)))
                val ivShare = root.findViewById<ImageView>(R.id.iv_share) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_share)))
                val ivTimer = root.findViewById<ImageView>(R.id.iv_timer) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.iv_timer)))
                // line through line7 are typed only as View, so any view class in the layout
                // satisfies them. Their ids differ just by a trailing digit, which makes a wrong
                // digit in either the lookup or the message easy to overlook.
                val line = root.findViewById<View>(R.id.line) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line)))
                val line1 = root.findViewById<View>(R.id.line1) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line1)))
                val line2 = root.findViewById<View>(R.id.line2) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line2)))
                val line3 = root.findViewById<View>(R.id.line3) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line3)))
                val line4 = root.findViewById<View>(R.id.line4) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line4)))
                val line5 = root.findViewById<View>(R.id.line5) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line5)))
                val line6 = root.findViewById<View>(R.id.line6) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line6)))
                val line7 = root.findViewById<View>(R.id.line7) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.line7)))
                val llShare = root.findViewById<LinearLayout>(R.id.ll_share) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.ll_share)))
                // LottieAnimationView comes from the Lottie library, so the element with this id
                // must be declared as that class or a subclass in the layout.
                val lottieAnimationView = root.findViewById<LottieAnimationView>(R.id.lottieAnimationView) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.lottieAnimationView)))
                val payBenefitTitle = root.findViewById<TextView>(R.id.pay_benefit_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.pay_benefit_title)))
                val payTextLayout = root.findViewById<LinearLayout>(R.id.pay_text_layout) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.pay_text_layout)))
                val photoReviewTitle = root.findViewById<TextView>(R.id.photo_review_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.photo_review_title)))
                val purchaseReserveFundTitle = root.findViewById<TextView>(R.id.purchase_reserve_fund_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.purchase_reserve_fund_title)))
                val reserveFundExpand = root.findViewById<LinearLayout>(R.id.reserve_fund_expand) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.reserve_fund_expand)))
                val reserveFundTitle = root.findViewById<TextView>(R.id.reserve_fund_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.reserve_fund_title)))
                val reviewReserveFundTitle = root.findViewById<TextView>(R.id.review_reserve_fund_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.review_reserve_fund_title)))
                // rv_brandStore and rv_dada are both RecyclerViews. This branch only finds them
                // and sets no adapter or layout manager on either.
                val rvBrandStore = root.findViewById<RecyclerView>(R.id.rv_brandStore) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.rv_brandStore)))
                val rvDada = root.findViewById<RecyclerView>(R.id.rv_dada) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.rv_dada)))
                val secondText = root.findViewById<TextView>(R.id.second_text) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.second_text)))
                // The five star ImageViews are required one by one. If star4 were absent, star1 to
                // star3 would resolve and the exception would name star4.
                val star1 = root.findViewById<ImageView>(R.id.star1) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.star1)))
                val star2 = root.findViewById<ImageView>(R.id.star2) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.star2)))
                val star3 = root.findViewById<ImageView>(R.id.star3) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.star3)))
                val star4 = root.findViewById<ImageView>(R.id.star4) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.star4)))
                val star5 = root.findViewById<ImageView>(R.id.star5) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.star5)))
                val sv = root.findViewById<NestedScrollView>(R.id.sv) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.sv)))
                // TabLayout comes from the Material Components library. It is only located here,
                // and no tabs or listeners are added.
                val tabLayout = root.findViewById<TabLayout>(R.id.tabLayout) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tabLayout)))
                val titleMore = root.findViewById<TextView>(R.id.title_more) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.title_more)))
                val tvBandPlusInfoGiftType = root.findViewById<TextView>(R.id.tv_band_plus_info_giftType) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_band_plus_info_giftType)))
                val tvBandPlusJoin1 = root.findViewById<TextView>(R.id.tv_band_plus_join1) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_band_plus_join1)))
                val tvCardBenefit = root.findViewById<TextView>(R.id.tv_card_benefit) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_card_benefit)))
                val tvCommonReserveFund = root.findViewById<TextView>(R.id.tv_common_reserve_fund) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_common_reserve_fund)))
                val tvCommonReserveFundPrice = root.findViewById<TextView>(R.id.tv_common_reserve_fund_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_common_reserve_fund_price)))
                val tvCommonReviewReserveFundPrice = root.findViewById<TextView>(R.id.tv_common_review_reserve_fund_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_common_review_reserve_fund_price)))
                val tvDadaPrice = root.findViewById<TextView>(R.id.tv_dada_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_dada_price)))
                val tvDeliveryCharge = root.findViewById<TextView>(R.id.tv_delivery_charge) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_delivery_charge)))
                val tvDeliveryStdCharge = root.findViewById<TextView>(R.id.tv_delivery_std_charge) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_delivery_std_charge)))
                val tvDeliveryTitle = root.findViewById<TextView>(R.id.tv_delivery_title) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_delivery_title)))
                val tvDeliveryType = root.findViewById<TextView>(R.id.tv_delivery_type) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_delivery_type)))
                // Many lookups in this stretch are TextViews. Because they share a type, a wrong
                // id on one of these lines still compiles and resolves to some other TextView
                // without any error.
                val tvExpirationDate = root.findViewById<TextView>(R.id.tv_expiration_date) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_expiration_date)))
                val tvGift = root.findViewById<TextView>(R.id.tv_gift) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_gift)))
                val tvGiftDate = root.findViewById<TextView>(R.id.tv_gift_date) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_gift_date)))
                val tvGiftPhotoCount = root.findViewById<TextView>(R.id.tv_giftPhotoCount) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_giftPhotoCount)))
                val tvGiftPrName = root.findViewById<TextView>(R.id.tv_gift_pr_name) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_gift_pr_name)))
                val tvImageTag = root.findViewById<TextView>(R.id.tv_image_tag) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_image_tag)))
                val tvMaxReserveFund = root.findViewById<TextView>(R.id.tv_max_reserve_fund) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_max_reserve_fund)))
                val tvName = root.findViewById<TextView>(R.id.tv_name) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_name)))
                val tvOriginPrice = root.findViewById<TextView>(R.id.tv_origin_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_origin_price)))
                val tvPayBenefit = root.findViewById<TextView>(R.id.tv_pay_benefit) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_pay_benefit)))
                val tvPercent = root.findViewById<TextView>(R.id.tv_percent) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_percent)))
                val tvPhotoReserveFundPrice = root.findViewById<TextView>(R.id.tv_photo_reserve_fund_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_photo_reserve_fund_price)))
                // The local is named price although its id is tv_price. Only its position in the
                // constructor call ties it to the binding, so renaming the local changes nothing,
                // while moving the argument does.
                val price = root.findViewById<TextView>(R.id.tv_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_price)))
                val tvPriceLabel = root.findViewById<TextView>(R.id.tv_price_label) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_price_label)))
                val tvPurchaseReserveFundTitlePrice = root.findViewById<TextView>(R.id.tv_purchase_reserve_fund_title_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_purchase_reserve_fund_title_price)))
                val tvReserveFundPrice = root.findViewById<TextView>(R.id.tv_reserve_fund_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_reserve_fund_price)))
                val tvReserveFundType = root.findViewById<TextView>(R.id.tv_reserve_fund_type) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_reserve_fund_type)))
                val tvReviewCount = root.findViewById<TextView>(R.id.tv_review_count) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_review_count)))
                val tvSaleCnt = root.findViewById<TextView>(R.id.tv_sale_cnt) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_sale_cnt)))
                val tvSubName = root.findViewById<TextView>(R.id.tv_sub_name) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_sub_name)))
                val tvTimerText = root.findViewById<TextView>(R.id.tv_timer_text) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_timer_text)))
                val tvTypeReserveFundPrice = root.findViewById<TextView>(R.id.tv_type_reserve_fund_price) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.tv_type_reserve_fund_price)))
                // vp_product_image must be an androidx ViewPager2. No adapter or page callback is
                // attached in this branch.
                val vpProductImage = root.findViewById<ViewPager2>(R.id.vp_product_image) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.vp_product_image)))
                // wv, the app's CustomWebView, is the last lookup. Reaching the constructor call
                // below means every id from bottom_line to wv resolved.
                val wv = root.findViewById<CustomWebView>(R.id.wv) ?: throw NullPointerException("Missing required view with ID: ".plus(root.getResources().getResourceName(R.id.wv)))
                // The constructor takes its values by position, so the argument order must match
                // its parameter order exactly. Long runs of arguments share a type, so swapping
                // two TextViews still compiles but binds each field to the other's view. rootView
                // fills the first two positions, and appCouponDownBinding sits in the header's
                // position. The built binding is this branch's value and therefore what invoke
                // returns.
                ActivityDealProductBinding(
                    rootView,
                    rootView,
                    btnBuy,
                    btnBuy2,
                    btnGift,
                    btnGiftAndCart,
                    container,
                    containerBandPlusJoin,
                    containerBrandStore,
                    containerBtnBuy,
                    containerBundleProduct,
                    containerCardBenefit,
                    containerComPrMore,
                    containerDada,
                    containerDeliveryInfo,
                    containerDeliveryInfoExpand,
                    containerExpirationDate,
                    containerGift,
                    containerPayBenefit,
                    containerPayCardBenefit,
                    containerPurchaseReserveFund,
                    containerReserveFund,
                    containerReserveFundDiv,
                    containerTimer,
                    customReview,
                    dadaDiv,
                    deliveryContainer,
                    deliveryInfo,
                    expandDada,
                    floatingTop,
                    appCouponDownBinding,
                    imageSliderCount,
                    imageSliderCountView,
                    ivBandPlusJoinStroke,
                    ivDadaArrow,
                    ivDeliveryArrow,
                    ivGiftPhoto,
                    ivPriceQuestion,
                    ivReserveFundArrow,
                    ivShare,
                    lottieAnimationView,
                    photoReviewTitle,
                    reserveFundExpand,
                    rvBrandStore,
                    rvDada,
                    star1,
                    star2,
                    star3,
                    star4,
                    star5,
                    sv,
                    tabLayout,
                    tvBandPlusJoin1,
                    tvCommonReserveFund,
                    tvCommonReserveFundPrice,
                    tvCommonReviewReserveFundPrice,
                    tvDadaPrice,
                    tvDeliveryCharge,
                    tvDeliveryStdCharge,
                    tvDeliveryType,
                    tvExpirationDate,
                    tvGiftDate,
                    tvGiftPhotoCount,
                    tvGiftPrName,
                    tvImageTag,
                    tvMaxReserveFund,
                    tvName,
                    tvOriginPrice,
                    tvPayBenefit,
                    tvPercent,
                    tvPhotoReserveFundPrice,
                    price,
                    tvPurchaseReserveFundTitlePrice,
                    tvReserveFundPrice,
                    tvReserveFundType,
                    tvReviewCount,
                    tvSaleCnt,
                    tvSubName,
                    tvTimerText,
                    tvTypeReserveFundPrice,
                    vpProductImage,
                    wv
                )
            }
            // Every other case opens the login screen
            1->{
                // launch receives an explicit Intent built from the activity and LoginActivity's
                // class. invoke returns as soon as launch returns and does not wait for the login
                // screen, so any login outcome is handled outside this function.
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // Each login branch constructs its own Intent, so no Intent object is shared or reused
            // between calls or between branches.
            2->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // activity.loginActivityResultLauncher is read when invoke runs, not when this object
            // is constructed. The launcher used is the one the activity holds at that moment.
            3->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // The numbered branches and else do not share a helper. Changing what one index does
            // means editing only that branch, and changing all of them means editing each copy.
            4->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            5->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // Example: DealProductFunction(activity, 6)() and DealProductFunction(activity, 42)()
            // have the same effect. The first goes through this branch and the second through
            // else.
            6->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            7->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // Calling invoke twice on the same index-8 instance launches LoginActivity twice.
            // Nothing in this function checks whether a login screen is already showing.
            8->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            9->{
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // The Intent takes the activity as its Context, which addresses it to LoginActivity
            // within this app's own package.
            10-> {
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            11-> {
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            // 12 is the last explicit index. From 13 upward and below 0, control reaches else.
            12-> {
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
            else ->{
                // else covers every index not listed above, including negatives. Its body matches
                // the numbered branches, so 0 is the only index with a different effect.
                activity.loginActivityResultLauncher.launch(Intent(activity, LoginActivity::class.java))
            }
        }
    }
}
