/*
 * Builds Firebase Analytics events for cart, gift and review actions from the shop's product,
 * set-product and deal models. Each cart method picks its event name with cartEvent, turns its
 * input into item Bundles with item or itemOf, and passes them to send. send adds currency, total
 * value and the optional company flag before logging. Many public methods only forward their
 * arguments to another one. No state is kept between calls.
 */
package app.analytics

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log

/**
 * Firebase Analytics side of the product tracking ("1. 애널리틱스 출력"); the callers send the
 * Braze side themselves ("2. 브레이즈 출력").
 *
 * The callers' last flag tells the two flows apart, as their Braze events do: "Y" is the gift
 * flow (try_present_product), anything else is add-to-cart. companyYn is "Y" when the product's
 * PB_COM_CD is "02".
 */
object Analytics {
    /**
     * Custom event for the gift flow; add-to-cart uses Firebase's own event name.
     */
    private const val EVENT_TRY_PRESENT = "try_present_product"
    private const val PARAM_COMPANY_YN = "company_yn"

    /**
     * Returns null instead of throwing when the default FirebaseApp is not initialized, so send
     * writes only its local log line and drops the event.
     */
    private fun firebase(): FirebaseAnalytics? {
        return try {
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
        } catch (e: IllegalStateException) {
            log("Analytics: Firebase is not initialized")
            null
        }
    }

    /**
     * Only the exact string "Y" selects the gift event; "y", "N" and an empty string all give
     * add_to_cart.
     */
    private fun cartEvent(presentYn: String): String =
        if (presentYn == "Y") EVENT_TRY_PRESENT else FirebaseAnalytics.Event.ADD_TO_CART

    /**
     * Price is stored as a double so send can multiply it by the long quantity; category defaults
     * to an empty string and quantity to 1.
     */
    private fun item(id: String, name: String, price: Int, category: String = "", quantity: Long = 1): Bundle =
        Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)
            putDouble(FirebaseAnalytics.Param.PRICE, price.toDouble())
            putLong(FirebaseAnalytics.Param.QUANTITY, quantity)
        }

    /** One item of a cart/option list: set items, products or deals, as the callers hold them. */
    private fun itemOf(entry: Any?, id: String, name: String): Bundle? = when (entry) {
        is SetProduct -> item(entry.opPB_CODE, entry.name, entry.price.toIntOrNull() ?: 0, quantity = entry.count.toLong())
        is Product -> item(id, entry.PB_NM, entry.AFTER_PRICE)
        is DealProduct -> item(entry.PB_CODE, entry.PB_NM, entry.AFTER_PRICE)
        else -> if (entry == null) null else item(id, name, 0)
    }

    private fun send(event: String, items: List<Bundle>, companyYn: String?, extra: Bundle.() -> Unit = {}) {
        val params = Bundle().apply {
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toTypedArray())
            putString(FirebaseAnalytics.Param.CURRENCY, "KRW")
            // Value is the sum of price times quantity: items at 1000 × 2 and 500 × 1 give 2500.0,
            // and an empty list gives 0.0.
            putDouble(FirebaseAnalytics.Param.VALUE, items.sumOf {
                it.getDouble(FirebaseAnalytics.Param.PRICE) * it.getLong(FirebaseAnalytics.Param.QUANTITY)
            })
            // company_yn is left out entirely when the caller passes null, as the product and
            // set-product methods do.
            if (companyYn != null) putString(PARAM_COMPANY_YN, companyYn)
            // extra runs after the standard keys, so any key it sets replaces one of the same
            // name.
            extra()
        }
        log("Analytics $event : ${items.size} item(s)")
        // The event is built and logged locally even when Firebase is unavailable; only the upload
        // is skipped.
        firebase()?.logEvent(event, params)
    }

    // ----- one item -----

    fun logItem(id: String, name: String, index: Int, price: Int, category: String, companyYn: String, presentYn: String) {
        // The list position goes on the event, not on the item bundle.
        send(cartEvent(presentYn), listOf(item(id, name, price, category)), companyYn) {
            putLong(FirebaseAnalytics.Param.INDEX, index.toLong())
        }
    }

    fun logDdayCart(id: String, name: String, index: Int, price: Int, category: String, companyYn: String, presentYn: String) =
        logItem(id, name, index, price, category, companyYn, presentYn)

    fun logProduct(pid: String, product: Product, index: Int, presentYn: String) {
        // A null CATEGORY1 becomes an empty category; the item id is pid, not a field of product.
        send(cartEvent(presentYn), listOf(item(pid, product.PB_NM, product.AFTER_PRICE, product.CATEGORY1 ?: "")), null) {
            putLong(FirebaseAnalytics.Param.INDEX, index.toLong())
        }
    }

    fun trackAddToCart(pid: String, product: Product, quantity: Int, presentYn: String) {
        // Unlike logProduct, this carries the chosen quantity into both the item and the event
        // value.
        send(cartEvent(presentYn), listOf(item(pid, product.PB_NM, product.AFTER_PRICE, product.CATEGORY1 ?: "", quantity.toLong())), null)
    }

    // ----- option / cart lists of a product -----

    fun logProductList(pid: String, list: List<*>, product: Product, presentYn: String) {
        // itemOf drops null entries. A SetProduct uses its own code, count and price text, with 0
        // for text that is not an integer. A DealProduct uses its own code. Only Product and
        // unknown entries take pid, and unknown entries are priced 0.
        send(cartEvent(presentYn), list.mapNotNull { itemOf(it, pid, product.PB_NM) }, null)
    }

    fun logProductOptions(pid: String, list: List<*>, product: Product, presentYn: String) =
        logProductList(pid, list, product, presentYn)

    fun logSetProductList(list: List<*>, product: Product, presentYn: String) {
        // The empty id means Product and unknown entries are logged with an empty item id.
        send(cartEvent(presentYn), list.mapNotNull { itemOf(it, "", product.PB_NM) }, null)
    }

    /**
     * JvmStatic lets Java callers call this on the class without going through INSTANCE.
     */
    @JvmStatic
    fun logProducts(list: List<*>, product: Product, presentYn: String) = logSetProductList(list, product, presentYn)

    @JvmStatic
    fun trackProduct(list: List<*>, product: Product, presentYn: String) = logSetProductList(list, product, presentYn)

    // ----- option / cart lists of a deal -----

    fun logDealProductList(id: String, list: List<*>, name: String, companyYn: String, presentYn: String) {
        send(cartEvent(presentYn), list.mapNotNull { itemOf(it, id, name) }, companyYn)
    }

    fun logDealProductOptions(id: String, list: List<*>, name: String, companyYn: String, presentYn: String) =
        logDealProductList(id, list, name, companyYn, presentYn)

    fun logDealCart(name: String, companyYn: String, presentYn: String, list: List<*>) {
        // Product and unknown entries get an empty id here, while the deal's company flag is kept.
        send(cartEvent(presentYn), list.mapNotNull { itemOf(it, "", name) }, companyYn)
    }

    fun trackDealCart(name: String, companyYn: String, presentYn: String, list: List<*>) =
        logDealCart(name, companyYn, presentYn, list)

    fun logDealProductItems(name: String, companyYn: String, presentYn: String, list: List<*>) =
        logDealCart(name, companyYn, presentYn, list)

    // ----- product page -----

    /** The product page's review tab was opened. */
    fun logProductEvent(id: String, category1: String, price: Int, category3: String, name: String, companyYn: String) {
        // Review events use select_content with a single item that also carries category3.
        send(FirebaseAnalytics.Event.SELECT_CONTENT, listOf(item(id, name, price, category1).apply {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY3, category3)
        }), companyYn) {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "review")
            // The item id is repeated at event level next to the items array.
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
        }
    }

    /** The product page's review button was tapped. */
    fun logReviewClick(id: String, category1: String, price: Int, category3: String, name: String, companyYn: String) =
        logProductEvent(id, category1, price, category3, name, companyYn)
}
