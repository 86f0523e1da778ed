/*
 * Logs a product list view for activity.pid. Analytics gets productList, the product and a fixed
 * "N". Braze gets the same pid, product and productList.
 */
package app.ui3

import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun ProductListTracker(product: Product, activity: ProductActivity, productList: List<Any?>) {
    // 1. 애널리틱스 출력
    Analytics.logProductList(activity.pid, productList, product, "N")

    // 2. 브레이즈 출력
    BrazeEvents.logProductList(activity, activity.pid, product, productList)
}
