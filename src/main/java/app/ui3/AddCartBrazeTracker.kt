/*
 * Reports one product added to the cart from a recommendation. First it logs an Analytics item
 * with quantity 1 and PRICE cut to Int. Then it sends a Braze "add_cart" event with the code,
 * name, raw PRICE and image. is_d_live is true only when PB_NM contains "D-Live", and the other
 * two flags are always false.
 */
package app.ui3

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.RecommendProduct
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics
import org.json.JSONObject

suspend fun AddCartBrazeTracker(
	recommendProduct: RecommendProduct,
	activity: ProductActivity
) {
	// 1. 애널리틱스 출력
    Analytics.logItem(
        recommendProduct.PB_CODE,
        recommendProduct.PB_NM,
        1,
        recommendProduct.PRICE.toInt(),
        "",
        "",
        "")

	// 2. 브레이즈 출력
	Braze.getInstance(activity).logCustomEvent("add_cart", BrazeProperties(JSONObject()
		.put("product_id", recommendProduct.PB_CODE)
		.put("product_name", recommendProduct.PB_NM)
		.put("product_price", recommendProduct.PRICE)
		.put("img_url", recommendProduct.productImage)
		.put("is _d-day-deal", false)
		.put("is_d_live", recommendProduct.PB_NM.contains("D-Live"))
		.put("is_outlet", false)))
}
