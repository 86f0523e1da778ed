package com.norronia.mall.view

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import app.binding.ActivityProductBinding
import app.session.ProductDetailFetcher
import app.ui3.ActivityActionCallback
import app.ui3.CartUpdateHandler
import app.ui3.ProductListAdapter
import app.ui3.productScrollBandUpdate
import app.ui3.ProductResultCallback
import app.ui3.ProductClickListener
import app.ui3.ProductInfoClickListener
import app.ui3.ProductButtonListener
import app.ui3.ProductTrackJob
import app.ui3.ProductLoginHandler
import app.ui3.ProductViewHandler
import app.ui3.ProductCartResponseHandler
import app.ui3.ProductScrollPositionCallback
import app.ui3.SetProductBrazeLogger
import app.ui3.UserLoginCallback
import app.ui3.saveProduct
import com.google.firebase.analytics.FirebaseAnalytics
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.addComma
import com.norronia.mall.base.dadaTiers
import com.norronia.mall.base.deliveryCharge
import com.norronia.mall.base.log
import com.norronia.mall.base.CartData
import com.norronia.mall.base.toast
import com.norronia.mall.viewmodel.SubViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 상품 상세 화면: the product page's URL (intent extra "url") in the WebView under the native
 * header of the product (name, price, options, wishlist, share, coupons), with the cart, buy and
 * gift sheets of the app.ui3 Product* handlers. The result given back carries "cartCount" and,
 * when another page was asked for, its "url".
 */
@AndroidEntryPoint
class ProductActivity : HiltActivity(8) {
    companion object {
        /** The element's page offset, in the activity's scroll coordinates, for the callback. */
        @JvmStatic
        fun scrollToElementById(activity: ProductActivity, elementId: String, callback: (Any?) -> Any?) {
            activity.scrollToElementById(elementId, callback)
        }

        /** The fetched product detail: shown, or a message and back when the shop sent none. */
        @JvmStatic
        fun onProductLoaded(activity: ProductActivity, productId: String, option: String, product: Product?): Any {
            activity.bindProduct(productId, option, product)
            return Unit
        }
    }

    val binding by lazy { ActivityProductBinding.inflate(layoutInflater) }
    val viewModel: SubViewModel by viewModels()
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    /** The product code of this page (productId / PB_CODE of the URL). */
    var pid = ""
    var productId = ""
    var loadedProduct: Product? = null
    /** The image URLs of the related-product list (ProductListAdapter adds each page of them). */
    val imageUrls: MutableList<String> = mutableListOf()
    /** The set-product rows chosen in an option sheet, added to the cart one by one. */
    var cartProductList: List<SetProduct> = emptyList()

    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var commonActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var subActivityResultLauncher: ActivityResultLauncher<Intent>

    /** Back: a layer open on the web page closes first; otherwise the page ends with its cart count. */
    @JvmField
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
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
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // ProductResultCallback: 0 log-in (the page anew once logged in), 1 other pages, 2 sub pages.
        loginActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductResultCallback(this, 0))
        commonActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductResultCallback(this, 1))
        subActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductResultCallback(this, 2))

        intent.getStringExtra("cartCount")?.let { viewModel.cartCount.value = it }
        // The badge as ProductViewHandler kind 3 shows it: "99+" from 100 up, "0" when empty.
        viewModel.cartCount.observe(this) { count ->
            binding.cartBadge.countText.text = if (count.isNullOrEmpty()) "0" else if ((count.toIntOrNull() ?: 0) >= 100) "99+" else count
        }

        val url = intent.getStringExtra("url") ?: ""
        pid = productCodeOf(url)
        productId = pid

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // The web view keeps its PageEventClient: a starting page plays the banner animation (kind 2), a finished page ends
        // the loading (the task's loading-end kind), a link the page follows goes back to the opener to be routed (handleUrl).
        binding.webView.webViewListener = app.web.PageListener(binding.webView, "page error", ::handleUrl,
            onStarted = { runOnUiThread(app.ui3.ProductTask(this, 2)) }, onFinished = { runOnUiThread(app.ui3.ProductTask(this, 7)) })
        // The page's Braze messages (postMessage) reach BrazeEvents through ProductBrazeBridge.
        binding.webView.addJavascriptInterface(app.ui3.ProductBrazeBridge(this), "brazeBridge")
        // The page's cart count and log-in flag reach ProductLoginHandler through CartBridge ("productBridge").
        binding.webView.addJavascriptInterface(CartBridge(), "productBridge")

        binding.backButton.setOnClickListener(ProductClickListener(this, 8))
        binding.homeButton.setOnClickListener(ProductClickListener(this, 1))
        binding.searchButton.setOnClickListener(ProductClickListener(this, 0))
        binding.cartBadge.root.setOnClickListener(ProductClickListener(this, 9))
        binding.floatingTop.setOnClickListener(ProductClickListener(this, 2))
        binding.containerDada.setOnClickListener(ProductClickListener(this, 3))
        binding.containerDeliveryInfo.setOnClickListener(ProductClickListener(this, 4))
        binding.containerReserveFund.setOnClickListener(ProductClickListener(this, 5))
        binding.containerCardBenefit.setOnClickListener(ProductClickListener(this, 6))
        binding.containerFreeMonth.setOnClickListener(ProductClickListener(this, 7))

        loadPage(url)
        val option = if (url.contains("/employee/detail.do?")) "Y" else "N"
        viewModel.employeeMallYn = option
        // ProductDetailFetcher (with the logged-in user's id); ActivityActionCallback kind 2 hands the result to onProductLoaded.
        viewModel.viewModelScope.launch { ProductDetailFetcher(viewModel, ActivityActionCallback(this@ProductActivity, pid, option, 2), pid, option)() }
    }

    /** Shows the product: name, prices, options and the buttons that open its sheets. */
    fun bindProduct(productId: String, option: String, product: Product?) {
        log("onProductLoaded : $productId ($option)")
        if (product == null) {
            toast(this, "상품 정보를 불러올 수 없습니다.")
            finish()
            return
        }
        loadedProduct = product
        viewModel.product = product
        // The product's images page through vp_product_image (ProductListAdapter mode 1).
        imageUrls.clear()
        binding.vpProductImage.adapter = ProductListAdapter(this, 1).also { it.addItems(ArrayList(product.PRODUCT_IMAGES)) }
        binding.tvName.text = product.PB_NM
        binding.tvPrice.text = addComma(product.AFTER_PRICE) + "원"
        binding.tvOriginPrice.text = addComma(product.ORIGIN_PRICE) + "원"
        binding.tvPercent.text = "${product.DISCOUNT_PER}%"
        binding.tvReviewCount.text = "(${product.REVIEW_CNT})"
        binding.heartButton.setBackgroundResource(
            if (product.WISH_YN == "Y") com.norronia.mall.R.drawable.ic_share_heart else com.norronia.mall.R.drawable.ic_share_empty_haert
        )
        if (product.SOLD_OUT_YN == "Y") binding.btnBuy.text = "품절"
        // What the more-you-buy, delivery and reserve-fund sections open to.
        binding.tvDadaPrice.text = dadaTiers(listOf(product.MPB_PR_CNT01, product.MPB_PR_CNT02, product.MPB_PR_CNT03),
            listOf(product.MPB_AMT01, product.MPB_AMT02, product.MPB_AMT03))
        binding.tvDeliveryInfo.text = product.DELIVERY_NM + "\n배송비 " + deliveryCharge(product.PB_DELI_CHARGE, product.PB_DELI_SURE_YN, product.DELIVERY_STD_PRICE)
        binding.tvReserveFundPrice.text = "구매 적립금 " + addComma(product.PR_POINT) + "원"
        // The brand store rows; a tap opens the brand's page (ProductViewHandler kind 2).
        binding.rvBrandStore.adapter = app.mall.view.PhotoBrandAdapter(product.brandStore ?: emptyList(), ProductViewHandler(this, 2))
        // The review, share, wishlist, buy and gift buttons take ProductButtonListener (kinds 0-4), the coupon button ClickHandler kind 12.
        binding.tvReviewCount.setOnClickListener(ProductButtonListener(product, this, productId, 0))
        binding.ivShare.setOnClickListener(ProductButtonListener(product, this, productId, 1))
        binding.heartButton.setOnClickListener(ProductButtonListener(product, this, productId, 2))
        binding.btnBuy.setOnClickListener(ProductButtonListener(product, this, productId, 3))
        binding.btnGift.setOnClickListener(ProductButtonListener(product, this, productId, 4))
        binding.actionView.setOnClickListener(app.mall.view.ClickHandler(this, 12, productId))
        // The price's discount detail, the freebies, the vendor's page, the band-plus event and the bundle's page (ProductInfoClickListener kinds 0-4).
        binding.ivPriceQuestion.setOnClickListener(ProductInfoClickListener(product, this, 0))
        binding.containerGift.setOnClickListener(ProductInfoClickListener(product, this, 1))
        binding.containerComPrMore.setOnClickListener(ProductInfoClickListener(product, this, 2))
        binding.containerBandPlusJoin.setOnClickListener(ProductInfoClickListener(product, this, 3))
        binding.containerBundleProduct.setOnClickListener(ProductInfoClickListener(product, this, 4))
        binding.btnGift.visibility = if (product.PB_GIFT_YN == "Y") View.VISIBLE else View.GONE
        binding.containerGift.visibility = if (product.giftList.isEmpty()) View.GONE else View.VISIBLE
        // The status band, the band-plus bar and the tab strip follow the scroll (productScrollBandUpdate).
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            productScrollBandUpdate(scrollY, oldScrollY, this, product)
        })
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadGuestState()
    }

    fun loadPage(url: String) {
        log("product loadPage : $url")
        binding.webView.loadUrl(url)
    }

    /** Another page: back to the screen that opened this one, which routes the URL. */
    fun handleUrl(url: String) {
        log("product handleUrl : $url")
        setResult(RESULT_OK, Intent().putExtra("url", url).putExtra("cartCount", viewModel.cartCount.value))
        finish()
    }

    /** The login screen (LoginActivity, named so this page builds before it); its result comes back here. */
    fun openLogin() {
        loginActivityResultLauncher.launch(Intent().setClassName(this, "com.norronia.mall.view.LoginActivity"))
    }

    /**
     * The page's JavaScript interface ("productBridge"): its cart count and log-in flag, {"CART_CNT": .., "IS_LOGIN": "Y"|"N"}, its review taps and its link to the photo review list.
     * ProductLoginHandler stores a logged-in user's count (kind 0), and on IS_LOGIN "N" under auto-login goes home to log in again
     * (kind 1, unless re-login was stopped).
     */
    inner class CartBridge {
        @JavascriptInterface
        fun setCartCount(json: String) = runOnUiThread {
            val cartCount = JSONObject(json).get("CART_CNT").toString()
            viewModel.loadRecommendedProducts(ProductLoginHandler(this@ProductActivity, cartCount, 0))
            viewModel.cartCount.value = cartCount
            var isLogin = ""
            try { isLogin = JSONObject(json).get("IS_LOGIN").toString() } catch (e: Exception) { log("IS_LOGIN exception") }
            viewModel.loadRecommendedProducts(ProductLoginHandler(isLogin, this@ProductActivity))
        }

        /** A review tapped on the page (its product code and BP_SEQ): UserLoginCallback kind 6 finds it in the page's photo reviews and opens its detail. */
        @JavascriptInterface
        fun showPhotoReview(pbCode: String, bpSeq: String) = runOnUiThread {
            viewModel.loadDealPrice(pid, viewModel.mallId, 0, 30, UserLoginCallback(this@ProductActivity, 6, listOf(pbCode, bpSeq)))
        }

        /** The page's link to all its photo reviews: PhotoReviewListActivity with the extras UserLoginCallback kind 6 gives the detail. */
        @JavascriptInterface
        fun showPhotoReviewList() = runOnUiThread {
            startActivity(Intent(this@ProductActivity, PhotoReviewListActivity::class.java).putExtra("pid", pid).putExtra("pb_com_cd", viewModel.mallId))
        }
    }

    fun openUrl(url: String) = handleUrl(url)

    fun openWebPage(url: String) = handleUrl(url)

    /** The y offset of an element of the web page, through ProductScrollPositionCallback. */
    fun scrollToElementById(elementId: String, callback: (Any?) -> Any?) {
        binding.webView.evaluateJavascript(
            "(function(){var e=document.getElementById('$elementId');return e?JSON.stringify({y:e.getBoundingClientRect().top+window.scrollY}):null;})()",
            ProductScrollPositionCallback(this, callback) as ValueCallback<String>
        )
    }

    /**
     * One product (no option rows) into the cart: directBuy "Y" goes on to the order form, gift "Y"
     * to the gift order form; else the cart count updates.
     */
    fun addProductToCart(productCode: String, quantity: Int, directBuy: String, gift: String) {
        // CartUpdateHandler kind 2: a cart row updates the count; buy and gift go on to the order forms (ProductOrderFormCallback).
        viewModel.addProductToCart(productCode, "", quantity.toString(), viewModel.productId, "", directBuy, gift,
            viewModel.employeeMallYn, "", "") { CartUpdateHandler(directBuy, gift, this, productCode)(it) }
    }

    /**
     * The chosen rows of cartProductList into the cart from index on, one request each;
     * ProductCartResponseHandler sends the next one and, after the last, the order form or the count.
     */
    fun addSetProductToCart(isOption: String, pbCode: String, index: Int, savePrSeq: String, cartMode: String, giftMode: String) {
        if (index >= cartProductList.size) return
        val row = cartProductList[index]
        val isLast = index == cartProductList.size - 1
        val handler: (Any?) -> Unit = if (isOption == "Y") {
            { ProductCartResponseHandler(cartMode, this, pbCode, index, giftMode, isLast).invoke(it as CartData) }
        } else {
            { ProductCartResponseHandler(cartMode, this, index, pbCode, giftMode, isLast).invoke(it as CartData) }
        }
        viewModel.addProductToCart(if (isOption == "Y") pbCode else row.opPB_CODE, "", row.count.toString(), viewModel.productId,
            if (isOption == "Y") row.PO_SEQ else "", cartMode, giftMode, viewModel.employeeMallYn, if (isOption == "Y") row.optionSEQ else savePrSeq, "", handler)
    }

    suspend fun branchTrackGift(product: Product, quantity: Int) {
        ProductTrackJob(this, product, quantity).run()
    }

    suspend fun branchTrackAddToCart(product: Product, quantity: Int = 1) {
        log("add to cart : $quantity")
        saveProduct(this, product)
    }

    suspend fun branchTrackSetProductGift(product: Product, activity: ProductActivity, cartData: List<SetProduct>) {
        SetProductBrazeLogger(product, activity, cartData)
    }

    suspend fun branchTrackSetProductAddToCart(product: Product, activity: ProductActivity, cartData: List<SetProduct>) {
        app.ui3.SetProductAddToCartCoroutine(null, product, activity, cartData).invokeSuspend(Unit)
    }

    /** The product code of a product page URL (productId= or PB_CODE=). */
    private fun productCodeOf(url: String): String {
        val query = url.substringAfter('?', "")
        return query.split('&').map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && (it[0] == "productId" || it[0] == "PB_CODE") }?.get(1) ?: ""
    }
}
