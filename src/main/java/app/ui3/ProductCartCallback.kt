/*
 * Adds a recommended product to the cart from ProductActivity in two steps that share this class.
 * Kind 0 receives UserData and calls addProductToCart, passing a new instance of kind 1 as the
 * result callback. Any other kind receives the CartData result: success updates tracking, the
 * stored count and the screen, and a failure shows the server's message as a dialog or a toast.
 */
package app.ui3

import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.CartData
import com.norronia.mall.base.RecommendProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.base.log
import com.norronia.mall.view.ProductActivity

import kotlinx.coroutines.launch

class ProductCartCallback(
    private val activity: ProductActivity,
    private val product: RecommendProduct,
    private val kind: Int
): (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val data = p1 as UserData
                // Only a guest with no productId is asked to retry; a logged-in user goes on even
                // when productId is empty.
                if (activity.viewModel.productId.isEmpty() && !data.isLogin) {
                    toast(activity, "다시 시도해주십시오")
                } else {
                    activity.viewModel.addProductToCart(product.PB_CODE, "", "1", activity.viewModel.productId, "", "N", "N", activity.viewModel.employeeMallYn,"","", ProductCartCallback(activity, product, 1))
                }
            }
            else -> {
                val data = p1 as CartData
                // "Y" is the success result; on any other value the alert text picks between the
                // dialog and the toast.
                if (data?.returnValue == "Y") {
                    // Braze tracking runs in viewModelScope, so it does not hold up the badge
                    // update below.
                    activity.viewModel.viewModelScope.launch {
                        AddCartBrazeTracker(product, activity)
                    }
                    // The new cart count is posted to reviewState, and ProductTask mode 8 is then
                    // run on the UI thread.
                    activity.viewModel.reviewState.value = data?.cartCnt.toString()
                    activity.runOnUiThread(ProductTask(activity, 8))

                } else if (data.alertMsg.contains("더반찬")) {
                    // A message containing this text gets a confirm dialog; confirm runs
                    // ProductActivityAction 12 and cancel runs ActionCallback(3).
                    showAlert(
                        activity, dialogMsg = data.alertMsg,
                        btn = Pair(
                            "확인",
                            ProductActivityAction(activity, 12)
                        ),
                        cancelBtn = Pair("취소",
                            app.ui2.ActionCallback(3)
                        )
                    )
                } else {
                    log("response : $data")
                    data?.alertMsg?.let { data.alertMsg?.let { it1 -> toast(activity, it1) } }
                }
            }
        }
    }
}
