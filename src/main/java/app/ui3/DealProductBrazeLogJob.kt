/*
 * Reports one deal product to two sinks in turn. Analytics.logDdayCart gets the product code from
 * dealProductInfo_B, its name, list position and dealMainPrice, a fixed label and two Y/N flags.
 * Then a Braze "try_present_product" custom event is sent for the same code.
 */
package app.ui3

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import org.json.JSONObject
import app.analytics.Analytics

class DealProductBrazeLogJob(
    private val product: DealProduct,
    private val position: Int,
    private val activity: DealProductActivity,
) {
    suspend fun run() {
        // The flag before last is "Y" only when PB_COM_CD equals "02". The last argument is fixed
        // at "Y" here, where DealProductDdayTrackJob passes "N".
        Analytics.logDdayCart(
            product.dealProductInfo_B.PB_CODE,
            product.PB_NM,
            position,
            product.dealMainPrice,
            "D-DAY\ub51c",
            if (product.PB_COM_CD == "02") "Y" else "N",
            "Y"
        )
        // Braze receives AFTER_PRICE as product_price while the call above receives dealMainPrice,
        // so the two events can carry different prices.
        Braze.getInstance(activity)
            .logCustomEvent(
                "try_present_product",
                BrazeProperties(
                    JSONObject()
                        .put("product_id", product.dealProductInfo_B.PB_CODE)
                        .put("product_price", product.AFTER_PRICE)
                        .put("product_name", product.PB_NM)
                )
            )
    }
}
