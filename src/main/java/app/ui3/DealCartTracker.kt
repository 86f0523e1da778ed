/*
 * Logs a deal cart action to Analytics with the name, "Y" for PB_COM_CD "02" and "N" otherwise, a
 * fixed "Y" and productList. Then it logs the activity's cartProductList to Braze without the
 * deal.
 */
package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun DealCartTracker(dealProduct: DealProduct, activity: DealProductActivity, productList: List<Any?>) {
    // 1. 애널리틱스 출력
    Analytics.logDealCart(
        dealProduct.PB_NM,
        if (dealProduct.PB_COM_CD == "02") "Y" else "N",
        "Y",
        productList)

    // 2. 브레이즈 출력
    BrazeEvents.logCartList(activity, activity.cartProductList)
}
