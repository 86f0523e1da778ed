package app.ui3

import app.ui2.DialogAction
import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.DealProductActivity

/**
 * After a deal item went into the cart for an order (CartUpdateHandler kind 1), with the user's
 * data: kind 0 the order form, kind 1 the gift order form, as ProductCartCallback2 does for a
 * product (DEAL_YN=Y here). A guest is asked to log in (the log-in page also offers the guest
 * order); a gift needs the log-in.
 */
class DealCartCallback(
    private val cartData: CartData,
    private val activity: DealProductActivity,
    private val productCode: String,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val data = p1 as UserData
        log("cartData response : $cartData")
        val form = if (kind == 0) "orderForm.do" else "orderGiftForm.do"
        if (data.isLogin) {
            activity.handleUrl("${Const.BASE_URL}/order/order/$form?HID_BP_ITEM_SEQ=${cartData.result}&BC_CART_SEQ=${cartData.BC_CART_SEQ}&DEAL_YN=Y&HID_BP_PB_CODE=$productCode&NONSTOP=Y")
        } else {
            showAlert(
                activity, null,
                if (kind == 0) "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다." else "로그인이 필요합니다. 로그인 하시겠습니까?",
                Pair("확인", AlertConfirmListener(activity, kind + 1)), Pair("취소", DialogAction(2))
            )
        }
        return Unit
    }
}
