/*
 * Reports a single-quantity add-to-cart with flag "N" to Analytics, then sends the activity's pid
 * and the product to Braze.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity
import app.analytics.Analytics

fun saveProduct(activity: ProductActivity, product: Product) {
		Analytics.trackAddToCart(
			activity.pid, product, 1, "N"
		)
		BrazeEvents.logAddToCart(activity, activity.pid, product)
}
