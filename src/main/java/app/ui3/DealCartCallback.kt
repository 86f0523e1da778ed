/*
 * Takes the user's account once a deal product has gone into the cart and sends the buyer on to an
 * order form. Kind 0 leads to the order form and any other kind to the gift form; both URLs are
 * built from the cart reply's result, BC_CART_SEQ and productCode and opened through handleUrl. If
 * the cart reply's returnValue is not "Y", its alertMsg is shown as a toast. A logged-out buyer
 * either goes on as a guest or gets a log-in prompt whose confirm button runs DealProductFunction.
 */
package app.ui3

import app.ui2.ActionCallback
import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity

class DealCartCallback(
    val cartData: CartData,
    val activity: DealProductActivity,
    val productCode: String,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        // kind 0 opens the order form, any other kind the gift order form
        when (kind) {
            0 -> {
                // result must be a UserData; any other value throws a ClassCastException here.
                val account = result as UserData
                if (account.isLogin) {
                    if (cartData.returnValue == "Y") {
                        val sb = StringBuilder()
                        // With result "101", BC_CART_SEQ "7" and productCode "P1", the path is
                        // /order/order/orderForm.do?HID_BP_ITEM_SEQ=101&BC_CART_SEQ=7&DEAL_YN=Y&HID_BP_PB_CODE=P1&NONSTOP=Y,
                        // and it is put after Const.BASE_URL.
                        sb.append("/order/order/orderForm.do?HID_BP_ITEM_SEQ=")
                            .append(cartData.result)
                            .append("&BC_CART_SEQ=")
                            .append(cartData.BC_CART_SEQ)
                            .append("&DEAL_YN=Y&HID_BP_PB_CODE=")
                            .append(productCode)
                            .append("&NONSTOP=Y")
                        activity.handleUrl("${Const.BASE_URL}${sb}")
                    } else {
                        // If the reply fails and has no alertMsg, nothing is shown and the screen
                        // stays as it was.
                        if (cartData.alertMsg != null) {
                            activity.toast(cartData.alertMsg!!)
                        }
                    }
                } else {
                    // When the view model allows guest orders, a logged-out buyer gets the same
                    // order form as a logged-in one.
                    if (activity.viewModel.guestOrderYn == "Y") {
                        if (cartData.returnValue == "Y") {
                            val sb = StringBuilder()
                            sb.append("/order/order/orderForm.do?HID_BP_ITEM_SEQ=")
                                .append(cartData.result)
                                .append("&BC_CART_SEQ=")
                                .append(cartData.BC_CART_SEQ)
                                .append("&DEAL_YN=Y&HID_BP_PB_CODE=")
                                .append(productCode)
                                .append("&NONSTOP=Y")
                            activity.handleUrl("${Const.BASE_URL}${sb}")
                        } else {
                            log("response : $cartData")
                            if (cartData.alertMsg != null) {
                                activity.toast(cartData.alertMsg!!)
                            }
                        }
                    } else {
                        // The confirm button runs DealProductFunction kind 13, which the message
                        // offers as the way to log in or buy as a guest. The cancel button,
                        // ActionCallback kind 2, only closes the prompt.
                        showAlert(
                            activity,
                            message = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                            positiveButton = Pair(
                                "확인",
                                DealProductFunction(
                                    activity,
                                    13
                                )
                            ),
                            negativeButton =
                            Pair(
                                "취소",
                                ActionCallback(2)
                            )
                        )
                    }

                }
            }
            else -> {
                // The gift path has no guest branch, so a logged-out user always gets the log-in
                // prompt below.
                val account = result as UserData
                if (account.isLogin) {
                    if (cartData.returnValue == "Y") {
                        val sb = StringBuilder()
                        // This path matches the order-form path but uses orderGiftForm.do in place
                        // of orderForm.do.
                        sb.append("/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ=")
                            .append(cartData.result)
                            .append("&BC_CART_SEQ=")
                            .append(cartData.BC_CART_SEQ)
                            .append("&DEAL_YN=Y&HID_BP_PB_CODE=")
                            .append(productCode)
                            .append("&NONSTOP=Y")
                        activity.handleUrl("${Const.BASE_URL}${sb}")
                        log("링크 :: $sb")
                    } else {
                        log("response : $cartData")
                        if (cartData.alertMsg != null) {
                            activity.toast(cartData.alertMsg!!)
                        }
                    }
                } else {
                    // The confirm button here runs DealProductFunction kind 12, not kind 13 as in
                    // the buy path.
                    showAlert(
                        activity,
                        message = "로그인이 필요합니다. 로그인 하시겠습니까?",
                        positiveButton = Pair(
                            "확인",
                            DealProductFunction(
                                activity,
                                12
                            )
                        ),
                        negativeButton =
                        Pair(
                            "취소",
                            ActionCallback(2)
                        )
                    )
                }
            }
        }
        // Every branch ends here, so the callback's result is always Unit.
        return Unit
    }
}
