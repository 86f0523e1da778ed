/*
 * Reports a deal product's selected options, keyed by dealProductInfo_B.PB_CODE, first to
 * Analytics.logDealProductOptions and then to BrazeEvents.logAddToCartDealOptions, with the same
 * products list for both.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics

class DealProductSyncJob(
    private val product: DealProduct,
    private val products: List<*>,
    private val activity: DealProductActivity,
) {
    suspend fun run() {
        // The flag is "Y" only for PB_COM_CD "02"; the last argument is fixed at "N".
        Analytics.logDealProductOptions(
            product.dealProductInfo_B.PB_CODE,
            products,
            product.PB_NM,
            if (product.PB_COM_CD == "02") "Y" else "N",
            "N"
        )
        BrazeEvents.logAddToCartDealOptions(
            activity,
            product.dealProductInfo_B.PB_CODE,
            product,
            products
        )
    }
}
