package app.ui3

import androidx.lifecycle.viewModelScope
import app.ui2.DialogAction
import com.norronia.mall.base.Const
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.DealProductA
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity
import kotlinx.coroutines.launch

/**
 * What a deal's option sheet hands back (DealProductActionHandler): mode 0 is CartOptionDialog2's
 * (quantity, type) of a B-2 deal, as DealActionHandler kind 1 takes it; the other modes get the
 * chosen rows and the type: 1 and 3 a B-1 deal's buy sheet, 2 and 4 an A deal's, 5 (B-1) and 6 (A)
 * the gift sheets. The rows go into the cart one by one (addCartRecursive), as DealActionHandler
 * kind 0 sends them.
 */
class DealCartAction(
    private val activity: DealProductActivity,
    private val data: UserData,
    private val product: DealProduct,
    private val path: String,
    private val mode: Int
) : (Any?, Any?) -> Unit {

    /** The gift modes' argument order. */
    constructor(data: UserData, activity: DealProductActivity, product: DealProduct, path: String, mode: Int) :
            this(activity, data, product, path, mode)

    override fun invoke(first: Any?, second: Any?) {
        val type = second as String
        if (mode == 0) {
            val quantity = first as Int
            when (type) {
                "cart" -> if (activity.viewModel.productId.isNotEmpty() || data.isLogin) {
                    activity.addToCart(product.dealProductInfo_B.PB_CODE, product.PB_CODE, "N", quantity, "N")
                    activity.viewModel.viewModelScope.launch { DealCartAddCoroutine(product, quantity, activity, null).invokeSuspend(Unit) }
                } else {
                    toast(activity, "다시 시도해주십시오")
                }
                "buy" -> if (activity.viewModel.productId.isNotEmpty() || data.isLogin) {
                    activity.addToCart(product.dealProductInfo_B.PB_CODE, product.PB_CODE, "Y", quantity, "N")
                } else {
                    toast(activity, "다시 시도해주십시오")
                }
                "bandPlusEvent" -> product.dealProductInfo_B.BANDPLUS_EVENT_URL?.let { activity.handleUrl(Const.BASE_URL + it) }
            }
            return
        }
        @Suppress("UNCHECKED_CAST")
        val list = first as List<SetProduct>
        // A deals put their rows under the first A item's code, B deals under the B item's.
        val pbCode = if (mode == 2 || mode == 4 || mode == 6) (product.dealProductInfo_A[0] as DealProductA).PB_CODE
        else product.dealProductInfo_B.PB_CODE
        activity.viewModel.sessionId = ""
        activity.viewModel.poSeqs = ""
        when (type) {
            "cart" -> {
                activity.cartProductList = list
                activity.addCartRecursive("N", pbCode, activity.pid, 0, "", "N", "N")
                activity.viewModel.viewModelScope.launch { DealCartListTracker(product, activity, list) }
            }
            "buy" -> if (!data.isLogin) {
                showAlert(activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                    Pair("확인", AlertConfirmListener(activity, 1)), Pair("취소", DialogAction(2)))
            } else {
                activity.cartProductList = list
                activity.addCartRecursive("N", pbCode, activity.pid, 0, "", "Y", "N")
            }
            "gift" -> if (!data.isLogin) {
                showAlert(activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?",
                    Pair("확인", AlertConfirmListener(activity, 2)), Pair("취소", DialogAction(2)))
            } else {
                activity.cartProductList = list
                activity.addCartRecursive("N", pbCode, activity.pid, 0, "", "Y", "Y")
                activity.viewModel.viewModelScope.launch { DealCartTracker(product, activity, list) }
            }
        }
    }
}
