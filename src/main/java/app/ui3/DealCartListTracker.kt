/*
 * Logs a deal cart action. Analytics gets the deal name, "Y" when PB_COM_CD is "02" and "N"
 * otherwise, a fixed "N" and productList. Braze gets the deal with the activity's cartProductList
 * instead of productList.
 */
package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun DealCartListTracker(dealProduct: DealProduct, activity: DealProductActivity, productList: List<Any?>) {
    // 1. 애널리틱스 출력
    Analytics.logDealCart(
        dealProduct.PB_NM,
        if (dealProduct.PB_COM_CD == "02") "Y" else "N",
        "N",
        productList)

    // 2. 브레이즈 출력
    BrazeEvents.logDealCart(activity, dealProduct, activity.cartProductList)
}
