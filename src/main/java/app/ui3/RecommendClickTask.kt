package app.ui3

import com.norronia.mall.base.RecommendProduct
import com.norronia.mall.view.ProductActivity

/** With the user (UserData): puts a recommended product into the cart (ProductCartCallback kind 0). */
class RecommendClickTask(private val activity: ProductActivity, private val product: RecommendProduct, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(userData: Any?) {
        ProductCartCallback(activity, product, kind).invoke(userData)
    }
}
