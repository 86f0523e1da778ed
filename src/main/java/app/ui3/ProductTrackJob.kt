/*
 * Logs one product at a list position to Analytics.logProduct with flag "Y", then sends a Braze
 * try-present event, both keyed by activity.pid.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics

class ProductTrackJob(
    private val activity: ProductActivity,
    private val product: Product,
    private val position: Int,
) {
    suspend fun run() {
        Analytics.logProduct(activity.pid, product, position, "Y")
        BrazeEvents.logTryPresentProduct(activity, activity.pid, product)
    }
}
