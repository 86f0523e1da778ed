/*
 * Logs a single product view. Analytics receives activity.pid, the product, the caller's index and
 * "N". Braze receives the same pid and product.
 */
package app.ui3

import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun ProductPidTracker(activity: ProductActivity, product: Product, index: Int) {
    // 1. 애널리틱스 출력
    Analytics.logProduct(activity.pid, product, index, "N")

    // 2. 브레이즈 출력
    BrazeEvents.logProduct(activity, activity.pid, product)
}
