/*
 * Logs a deal product list view. The same dealProductInfo_B.PB_CODE and productList go to
 * Analytics, with "Y" when PB_COM_CD is "02" and a fixed "N". They also go to Braze, which
 * receives the whole deal as well.
 */
package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun DealProductListTracker(dealProduct: DealProduct, activity: DealProductActivity, productList: List<Any?>) {
    // 1. 애널리틱스 출력
    Analytics.logDealProductList(
        dealProduct.dealProductInfo_B.PB_CODE,
        productList,
        dealProduct.PB_NM,
        if (dealProduct.PB_COM_CD == "02") "Y" else "N",
        "N")

    // 2. 브레이즈 출력
    BrazeEvents.logDealProductList(
        activity,
        dealProduct.dealProductInfo_B.PB_CODE,
        dealProduct,
        productList
    )
}
