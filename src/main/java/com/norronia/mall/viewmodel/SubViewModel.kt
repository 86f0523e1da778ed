package com.norronia.mall.viewmodel

import android.webkit.CookieManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics.MenuData

import com.norronia.mall.base.AppRepository
import com.norronia.mall.base.Const
import com.norronia.mall.base.getCookieValue
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.Product

import app.session.addCartFlow
import app.session.couponFetch
import app.session.couponListFetch
import app.session.PhotoReviewFetcher
import app.session.SaveStringData
import app.session.SubLoginStopStateFetcher
import app.session.SubUserDataFetcher
import app.session.CartCountFetcher
import app.session.readAndResetNoMemberOrder

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// 하위 화면들의 장바구니 담기, 상품 정보 조회 등 쇼핑 관련 로직을 처리하는 ViewModel
class SubViewModel(val repository: AppRepository) : ViewModel() {
    // --- web pages (SubActivity) ---
    /** The cart count shown by SubActivity; the same LiveData as reviewState. */
    val cartCount: MutableLiveData<String> get() = reviewState
    /** A layer popup is open on the page (back closes it first). */
    var isPopupVisible = false
    /** The page went to Naver checkout (back skips its sign-up alert page). */
    var isNaverCheckout = false
    /** The log-in state changed here; the caller reloads its page. */
    var isLoginRefresh = false

    /** The stored log-in state (UserData) for the drawer's log-in button. */
    fun checkLogin(onResult: (Any?) -> Any?) {
        viewModelScope.launch { SubUserDataFetcher({ onResult(it) }, this@SubViewModel)() }
    }

    /** The stored user data (UserData), read inside the caller's coroutine. */
    suspend fun load(onResult: (Any?) -> Any?) {
        SubUserDataFetcher({ onResult(it) }, this)()
    }

    /** The cart count stored at log-in ("cart_count"). */
    fun loadCartCount(onResult: (String) -> Unit) {
        viewModelScope.launch { CartCountFetcher(onResult, this@SubViewModel)() }
    }
    // --- end web pages ---


    var pageIndex = 0
    /**
     * No method here reads this. loadDealPrice takes startNum and limitCount from the caller
     * instead.
     */
    var pageSize = 29
    var isFirstPageLoad = true
    var isLoading = false
    val reviewState = MutableLiveData("0")
    var selectedProduct: Product? = null
    var selectedDeal: DealProduct? = null
    var selectedOption: String? = null
    /**
     * This is exposed as a read-only List<Any>, so callers must assign a new list rather than add
     * to this one.
     */
    var cartItems: List<Any> = mutableListOf()
    var isWishChecked = false
    var productId = ""
    var dealCode = ""
    var orderResult: MenuData? = null

    /**
     * The default is "N". addProductToCart takes employeeMallYN as a parameter and does not read
     * this property.
     */
    var employeeMallYn = "N"

    var isEmployeeChecked = false
    var isSelected = false
    var isFirstPage = false
    var isAllSelected = false
    var isDealAvailable = false
    var isOrderable = false
    var isSoldOut = false
    // The product page's section tops from its web page (ProductViewHandler 7-14): the tab bar, the detail, the
    // reviews, the Q&A; ProductTask and productScrollBandUpdate read them as headerOffset, sections and thresholds.
    var minCount = 0
        set(value) { field = value; headerOffset = value }
    var maxCount = 0
        set(value) { field = value; firstSectionY = value; firstThreshold = value }
    var stepCount = 0
        set(value) { field = value; secondSectionY = value; secondThreshold = value }
    var totalCount = 0
        set(value) { field = value; thirdSectionY = value; thirdThreshold = value }
    var sessionId = ""
    var poSeqs = ""

    // 장바구니 담기
    fun addProductToCart(productID: String, dealPBCode: String, productCount: String, sessionID: String, poSEQs: String,
                         optionCounts: String, optionNames: String, employeeMallYN: String, pbCode: String,
                         pbCodeArr: String, callback: (Any?) -> Unit) {
        // Each call starts an independent coroutine, so overlapping calls may complete out of
        // order.
        viewModelScope.launch {
            // optionCounts and optionNames are the direct-buy and gift flags of the cart request.
            addCartFlow(productID, dealPBCode, productCount, poSEQs, optionCounts, optionNames,
                employeeMallYN, pbCode, pbCodeArr, sessionID, callback)
        }
    }

    fun loadOrderDetail(seq: String, onDone: (Any?) -> Unit) {
        viewModelScope.launch {
            couponFetch(seq, onDone)
        }
    }

    /**
     * onComplete receives two values, and the second is a nullable list.
     */
    fun loadProductDetail(productID: String, onComplete: (Any?, List<Any>?) -> Unit) {
        viewModelScope.launch {
            couponListFetch(productID) { down, use -> onComplete(down, use as List<Any>?) }
        }
    }

    fun loadDealPrice(productID: String, PB_COM_CD: String, startNum: Int, limitCount: Int, onResult: (Any?) -> Unit) {
        viewModelScope.launch {
            PhotoReviewFetcher(onResult, this@SubViewModel, productID, PB_COM_CD, startNum, limitCount)()
        }
    }

    fun loadRecommendedProducts(onDone: (Any?) -> Unit) {
        viewModelScope.launch { SubUserDataFetcher(onDone, this@SubViewModel)() }
    }

    fun loadWishList(onDone: (Any?) -> Unit) {
        viewModelScope.launch { SubLoginStopStateFetcher(onDone, this@SubViewModel)() }
    }

    // 문자열 값 저장
    fun saveStringData(key: String, value: String) {
        viewModelScope.launch { SaveStringData(this@SubViewModel, key, value).run() }
    }

    // ---- product and deal pages (ProductActivity, DealProductActivity, photo reviews) ----

    /** Set from a login screen's result: the page asks for the user again when it comes back. */
    @JvmField
    var reLogin = false
    @JvmField
    var isPageLoaded = false
    /** Page offsets of the product detail's sections, from the web page (0 while unknown). */
    @JvmField
    var firstSectionY = 0
    @JvmField
    var secondSectionY = 0
    @JvmField
    var thirdSectionY = 0
    /** Band-plus bar of the product page, and the scroll thresholds of its tabs. */
    @JvmField
    var isBandPlusEnabled = false
    @JvmField
    var isBandPlusDirect = false
    @JvmField
    var headerOffset = 0
    @JvmField
    var firstThreshold = 0
    @JvmField
    var secondThreshold = 0
    @JvmField
    var thirdThreshold = 0
    /** Non-member purchase allowed ("Y"): the same flag as dealCode. */
    val dealYn: String get() = dealCode
    /** Photo review paging: the last row asked for. */
    @JvmField
    var endNum = 0

    /** The guest-session key checked before a cart request (empty until the page sets it). */
    fun getState(): String = productId

    /**
     * A guest's state on the product and deal pages: the cart key (productId) is the shop session
     * that its web pages hold (their JSESSIONID cookie), and a guest order chosen on the log-in
     * page (noMemberOrder, read once) lets the guest order (dealCode "Y").
     */
    fun loadGuestState() {
        CookieManager.getInstance().getCookie(Const.BASE_URL)?.let { getCookieValue(it, "JSESSIONID") }?.let { productId = it }
        viewModelScope.launch {
            val noMemberOrder = Ref.ObjectRef<Boolean?>()
            readAndResetNoMemberOrder(noMemberOrder, this@SubViewModel)
            if (noMemberOrder.element == true) dealCode = "Y"
        }
    }

    // The product pages' handlers pass callbacks typed (Any?) -> Any?.
    @JvmName("loadRecommendedProductsAny")
    fun loadRecommendedProducts(onDone: (Any?) -> Any?) {
        viewModelScope.launch { SubUserDataFetcher({ onDone(it) }, this@SubViewModel)() }
    }

    @JvmName("loadWishListAny")
    fun loadWishList(onDone: (Any?) -> Any?) {
        viewModelScope.launch { SubLoginStopStateFetcher({ onDone(it) }, this@SubViewModel)() }
    }

    @JvmName("loadProductDetailAny")
    fun loadProductDetail(productID: String, onComplete: (Any?, Any?) -> Any?) {
        viewModelScope.launch { couponListFetch(productID) { down, use -> onComplete(down, use) } }
    }

    /** Photo reviews from row startNum to endNum (PhotoReviewResponse) for the callback. */
    fun loadReviews(productID: String, PB_COM_CD: String, startNum: Int, endNum: Int, onResult: (Any?) -> Any?) {
        viewModelScope.launch { PhotoReviewFetcher({ onResult(it) }, this@SubViewModel, productID, PB_COM_CD, startNum, endNum)() }
    }
    @JvmField
    var hasMore = true
    @JvmField
    var page = 0
    /** The end of the photo review pages asked for so far: endNum, which a tapped review's detail reads. */
    var offset: Int
        get() = endNum
        set(value) { endNum = value }

    // ---- photo review detail opened from a product or deal page (UserLoginCallback 0 / 6) ----
    /** The product page's product (the same as selectedProduct). */
    var product: Product?
        get() = selectedProduct
        set(value) { selectedProduct = value }
    /** The deal page's deal (the same as selectedDeal). */
    var deal: DealProduct?
        get() = selectedDeal
        set(value) { selectedDeal = value }
    /** PB_COM_CD of the page's product or deal: the photo review list's mall code. */
    val mallId: String
        get() = selectedProduct?.PB_COM_CD ?: selectedDeal?.PB_COM_CD ?: ""

    /** A layer is open on the product or deal page (back closes it in the page first). */
    var isWebViewOpen = false
    // The coupon sheet (CouponListDialog, CouponListBinder): the download list, then the use list.
    @JvmName("loadCouponLists")
    fun loadProductDetail(productID: String, onComplete: (List<com.norronia.mall.base.DownCoupon>, List<com.norronia.mall.base.UseCoupon>) -> Unit) {
        viewModelScope.launch {
            couponListFetch(productID) { down, use ->
                onComplete(down as List<com.norronia.mall.base.DownCoupon>, use as List<com.norronia.mall.base.UseCoupon>)
            }
        }
    }

    // One coupon download for CouponResponseCallback, typed (Any?) -> Any?.
    @JvmName("loadOrderDetailAny")
    fun loadOrderDetail(seq: String, onDone: (Any?) -> Any?) {
        viewModelScope.launch { couponFetch(seq) { onDone(it) } }
    }

    // Downloads one coupon (CouponCallback's request kinds), as loadOrderDetail does.
    fun getCoupon(seq: String, onDone: (Any?) -> Any?) = loadOrderDetail(seq, onDone)
    /** The deal page's tab bar: the page offsets of its two sections and the extra scroll before it shows. */
    @JvmField
    var firstTabTop = 0
    @JvmField
    var secondTabTop = 0
    @JvmField
    var tabShowOffset = 0
    /** The shown deal, under the name the deal page's scroll tasks read. */
    var dealProduct: DealProduct?
        get() = selectedDeal
        set(value) { selectedDeal = value }
    /** The guest-session key the cart handlers check (the same as getState()). */
    val guestKey: String get() = productId
    /** Non-member order allowed ("Y"): the same flag as dealYn. */
    val guestOrderYn: String get() = dealCode
    // ScrollPositionCallback's names for the deal page's two section tops, from the web page (the product detail,
    // then the reviews): DealScrollCoroutine picks the tab by them, DealProductTask 3 / 4 scrolls to them.
    var tabLayoutPosition: Int
        get() = firstTabTop
        set(value) { firstTabTop = value; firstSectionY = value }
    var productInfoPosition: Int
        get() = secondTabTop
        set(value) { secondTabTop = value; secondSectionY = value }
}
