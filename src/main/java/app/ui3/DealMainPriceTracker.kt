/*
 * Logs a view of a deal's main price, using dealProductInfo_B.PB_CODE as the id for both Analytics
 * and Braze. Analytics also gets the caller's index, dealMainPrice, the label "D-DAY딜", the "02"
 * company flag and "N".
 */
package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import app.analytics.Analytics
import app.analytics.BrazeEvents

suspend fun DealMainPriceTracker(
	dealProduct: DealProduct,
	index: Int,
	activity: DealProductActivity
) {
    // 1. 애널리틱스 출력
    Analytics.logItem(
        dealProduct.dealProductInfo_B.PB_CODE,
        dealProduct.PB_NM,
        index,
        dealProduct.dealMainPrice,
        "D-DAY딜",
        if (dealProduct.PB_COM_CD == "02") "Y" else "N",
        "N")

	// 2. 브레이즈 출력
	BrazeEvents.logDealProduct(
        activity,
        dealProduct.dealProductInfo_B.PB_CODE,
        dealProduct
    )
}
