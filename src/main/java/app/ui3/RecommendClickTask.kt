package app.ui3

import com.norronia.mall.base.RecommendProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.toast
import com.norronia.mall.view.ProductActivity

/** With the user (UserData): puts one of a recommended product into the cart, as ProductCartCallback kind 0 checks. */
class RecommendClickTask(private val activity: ProductActivity, private val product: RecommendProduct, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(userData: Any?) {
        val data = userData as UserData
        if (activity.viewModel.productId.isEmpty() && !data.isLogin) {
            toast(activity, "다시 시도해주십시오")
        } else {
            activity.addProductToCart(product.PB_CODE, 1, "N", "N")
        }
    }
}
