/*
 * Turns product, deal, cart-row and JSON payloads into Braze custom events and user attributes,
 * and keeps no state of its own: every call looks up `Braze.getInstance(context)` again. The
 * add-to-cart paths share three steps. They derive a free-shipping flag from the delivery fields,
 * derive a D-Live flag from the name (deals also check the memo), and then log one "add_cart"
 * event, or one per SetProduct row in the list variants. The wrappers at the end take untyped
 * lists, keep only the SetProduct entries (and, in one case, the DealProduct entries) and forward
 * to those paths. `updateUserAttributes` and `logWebCustomEvent` parse a JSON string and route
 * each key, or the whole object, into Braze.
 */
package app.analytics

import android.content.Context
import com.braze.Braze
import com.braze.enums.NotificationSubscriptionType
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log
import com.norronia.mall.base.stringToBoolean
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * A singleton with no fields, so its members can be called in any order and from any caller that
 * has a Context.
 */
object BrazeEvents {
    /**
     * Logs one add_cart event for a deal. The free-shipping test runs only for deals whose
     * DEAL_TYPE contains "B", and it reads `dealProductInfo_B`; any other deal type reports false.
     */
    fun logAddToCartDeal(context: Context, id: String, product: DealProduct) {
        var is_free_ship = false
        if (product.DEAL_TYPE.contains("B")) {
            // A PB_DELI_SURE_YN of exactly "N" marks free shipping outright in the else branch.
            // Any other value, including an empty string, must pass the price threshold below.
            if (product.dealProductInfo_B.PB_DELI_SURE_YN != "N") {
                // Free shipping when the threshold does not exceed BEFORE_PRICE. For example,
                // "30000" against a BEFORE_PRICE of 35000 passes, while "40000" fails. A null or
                // empty threshold leaves the flag false, and a non-numeric one makes `toInt` throw
                // NumberFormatException.
                if (product.dealProductInfo_B.DELIVERY_STD_PRICE!=null && product.dealProductInfo_B.DELIVERY_STD_PRICE.isNotEmpty() && product.dealProductInfo_B.DELIVERY_STD_PRICE.toInt() <= product.BEFORE_PRICE) {
                    // The package code "08" cancels free shipping even when the price threshold is
                    // met.
                    if (product.dealProductInfo_B.PB_PACKAGE_GBN_CD != "08") {
                        is_free_ship = true
                    }
                }
            } else {
                is_free_ship = true
            }

        }
        var is_d_live = false
        // Flags D-Live when the name or the memo contains "D-Live". A null memo makes both
        // safe-call comparisons false, so only the name counts in that case.
        if (product.PB_NM.contains("D-Live") || (product.PB_MEMO?.isEmpty() == false && product.PB_MEMO?.contains("D-Live") == true)) is_d_live = true
        // `PRODUCT_IMAGES[0]` needs a non-empty image list, otherwise it throws
        // IndexOutOfBoundsException. With no rows chosen, product_option is sent as an empty JSON
        // array.
        Braze.getInstance(context).logCustomEvent(
            "add_cart", BrazeProperties(JSONObject().put("product_id", id)
            .put("product_name", product.PB_NM)
            .put("product_price", product.AFTER_PRICE)
            .put("img_url", product.PRODUCT_IMAGES[0])
            .put("product_option", JSONArray())
            .put("is _d-day-deal", false)
            .put("is_d_live", is_d_live)
            .put("is_free_ship", is_free_ship)
            .put("is_outlet", false))
        )
    }

    /**
     * The plain-product counterpart of `logAddToCartDeal`. It reads the delivery fields directly
     * from the product, with no DEAL_TYPE gate.
     */
    fun logAddToCart(context: Context, id: String, product: Product) {
        var is_free_ship = false
        if (product.PB_DELI_SURE_YN != "N") {
            // The threshold is parsed with `toLong` here but with `toInt` in the deal paths. A
            // value above the Int range therefore works only for plain products.
            if (product.DELIVERY_STD_PRICE!=null && product.DELIVERY_STD_PRICE.isNotEmpty() && (product.DELIVERY_STD_PRICE).toLong() <= product.BEFORE_PRICE) {
                if (product.PB_PACKAGE_GBN_CD != "08") {
                    is_free_ship = true
                }
            }
        } else {
            is_free_ship = true
        }
        // For products the D-Live flag looks only at the name. is_outlet comes from OUTLET_YN,
        // with null passed to `stringToBoolean` as "".
        Braze.getInstance(context).logCustomEvent(
            "add_cart", BrazeProperties(JSONObject().put("product_id", id)
            .put("product_name", product.PB_NM)
            .put("product_price", product.AFTER_PRICE)
            .put("img_url", product.PRODUCT_IMAGES[0])
            .put("product_option", JSONArray())
            .put("is _d-day-deal", false)
            .put("is_d_live", product.PB_NM.contains("D-Live"))
            .put("is_free_ship", is_free_ship)
            .put("is_outlet", stringToBoolean(product.OUTLET_YN ?: "")))
        )
    }

    /**
     * Logs one add_cart event per SetProduct row, each carrying the same deal id and price but
     * that row's name as product_option. An empty list logs nothing.
     */
    fun logAddToCartListDeal(
        context: Context,
        id: String,
        product: DealProduct,
        cartDataList: List<SetProduct>
    ) {
        // Free shipping is computed once before the loop, because it depends only on the deal and
        // not on the rows.
        var is_free_ship = false
        if (product.DEAL_TYPE.contains("B")) {
            if (product.dealProductInfo_B.PB_DELI_SURE_YN != "N") {
                if (product.dealProductInfo_B.DELIVERY_STD_PRICE!=null && product.dealProductInfo_B.DELIVERY_STD_PRICE.isNotEmpty() && product.dealProductInfo_B.DELIVERY_STD_PRICE.toInt() <= product.BEFORE_PRICE) {
                    if (product.dealProductInfo_B.PB_PACKAGE_GBN_CD != "08") {
                        is_free_ship = true
                    }
                }
            } else {
                is_free_ship = true
            }

        }

        // The D-Live flag is recomputed on every pass, but it reads only the deal, so every row
        // gets the same value.
        for (item in cartDataList) {
            var is_d_live = false
            if (product.PB_NM.contains("D-Live") || (product.PB_MEMO?.isEmpty() == false && product.PB_MEMO?.contains(
                    "D-Live"
                ) == true)
            ) is_d_live = true
            Braze.getInstance(context).logCustomEvent(
                "add_cart",
                BrazeProperties(
                    JSONObject().put("product_id", id)
                        .put("product_name", product.PB_NM)
                        .put("product_price", product.AFTER_PRICE)
                        .put("img_url", product.PRODUCT_IMAGES[0])
                        .put("product_option", item.name)
                        .put("is _d-day-deal", false)
                        .put("is_d_live", is_d_live)
                        .put("is_free_ship", is_free_ship)
                        .put("is_outlet", false)
                )
            )
        }
    }

    /**
     * The per-row version of `logAddToCart`. Three rows produce three events that differ only in
     * product_option.
     */
    fun logAddToCartList(
        context: Context,
        id: String,
        product: Product,
        cartDataList: List<SetProduct>
    ) {
        var is_free_ship = false
        if (product.PB_DELI_SURE_YN != "N") {
            if (product.DELIVERY_STD_PRICE!=null && product.DELIVERY_STD_PRICE.isNotEmpty() && (product.DELIVERY_STD_PRICE).toLong() <= product.BEFORE_PRICE) {
                if (product.PB_PACKAGE_GBN_CD != "08") {
                    is_free_ship = true
                }
            }
        } else {
            is_free_ship = true
        }

        // No events are sent for an empty list, although the free-shipping test above still runs.
        for (item in cartDataList) {
            Braze.getInstance(context).logCustomEvent(
                "add_cart",
                BrazeProperties(JSONObject().put("product_id", id)
                    .put("product_name", product.PB_NM)
                    .put("product_price", product.AFTER_PRICE)
                    .put("img_url", product.PRODUCT_IMAGES[0])
                    .put("product_option", item.name)
                    .put("is _d-day-deal", false)
                    .put("is_d_live", product.PB_NM.contains("D-Live"))
                    .put("is_free_ship", is_free_ship)
                    .put("is_outlet", stringToBoolean(product.OUTLET_YN ?: "")))
            )
        }
    }

    /**
     * Unlike the other deal paths, each event takes its id and price from the row (`opPB_CODE`,
     * `price`), and is_free_ship is always false.
     */
    fun logAddCartDealItems(
        context: Context,
        product: DealProduct,
        cartDataList: List<SetProduct>
    ) {
        for (item in cartDataList) {
            var is_d_live = false
            if (product.PB_NM.contains("D-Live") || (product.PB_MEMO?.isEmpty() == false && product.PB_MEMO?.contains(
                    "D-Live"
                ) == true)
            ) is_d_live = true
            Braze.getInstance(context).logCustomEvent(
                "add_cart",
                BrazeProperties(
                    JSONObject().put("product_id", item.opPB_CODE)
                        .put("product_name", product.PB_NM)
                        .put("product_price", item.price)
                        .put("img_url", product.PRODUCT_IMAGES[0])
                        .put("product_option", item.name)
                        .put("is _d-day-deal", false)
                        .put("is_d_live", is_d_live)
                        .put("is_free_ship", false)
                        .put("is_outlet", false)
                )
            )
        }
    }

    @JvmStatic
    fun logAddCartItems(context: Context, product: Product, cartDataList: List<SetProduct>) {
        // The same free-shipping rules as `logAddToCart`, evaluated once for all rows.
        var is_free_ship = false
        if (product.PB_DELI_SURE_YN != "N") {
            if (product.DELIVERY_STD_PRICE!=null && product.DELIVERY_STD_PRICE.isNotEmpty() && (product.DELIVERY_STD_PRICE).toLong() <= product.BEFORE_PRICE) {
                if (product.PB_PACKAGE_GBN_CD != "08") {
                    is_free_ship = true
                }
            }
        } else {
            is_free_ship = true
        }
        // Each row is logged with its own `opPB_CODE` and price, while the name, image and flags
        // come from the parent product.
        for (item in cartDataList) {
            Braze.getInstance(context).logCustomEvent(
                "add_cart",
                BrazeProperties(JSONObject().put("product_id", item.opPB_CODE)
                    .put("product_name", product.PB_NM)
                    .put("product_price", item.price)
                    .put("img_url", product.PRODUCT_IMAGES[0])
                    .put("product_option", item.name)
                    .put("is _d-day-deal", false)
                    .put("is_d_live", product.PB_NM.contains("D-Live"))
                    .put("is_free_ship", is_free_ship)
                    .put("is_outlet", stringToBoolean(product.OUTLET_YN ?: "")))
            )
        }
    }

    /**
     * Records the login time as the default `Date.toString()` text in the device's time zone.
     * Nothing is recorded when Braze has no current user.
     */
    fun setLoginAttributes(context: Context) {
        val user = Braze.getInstance(context).currentUser
        if (user != null) {
            user.setCustomUserAttribute("last_login_date", Date().toString())
            user.setCustomUserAttribute("last_login_method", "aos")
        }
    }

    /**
     * Parses `data` as a JSON object. Invalid JSON throws a JSONException to the caller, and
     * nothing is set in that case.
     */
    @JvmStatic
    fun updateUserAttributes(context: Context, data: String) {
        val src = JSONObject(data)
        val arr = src.keys()
        // Keys come back in JSONObject iteration order, which determines the order in which the
        // attributes are applied.
        while (arr.hasNext()) {
            val key = arr.next()
            // "type" and "external_id" are routing and identity fields, so they are never stored
            // as attributes.
            if (key == "type") continue
            if (key == "external_id") continue
            val value = src.get(key)
            log("key : $key, value : $value")
            // Every branch re-reads `currentUser` and quietly skips the key when it is null.
            when (key) {
                "EmailNotificationSubscriptionType" -> {
                    // `value` is an Object compared with a String, so only a string value that
                    // matches exactly sets a subscription type. Any other value falls through, and
                    // the key is dropped.
                    if (value == "opted_in") {
                        val user = Braze.getInstance(context).currentUser
                        if (user != null) {
                            user.setEmailNotificationSubscriptionType(
                                NotificationSubscriptionType.OPTED_IN)
                        }
                        // Moves straight to the next key. When none of the three values matches,
                        // the branch ends without effect.
                        continue
                    }
                    if (value == "subscribed") {
                        val user = Braze.getInstance(context).currentUser
                        if (user != null) {
                            user.setEmailNotificationSubscriptionType(
                                NotificationSubscriptionType.SUBSCRIBED)
                        }
                        continue
                    }
                    if (value == "unsubscribed") {
                        val user = Braze.getInstance(context).currentUser
                        if (user != null) {
                            user.setEmailNotificationSubscriptionType(
                                NotificationSubscriptionType.UNSUBSCRIBED)
                        }
                        continue
                    }
                }
                "purchase_count" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        // Adds to the stored count rather than replacing it. For example, a
                        // payload of 2 raises 5 to 7. A non-integer value throws
                        // NumberFormatException and stops the remaining keys.
                        user.incrementCustomUserAttribute(key, value.toString().toInt())
                    }
                }
                "last_order_date" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        // Appends the value to an array attribute. A JSONArray value is added as
                        // one entry holding its JSON text, not as separate elements.
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                "category_view_list" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                "product_view_list" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                "event_view_list" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                "like_list" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                "event_list" -> {
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.addToCustomAttributeArray(key, value.toString())
                    }
                }
                else -> {
                    // Any other key is stored as-is through `setCustomAttribute`, keeping the type
                    // that JSON parsing gave the value.
                    val user = Braze.getInstance(context).currentUser
                    if (user != null) {
                        user.setCustomAttribute(key, value)
                    }
                }
            }
        }
    }

    /**
     * Turns the exception `getString` throws, for a missing key or any other failure, into "".
     * Callers cannot tell an absent key from an empty value.
     */
    fun JSONObject.getStringOrEmpty(key: String): String {
        return try {
            getString(key)
        } catch (e: Exception) {
            ""
        }
    }

    /** The same, called as getStringOrEmpty(obj, key) (BrazeLoginBridge). */
    @JvmName("getStringOrEmptyOf")
    fun getStringOrEmpty(obj: JSONObject, key: String): String = obj.getStringOrEmpty(key)

    /**
     * Logs a gift attempt for a single product, including its brand name.
     */
    fun logTryPresentProduct(context: Context, id: String, product: Product) {
        Braze.getInstance(context).logCustomEvent(
            "try_present_product", BrazeProperties(
                JSONObject().put("product_brand", product.PB_BRAND_NM)
                .put("product_id", id)
                .put("product_price", product.AFTER_PRICE)
                .put("product_name", product.PB_NM))
        )
    }

    /**
     * Logs one try_present_product event per row, using the row's code, price and name and no
     * brand.
     */
    fun logTryPresentProducts(context: Context, cartDataList: List<SetProduct>) {
        for (item in cartDataList) {
            Braze.getInstance(context).logCustomEvent(
                "try_present_product", BrazeProperties(JSONObject()
                .put("product_id", item.opPB_CODE)
                .put("product_price", item.price)
                .put("product_name", item.name))
            )
        }
    }

    /**
     * Logs a custom event named by the payload's "eventName" and sends the remaining keys as its
     * properties.
     */
    @JvmStatic
    fun logWebCustomEvent(context: Context, data: String) {
        // This parse sits outside the try, so malformed JSON reaches the caller. A missing or
        // empty eventName logs nothing.
        val obj = JSONObject(data)
        log("webCustomEvent - eventName : ${obj.optString("eventName")}")
        if (obj.optString("eventName").isNotEmpty()) {
            try {
                // The payload is parsed a second time so that removing keys from `src` leaves
                // `obj` intact for reading the event name in the call below.
                val src = JSONObject(data)
                // "type" and "eventName" are stripped so that only the event's own fields become
                // Braze properties.
                src.remove("type")
                src.remove("eventName")
                Braze.getInstance(context)
                    .logCustomEvent(obj.optString("eventName"), BrazeProperties(src))
            } catch (e: Exception) {
                log("webCustomEvent exception : " + e.message)
            }
        }
    }

    // ----- the tracking members of the product and deal pages, forwarded to the events above -----

    /** The cart rows of a list the callers hold as List<Any?>: its SetProduct entries. */
    private fun setProductsOf(list: List<*>): List<SetProduct> = list.filterIsInstance<SetProduct>()

    /** A deal's chosen rows into the cart (DealCartListTracker). */
    fun logDealCart(context: Context, product: DealProduct, cartDataList: List<SetProduct>) =
        logAddCartDealItems(context, product, cartDataList)

    /** A deal's chosen rows as a gift (DealCartTracker). */
    fun logCartList(context: Context, cartDataList: List<SetProduct>) = logTryPresentProducts(context, cartDataList)

    /** One deal item into the cart (DealMainPriceTracker). */
    fun logDealProduct(context: Context, id: String, product: DealProduct) = logAddToCartDeal(context, id, product)

    /** A deal's option rows into the cart (DealProductListTracker). */
    fun logDealProductList(context: Context, id: String, product: DealProduct, list: List<*>) =
        logAddToCartListDeal(context, id, product, setProductsOf(list))

    /** Deal items into the cart (DealProductListTrackJob): set rows as logAddCartDealItems, deals one each. */
    fun logAddToCartDealItems(context: Context, product: DealProduct, list: List<*>) {
        // SetProduct entries are logged first as one batch of per-row events, with free shipping
        // always false.
        logAddCartDealItems(context, product, setProductsOf(list))
        // Each DealProduct entry is then logged as its own deal under its PB_CODE. Entries of any
        // other type are ignored.
        for (item in list.filterIsInstance<DealProduct>()) logAddToCartDeal(context, item.PB_CODE, item)
    }

    /** A deal's options into the cart (DealProductSyncJob). */
    fun logAddToCartDealOptions(context: Context, id: String, product: DealProduct, list: List<*>) =
        logAddToCartListDeal(context, id, product, setProductsOf(list))

    /** A product's option rows into the cart (ProductListTracker). */
    fun logProductList(context: Context, id: String, product: Product, list: List<*>) =
        logAddToCartList(context, id, product, setProductsOf(list))

    /** One product into the cart (ProductPidTracker). */
    fun logProduct(context: Context, id: String, product: Product) = logAddToCart(context, id, product)

    /** A product's options into the cart (ProductSyncJob). */
    fun logAddToCartProductOptions(context: Context, id: String, product: Product, list: List<*>) =
        logAddToCartList(context, id, product, setProductsOf(list))
}
