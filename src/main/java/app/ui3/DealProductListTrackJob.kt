/*
 * Sends a deal product's chosen items to Analytics.logDealProductItems and then to
 * BrazeEvents.logAddToCartDealItems, passing the untyped products list unchanged to both.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics

class DealProductListTrackJob(
    private val products: List<*>,
    private val product: DealProduct,
    private val activity: DealProductActivity,
) {
    suspend fun run() {
        // The second argument is "Y" only for PB_COM_CD "02"; the third is fixed at "N".
        Analytics.logDealProductItems(
            product.PB_NM,
            if (product.PB_COM_CD == "02") "Y" else "N",
            "N",
            products
        )
        BrazeEvents.logAddToCartDealItems(
            activity,
            product,
            products
        )
    }
}
