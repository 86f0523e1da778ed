package app.ui3

import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The tracking launched after a deal's gift rows went into the cart (PurchaseResultCallback):
 * DealPresentTryTracker with the rows.
 */
fun DealProductTryTracker(
    indicatorLayout: Any?,
    activity: DealProductActivity,
    data: DealProduct,
    cartProducts: List<*>
): suspend CoroutineScope.() -> Unit = { DealPresentTryTracker(data, activity, cartProducts) }
