/*
 * Reports a product "like" to two analytics services using the activity's pid and the product's
 * fields. It sends an Airbridge addToWishlist event with a single KRW-priced product, adds the pid
 * to the Braze user's "like_list" array, and logs a Braze "like_product" custom event. The last
 * event carries a free-shipping flag and brand name, both derived here.
 */
package app.ui3

import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.event.model.SemanticAttributes
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.Product
import com.norronia.mall.base.log
import com.norronia.mall.view.ProductActivity
import org.json.JSONObject
import java.util.LinkedHashMap

class LikeProductTracker(
    private val activity: ProductActivity,
    private val product: Product
) {
    fun track() {
        val productId = activity.pid
        val productName = product.PB_NM
        val productPrice = product.AFTER_PRICE

        val category1 = product.CATEGORY1.orEmpty()
        val category2 = product.CATEGORY3.orEmpty()
        // PB_COM_CD "02" marks a set product ("Y"); any other value, including null, gives "N".
        val setProductYn = if (product.PB_COM_CD == "02") "Y" else "N"

        val airbridgeProduct = co.ab180.airbridge.event.model.Product().apply {
            id = productId
            name = productName
            quantity = 1
            currency = "KRW"
            price = productPrice
        }
        val attrs = SemanticAttributes().apply {
            products = listOf(airbridgeProduct)
            currency = "KRW"
        }
        Airbridge.trackEvent("airbridge.addToWishlist", category1, productName, productPrice,
            LinkedHashMap<String, Any>().apply {
                put("Product_Category1", category1)
                put("Product_Category2", category2)
                put("Product_SetY/N", setProductYn)
            }, attrs)

        // The safe call skips the attribute update when Braze has no current user.
        Braze.getInstance(activity).currentUser?.addToCustomAttributeArray("like_list", productId)

        val productId2 = activity.pid
        var deliveryAvailable = true
        // Free shipping starts true and can only be cleared when PB_DELI_SURE_YN is not "N". It is
        // cleared when DELIVERY_STD_PRICE is null or empty, exceeds BEFORE_PRICE, or the package
        // code is "08". For example, "30000" against a BEFORE_PRICE of 25000 gives false. A
        // non-numeric price makes toLong throw NumberFormatException.
        if (product.PB_DELI_SURE_YN != "N") {
            val deliveryPrice = product.DELIVERY_STD_PRICE
            if (deliveryPrice.isNullOrEmpty()
                || deliveryPrice.toLong() > product.BEFORE_PRICE
                || product.PB_PACKAGE_GBN_CD == "08"
            ) {
                deliveryAvailable = false
            }
        }
        var brandName: String? = null
        // Brand name comes only from the first brandStore entry's CC_NM; org.json drops the
        // "brand_hall_name" key when the value stays null.
        if (!product.brandStore.isNullOrEmpty()) {
            val ccName = product.brandStore.first().CC_NM
            if (!ccName.isNullOrEmpty()) {
                brandName = product.brandStore.first().CC_NM
            }
        }
        log("likeProduct : brandName = $brandName")

        Braze.getInstance(activity).logCustomEvent(
            "like_product",
            BrazeProperties(
                JSONObject()
                    .put("product_id", productId2)
                    .put("product_name", product.PB_NM)
                    .put("brand_hall_name", brandName)
                    .put("img_url", product.PRODUCT_IMAGES[0])
                    .put("discount_rate", product.DISCOUNT_PER)
                    .put("is_d-day-deal", false)
                    .put("is_d-live", product.PB_NM.contains("D-Live"))
                    .put("is_free_ship", deliveryAvailable)
                    .put("is_outlet", product.OUTLET_YN)
            )
        )
    }
}
