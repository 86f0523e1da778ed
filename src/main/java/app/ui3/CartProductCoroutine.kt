package app.ui3

import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.CoroutineScope

/** Tracking of set-product rows put into the cart (SetProductPaymentCallback mode 1), for viewModelScope.launch. */
@Suppress("FunctionName")
fun CartProductCoroutine(product: Product, activity: ProductActivity, cartProduct: List<SetProduct>): suspend CoroutineScope.() -> Unit = {
    activity.branchTrackSetProductAddToCart(product, activity, cartProduct)
}
