package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The tracking launched after a deal's chosen rows went into the cart (PurchaseResultCallback
 * kind 3): DealCartListTracker with the rows.
 */
fun PurchaseResultTrackJob(
    indicatorLayout: Any?,
    activity: DealProductActivity,
    data: DealProduct,
    cartProducts: List<*>
): suspend CoroutineScope.() -> Unit = { DealCartListTracker(data, activity, cartProducts) }
