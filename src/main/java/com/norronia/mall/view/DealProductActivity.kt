package com.norronia.mall.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.ActivityDealProductBinding
import app.session.DealProductDetailFetcher
import app.ui3.ActivityActionCallback
import app.binding.CouponDownBinding
import com.norronia.mall.R
import com.norronia.mall.base.CartData
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.SetProduct
import app.ui3.CartAddCallback
import app.ui3.CartResponseHandler
import app.ui3.CartUpdateHandler
import app.ui3.ProductListAdapter
import com.kakao.sdk.link.LinkClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import app.ui3.DealCountdownTimer
import app.ui3.DealProductCallback
import app.ui3.DealProductClickListener
import app.ui3.DealProductLoginHandler
import app.ui3.DealProductButtonListener
import app.ui3.DealProductMenuListener
import app.ui3.DealProductViewHandler
import app.ui3.UserLoginCallback
import com.norronia.mall.base.addComma
import com.norronia.mall.base.dadaTiers
import com.norronia.mall.base.deliveryCharge
import com.norronia.mall.base.formatDate
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.viewmodel.SubViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 딜 상품 상세 화면: the deal page's URL (intent extra "url") in the WebView under the native header
 * of the deal (name, prices, the countdown of DealCountdownTimer), with the cart, buy and gift
 * sheets of the app.ui3 Deal* handlers. The result given back carries "cartCount" and, when
 * another page was asked for, its "url".
 */
@AndroidEntryPoint
class DealProductActivity : HiltActivity(1) {
    companion object {
        /** The fetched deal detail: shown, or a message when the shop sent none. */
        @JvmStatic
        fun bindProduct(activity: DealProductActivity, dealId: String, option: String, product: DealProduct?): Any {
            activity.showDeal(dealId, option, product)
            return Unit
        }
    }

    /** The views of activity_deal_product, as DealProductFunction kind 0 builds them. */
    val binding by lazy { bind(layoutInflater) }
    val viewModel: SubViewModel by viewModels()

    /** The deal's product code (PB_CODE of the URL). */
    var pid = ""
    /** The same code, under the name ItemClickListener's review event reads. */
    val productId get() = pid
    var dealProduct: DealProduct? = null
    /** The image URLs of the deal's image list (ProductListAdapter mode 0 adds each page of them). */
    val productImages: MutableList<String> = mutableListOf()
    /** The option rows chosen in an option sheet, added to the cart one by one (addCartRecursive). */
    var cartProductList: List<SetProduct> = emptyList()

    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var commonActivityResultLauncher: ActivityResultLauncher<Intent>

    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_OK, Intent().putExtra("cartCount", viewModel.cartCount.value))
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // DealProductCallback: kind 0 routes a returned URL or reloads the page, kind 1 takes over the cart count.
        loginActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DealProductCallback(this, 0))
        commonActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DealProductCallback(this, 1))

        intent.getStringExtra("cartCount")?.let { viewModel.cartCount.value = it }
        val url = intent.getStringExtra("url") ?: ""
        pid = url.substringAfter('?', "").split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && (it[0] == "PB_CODE" || it[0] == "productId") }?.get(1) ?: ""

        binding.wv.settings.javaScriptEnabled = true
        binding.wv.settings.domStorageEnabled = true
        // The web view keeps its PageEventClient: a starting page plays the banner animation (kind 2), a finished page ends
        // the loading (the task's loading-end kind), a link the page follows goes back to the opener to be routed (handleUrl).
        binding.wv.webViewListener = app.web.PageListener(binding.wv, "page error", ::handleUrl,
            onStarted = { runOnUiThread(app.ui3.DealProductTask(this, 2)) }, onFinished = { runOnUiThread(app.ui3.DealProductTask(this, 6)) })
        // The page's Braze messages (postMessage) reach BrazeEvents through DealProductBrazeBridge.
        binding.wv.addJavascriptInterface(app.ui3.DealProductBrazeBridge(this), "brazeBridge")
        // The page's cart count and log-in flag reach DealProductLoginHandler through CartBridge ("dealBridge").
        binding.wv.addJavascriptInterface(CartBridge(), "dealBridge")
        binding.floatingTop.setOnClickListener { binding.sv.smoothScrollTo(0, 0) }
        // The sections that open and close, the card benefit page and the header's buttons (DealProductClickListener modes).
        // The top button and the tab bar follow the scroll (DealScrollCoroutine).
        binding.sv.setOnScrollChangeListener(DealProductCallback(this, 1))
        binding.containerDada.setOnClickListener(DealProductClickListener(this, 0))
        binding.containerDeliveryInfo.setOnClickListener(DealProductClickListener(this, 1))
        binding.containerReserveFund.setOnClickListener(DealProductClickListener(this, 2))
        binding.containerCardBenefit.setOnClickListener(DealProductClickListener(this, 3))
        binding.header.container_view_product.setOnClickListener(DealProductClickListener(this, 5))
        binding.header.container_down.setOnClickListener(DealProductClickListener(this, 6))
        binding.header.tv_new_member.setOnClickListener(DealProductClickListener(this, 7))
        binding.header.tv_sub_title.setOnClickListener(DealProductClickListener(this, 8))
        // The header's badge follows the cart count (DealProductViewHandler kind 4).
        viewModel.cartCount.observe(this) { DealProductViewHandler(this, 4).invoke(it) }
        loadPage(url)

        // DealProductDetailFetcher (with the logged-in user's id); ActivityActionCallback kind 0 hands the result to bindProduct.
        viewModel.viewModelScope.launch { DealProductDetailFetcher(viewModel, ActivityActionCallback(this@DealProductActivity, pid, "N", 0), pid)() }
    }

    /** Shows the deal: name, prices, the remaining time. */
    fun showDeal(dealId: String, option: String, product: DealProduct?) {
        log("deal loaded : $dealId ($option)")
        if (product == null) {
            toast(this, "상품 정보를 불러올 수 없습니다.")
            finish()
            return
        }
        dealProduct = product
        viewModel.selectedDeal = product
        binding.tvName.text = product.PB_NM
        binding.price.text = addComma(product.dealMainPrice) + "원"
        // The header's counts and prices, and the sections' values, each from the field that holds it.
        val info = product.dealProductInfo_B
        binding.tvSubName.text = product.PB_MEMO ?: ""
        binding.tvReviewCount.text = "후기 (${product.REVIEW_CNT})"
        binding.tvSaleCnt.text = addComma(product.SALE_CNT) + "개 구매"
        binding.tvOriginPrice.text = addComma(product.dealMainOriginPrice) + "원"
        binding.tvPercent.text = "${product.saleRate}%"
        binding.tvPayBenefit.text = product.cardBenefigInfo.firstOrNull()?.E_TITLE ?: ""
        binding.tvReserveFundPrice.text = addComma(info.PR_POINT) + "원"
        binding.tvTypeReserveFundPrice.text = addComma(info.PR_POINT) + "원"
        binding.tvDadaPrice.text = dadaTiers(listOf(product.MPB_PR_CNT01, product.MPB_PR_CNT02, product.MPB_PR_CNT03),
            listOf(product.MPB_AMT01, product.MPB_AMT02, product.MPB_AMT03))
        binding.tvDeliveryType.text = info.DELIVERY_NM
        binding.tvDeliveryCharge.text = addComma(info.PB_DELI_CHARGE) + "원"
        binding.tvDeliveryStdCharge.text = deliveryCharge(info.PB_DELI_CHARGE.toString(), info.PB_DELI_SURE_YN, info.DELIVERY_STD_PRICE)
        // The brand store rows; a tap opens the brand's page (DealProductViewHandler kind 3).
        binding.rvBrandStore.adapter = app.mall.view.PhotoBrandAdapter(product.brandStore, DealProductViewHandler(this, 3))
        binding.containerTimer.visibility = View.VISIBLE
        // The deal's images page through vp_product_image (ProductListAdapter mode 0).
        productImages.clear()
        binding.vpProductImage.adapter = ProductListAdapter(this, 0).also { it.addItems(ArrayList(product.PRODUCT_IMAGES)) }
        // The review, share, buy and gift buttons (DealProductButtonListener kinds 0-3).
        binding.tvReviewCount.setOnClickListener(DealProductButtonListener(0, product, this, pid))
        binding.ivShare.setOnClickListener(DealProductButtonListener(1, product, this, pid))
        binding.btnBuy.setOnClickListener(DealProductButtonListener(2, product, this, pid))
        binding.btnGift.setOnClickListener(DealProductButtonListener(3, product, this, pid))
        // The price's discount detail, the bundle's page, the band-plus event, the freebies and the vendor's page (DealProductMenuListener).
        binding.ivPriceQuestion.setOnClickListener(DealProductMenuListener(0, product, this))
        binding.containerBundleProduct.setOnClickListener(DealProductMenuListener(1, product, this))
        binding.containerBandPlusJoin.setOnClickListener(DealProductMenuListener(product, this))
        binding.containerGift.setOnClickListener(DealProductMenuListener(3, product, this))
        binding.containerComPrMore.setOnClickListener(DealProductMenuListener(4, product, this))
        // The freebie row, for a deal with gifts: the first gift's name and dates as the freebies sheet writes them, and the number of gift images.
        binding.containerGift.visibility = if (product.giftList.isEmpty()) View.GONE else View.VISIBLE
        product.giftList.firstOrNull()?.let { gift ->
            binding.tvGiftPrName.text = gift.PF_PB_NM
            binding.tvGiftDate.text = formatDate(gift.PF_START_DATE) + " ~ " + formatDate(gift.PF_END_DATE)
            binding.tvGiftPhotoCount.text = product.giftList.size.toString()
        }
        // The countdown to the deal's end (PI_END_DATE, the shop's "yyyy-MM-dd HH:mm:ss" in Korean time).
        val endDate = try {
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA)
                .apply { timeZone = java.util.TimeZone.getTimeZone("Asia/Seoul") }.parse(product.PI_END_DATE)
        } catch (e: java.text.ParseException) {
            null
        }
        countdownTimer?.cancel()
        if (endDate != null) {
            countdownTimer = DealCountdownTimer(maxOf(0L, endDate.time - System.currentTimeMillis()), this, endDate).also { it.start() }
        }
    }

    /** The running countdown of the shown deal. */
    var countdownTimer: DealCountdownTimer? = null

    override fun onResume() {
        super.onResume()
        viewModel.loadGuestState()
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        super.onDestroy()
    }

    fun loadPage(url: String) {
        log("deal loadPage : $url")
        binding.wv.loadUrl(url)
    }

    /** Another page: back to the screen that opened this one, which routes the URL. */
    fun handleUrl(url: String) {
        log("deal handleUrl : $url")
        setResult(RESULT_OK, Intent().putExtra("url", url).putExtra("cartCount", viewModel.cartCount.value))
        finish()
    }

    /**
     * The deal through KakaoTalk (DealProductActionHandler's "kakao"): a feed of its name, first
     * image and price linking to this page's URL, as ProductActionHandler shares a product; the
     * result's intent starts as MultiResultCallback kind 2 starts it. Without KakaoTalk, its store page.
     */
    fun shareKakao(product: DealProduct) {
        val imgUrl = if (product.PRODUCT_IMAGES.isEmpty()) "https://img.shop.example/static_root/no_img/no_product.jpg" else product.PRODUCT_IMAGES[0]
        val shareClient = LinkClient.instance
        if (shareClient.isKakaoLinkAvailable(this)) {
            val kakaoUrl = intent.getStringExtra("url") ?: ""
            val appLink = Link(mobileWebUrl = kakaoUrl, androidExecutionParams = mapOf("kakaolink" to kakaoUrl), iosExecutionParams = mapOf("kakaolink" to kakaoUrl))
            val params = FeedTemplate(
                content = Content(title = product.PB_NM, imageUrl = imgUrl, link = appLink, description = addComma(product.dealMainPrice) + "원"),
                buttons = listOf(Button("웹으로 보기", Link(mobileWebUrl = kakaoUrl)), Button("앱으로 보기", appLink))
            )
            shareClient.defaultTemplate(this, params) { linkResult, error ->
                if (error != null) {
                    log("카카오링크 보내기 실패 $error")
                } else if (linkResult != null) {
                    log("카카오링크 보내기 성공 ${linkResult.intent}")
                    startActivity(linkResult.intent)
                }
            }
        } else {
            log("카카오톡 미설치")
            startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.kakao.talk")))
        }
    }

    /**
     * The page's JavaScript interface ("dealBridge"): its cart count and log-in flag, {"CART_CNT": .., "IS_LOGIN": "Y"|"N"}, its review taps and its link to the photo review list.
     * DealProductLoginHandler stores a logged-in user's count, and on IS_LOGIN "N" under auto-login goes home to log in again
     * (unless re-login was stopped).
     */
    inner class CartBridge {
        @JavascriptInterface
        fun setCartCount(json: String) = runOnUiThread {
            val cartCount = JSONObject(json).get("CART_CNT").toString()
            viewModel.loadRecommendedProducts(DealProductLoginHandler(this@DealProductActivity, cartCount))
            viewModel.cartCount.value = cartCount
            var isLogin = ""
            try { isLogin = JSONObject(json).get("IS_LOGIN").toString() } catch (e: Exception) { log("IS_LOGIN exception") }
            viewModel.loadRecommendedProducts(DealProductLoginHandler(isLogin, this@DealProductActivity))
        }

        /** A review tapped on the page (its product code and BP_SEQ): UserLoginCallback kind 0 finds it in the deal's photo reviews and opens its detail. */
        @JavascriptInterface
        fun showPhotoReview(pbCode: String, bpSeq: String) = runOnUiThread {
            viewModel.loadDealPrice(pid, viewModel.mallId, 0, 30, UserLoginCallback(this@DealProductActivity, 0, listOf(pbCode, bpSeq)))
        }

        /** The page's link to all its photo reviews: PhotoReviewListActivity with the extras UserLoginCallback kind 0 gives the detail. */
        @JavascriptInterface
        fun showPhotoReviewList() = runOnUiThread {
            startActivity(Intent(this@DealProductActivity, PhotoReviewListActivity::class.java).putExtra("pid", pid).putExtra("pb_com_cd", viewModel.mallId))
        }
    }

    fun updateCartCount() {
        log("deal cart count : ${viewModel.cartCount.value}")
    }

    /**
     * One deal item into the cart: directBuy "Y" goes on to the order form, gift "Y" to the gift
     * order form; else the cart count updates.
     */
    fun addToCart(pbCode: String, dealPbCode: String, directBuy: String, quantity: Int, gift: String) {
        // CartUpdateHandler kind 1: a cart row updates the count; buy and gift go on to the order forms (DealCartCallback).
        viewModel.addProductToCart(pbCode, dealPbCode, quantity.toString(), viewModel.productId, "", directBuy, gift,
            viewModel.employeeMallYn, "", "") { CartUpdateHandler(directBuy, gift, this, pbCode)(it) }
    }

    /**
     * The rows of cartProductList into the cart from iPotPrSeq on, one request each; the answer's handler
     * sends the next one and, after the last, the order form (direct "Y", gift "Y") or the cart count:
     * CartResponseHandler for the option rows of the deal's product (addNow "Y"), CartAddCallback for deal items.
     */
    fun addCartRecursive(addNow: String, pbCode: String, pid: String, iPotPrSeq: Int, savePrSeqArray: String, isGift: String, isDirect: String) {
        if (iPotPrSeq >= cartProductList.size) return
        val row = cartProductList[iPotPrSeq]
        val isLast = iPotPrSeq == cartProductList.size - 1
        // A chosen deal item (opPB_CODE) goes in as itself, in the deal pid; an option row of the deal's product as pbCode.
        viewModel.addProductToCart(row.opPB_CODE.ifEmpty { pbCode }, if (row.opPB_CODE.isEmpty()) "" else pid, row.count.toString(), viewModel.productId, row.PO_SEQ, isGift, isDirect,
            viewModel.employeeMallYn, pid, savePrSeqArray,
            if (addNow == "Y") CartResponseHandler(isGift, this, pbCode, pid, iPotPrSeq, isDirect, isLast)
            else { result -> CartAddCallback(isGift, this, iPotPrSeq, pbCode, pid, savePrSeqArray, isDirect, isLast).invoke(result as CartData) })
    }

    /** activity_deal_product's views, in ActivityDealProductBinding's constructor order. */
    private fun bind(inflater: LayoutInflater): ActivityDealProductBinding {
        val root = inflater.inflate(R.layout.activity_deal_product, null, false) as androidx.constraintlayout.widget.ConstraintLayout
        fun <T : View> v(id: Int): T = root.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        return ActivityDealProductBinding(
            root, root, v(R.id.btn_buy), v(R.id.btn_buy2), v(R.id.btn_gift), v(R.id.btn_gift_and_cart), v(R.id.container),
            v(R.id.container_band_plus_join), v(R.id.container_brandStore), v(R.id.container_btn_buy), v(R.id.container_bundle_product),
            v(R.id.container_card_benefit), v(R.id.container_company_pr_more), v(R.id.container_dada), v(R.id.container_delivery_info),
            v(R.id.container_delivery_info_expand), v(R.id.container_expiration_date), v(R.id.container_gift), v(R.id.container_pay_benefit),
            v(R.id.container_pay_card_benefit), v(R.id.container_purchase_reserve_fund), v(R.id.container_reserve_fund),
            v(R.id.container_reserve_fund_div), v(R.id.container_timer), v(R.id.custom_review), v(R.id.dada_div), v(R.id.delivery_container),
            v(R.id.delivery_info), v(R.id.expand_dada), v(R.id.floating_top), CouponDownBinding.bind(v(R.id.header)), v(R.id.imageSliderCount),
            v(R.id.imageSliderCountView), v(R.id.iv_band_plus_join_stroke), v(R.id.iv_dada_arrow), v(R.id.iv_delivery_arrow), v(R.id.iv_giftPhoto),
            v(R.id.iv_price_question), v(R.id.iv_reserve_fund_arrow), v(R.id.iv_share), v(R.id.lottieAnimationView), v(R.id.photo_review_title),
            v(R.id.reserve_fund_expand), v(R.id.rv_brandStore), v(R.id.rv_dada), v(R.id.star1), v(R.id.star2), v(R.id.star3), v(R.id.star4),
            v(R.id.star5), v(R.id.sv), v(R.id.tabLayout), v(R.id.tv_band_plus_join1), v(R.id.tv_common_reserve_fund),
            v(R.id.tv_common_reserve_fund_price), v(R.id.tv_common_review_reserve_fund_price), v(R.id.tv_dada_price), v(R.id.tv_delivery_charge),
            v(R.id.tv_delivery_std_charge), v(R.id.tv_delivery_type), v(R.id.tv_expiration_date), v(R.id.tv_gift_date), v(R.id.tv_giftPhotoCount),
            v(R.id.tv_gift_pr_name), v(R.id.tv_image_tag), v(R.id.tv_max_reserve_fund), v(R.id.tv_name), v(R.id.tv_origin_price),
            v(R.id.tv_pay_benefit), v(R.id.tv_percent), v(R.id.tv_photo_reserve_fund_price), v(R.id.tv_price),
            v(R.id.tv_purchase_reserve_fund_title_price), v(R.id.tv_reserve_fund_price), v(R.id.tv_reserve_fund_type), v(R.id.tv_review_count),
            v(R.id.tv_sale_cnt), v(R.id.tv_sub_name), v(R.id.tv_timer_text), v(R.id.tv_type_reserve_fund_price), v(R.id.vp_product_image),
            v(R.id.wv)
        )
    }
}
