/*
 * Reports selected product options as an add-to-cart. Analytics.logProductOptions gets flag "N",
 * then BrazeEvents.logAddToCartProductOptions is called, both keyed by activity.pid read when
 * run() executes.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics

class ProductSyncJob(
    private val product: Product,
    private val activity: ProductActivity,
    private val products: List<Product>,
) {
    suspend fun run() {
        Analytics.logProductOptions(activity.pid, products, product, "N")
        BrazeEvents.logAddToCartProductOptions(activity, activity.pid, product, products)
    }
}
