/*
 * Records an attempt to gift a deal product. Analytics logs the deal's product list with the "02"
 * company flag and a final "Y". Braze gets a "try_present_product" event built from
 * dealProductInfo_B.PB_CODE, AFTER_PRICE and PB_NM. productList goes to Analytics only.
 */
package app.ui3

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics
import org.json.JSONObject

suspend fun DealPresentTryTracker(dealProduct: DealProduct, activity: DealProductActivity, productList: List<Any?>) {
    // 1. 애널리틱스 출력
    Analytics.logDealProductList(
        dealProduct.dealProductInfo_B.PB_CODE,
        productList,
        dealProduct.PB_NM,
        if (dealProduct.PB_COM_CD == "02") "Y" else "N",
        "Y")

    // 2. 브레이즈 출력
    Braze.getInstance(activity).logCustomEvent("try_present_product", BrazeProperties(JSONObject()
        .put("product_id", dealProduct.dealProductInfo_B.PB_CODE)
        .put("product_price", dealProduct.AFTER_PRICE)
        .put("product_name", dealProduct.PB_NM)))
}
