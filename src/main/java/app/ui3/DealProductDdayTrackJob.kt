/*
 * Logs a deal product for the D-day cart: Analytics.logDdayCart with the caller-given productCode
 * and a final "N", then BrazeEvents.logAddToCartDeal for that same code.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics

class DealProductDdayTrackJob(
    private val productCode: String,
    private val product: DealProduct,
    private val position: Int,
    private val activity: DealProductActivity,
) {
    suspend fun run() {
        val name = product.PB_NM
        val price = product.dealMainPrice
        // "Y" only when PB_COM_CD is exactly "02"; every other code gives "N".
        val type = if (product.PB_COM_CD == "02") {
            "Y"
        } else {
            "N"
        }
        Analytics.logDdayCart(
            productCode,
            name,
            position,
            price,
            "D-DAY\ub51c",
            type,
            "N"
        )
        BrazeEvents.logAddToCartDeal(activity, productCode, product)
    }
}
