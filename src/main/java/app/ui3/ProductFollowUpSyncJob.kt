/*
 * Follows up on a product's chosen options: Analytics.logProductOptions with flag "Y", then a
 * Braze try-present event, both keyed by activity.pid as read at run time.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics

class ProductFollowUpSyncJob(
    private val product: Product,
    private val activity: ProductActivity,
    private val products: List<Product>,
) {
    suspend fun run() {
        Analytics.logProductOptions(activity.pid, products, product, "Y")
        BrazeEvents.logTryPresentProduct(activity, activity.pid, product)
    }
}
