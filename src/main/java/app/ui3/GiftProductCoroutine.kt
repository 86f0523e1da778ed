package app.ui3

import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.CoroutineScope

/** Tracking of a set-product gift (SetProductPaymentCallback mode 0), for viewModelScope.launch. */
@Suppress("FunctionName")
fun GiftProductCoroutine(product: Product, activity: ProductActivity, cartProduct: List<SetProduct>): suspend CoroutineScope.() -> Unit = {
    activity.branchTrackSetProductGift(product, activity, cartProduct)
}
