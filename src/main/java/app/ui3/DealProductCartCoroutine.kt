/*
 * Reports a deal-product cart action to Analytics, flagging "Y" only when the company code is
 * "02", then logs the activity's cart list to Braze.
 */
package app.ui3

import app.analytics.BrazeEvents
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics

fun dealProductCart(product: DealProduct, activity: DealProductActivity, productList: List<*>) {
	Analytics.trackDealCart(
		product.PB_NM,
		if (product.PB_COM_CD == "02") "Y" else "N", "Y", productList
	)
	BrazeEvents.logTryPresentProducts(activity, activity.cartProductList)
}
