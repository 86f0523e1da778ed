/*
 * Handles one cart-add response in a chain of responses for a deal product. When cartYn is "Y" it
 * appends the returned result and the pbCode to comma-joined strings on the activity's viewModel,
 * then asks the activity to add the next item through addCartRecursive with index + 1. When
 * lastItem is set, it either refreshes the cart count (cartYn "N") or opens an order or gift order
 * form URL built from those strings, and it toasts alertMsg when returnValue is not "Y". sessionId
 * and poSeqs are shared by every handler in a chain and are cleared only by the lastItem handler,
 * so a handler that runs after it starts a new accumulation.
 */
package app.ui3

import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity

/**
 * Each instance serves one item. cartYn and giftYn are compared only against the literals "Y" and
 * "N", so any other cartYn value skips every branch that depends on it, although the next add is
 * still requested.
 */
class CartResponseHandler(
    val cartYn: String,
    val activity: DealProductActivity,
    val pbCode: String,
    val productCode: String,
    val index: Int,
    val giftYn: String,
    val lastItem: Boolean
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        // The cast throws if the response is null or is not a CartData, and it does so before any
        // shared state is changed.
        val response = response as CartData
        log("response : " + response.result)
        if (cartYn == "Y") {
            if (activity.viewModel.sessionId.isEmpty()) {
                // With an empty sessionId the result becomes the first entry with no leading
                // comma. A null result leaves sessionId empty.
                if (response.result != null) {
                    activity.viewModel.sessionId = response.result
                }
            } else if (response.result != null) {
                // Example: sessionId "101" and result "102" give "101,102".
                activity.viewModel.sessionId = activity.viewModel.sessionId +","+ response.result
            }
            log("HID_BP_ITEM_SEQ ::: " + activity.viewModel.sessionId)
        }
        // This uses the same non-null result test as sessionId, so poSeqs holds one pbCode for
        // each entry in sessionId.
        if (cartYn == "Y" && response.result != null) {
            if (activity.viewModel.poSeqs.isEmpty()) {
                activity.viewModel.poSeqs = pbCode
            } else {
                // Grows in step with the item list, one pbCode per non-null result, e.g. "P1,P2".
                activity.viewModel.poSeqs = activity.viewModel.poSeqs+","+pbCode
            }
            log("HID_BP_PB_CODE ::: " + activity.viewModel.poSeqs)
        }

        // Runs for every response, the last one included. The incoming cartYn is passed as
        // isGift, while addNow is always "Y".
        activity.addCartRecursive(
            addNow = "Y",
            pbCode = pbCode,
            pid = productCode,
            iPotPrSeq = index + 1,
            savePrSeqArray = "",
            isGift = cartYn,
            isDirect = giftYn
        )

        // After the last item: update the cart badge or move on to the order form
        if (lastItem) {
            log("last item : ${response.cartCnt}")
            log("HID_BP_ITEM_SEQ : ${activity.viewModel.sessionId}")
            log("HID_BP_PB_CODE : ${activity.viewModel.poSeqs}")

            // A plain cart add: no order form is opened, and only the badge count is updated.
            if(cartYn == "N"){
                if (response.returnValue == "Y") {
                    log("옵션 상품 장바구니 담기 : ${response}")
                    // reviewState receives the cart count as text. updateCartCount is posted with
                    // runOnUiThread, so it runs on the main thread whichever thread called this
                    // handler.
                    activity.viewModel.reviewState.value = response.cartCnt.toString()
                    activity.runOnUiThread(Runnable {
                        activity.updateCartCount()
                    })
                } else {
                    log("response : ${response}")
                    if (response.alertMsg !=null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            if (cartYn == "Y" && giftYn == "N") {
                if (response.returnValue == "Y") {
                    // The URL carries the accumulated strings and this last response's
                    // BC_CART_SEQ. For example, sessionId "101,102" and poSeqs "P1,P2" appear as
                    // HID_BP_ITEM_SEQ=101,102 and HID_BP_PB_CODE=P1,P2.
                    activity.handleUrl(
                        Const.BASE_URL + "/order/order/orderForm.do?HID_BP_ITEM_SEQ=" + activity.viewModel.sessionId + "&BC_CART_SEQ=" + response.BC_CART_SEQ  + "&DEAL_YN=Y&HID_BP_PB_CODE=" + activity.viewModel.poSeqs+ "&NONSTOP=Y"
                    )

                } else {
                    log("response : ${response}")
                    if (response.alertMsg !=null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            // Same as the branch above, but with giftYn "Y" it goes to orderGiftForm.do instead of
            // orderForm.do.
            if (cartYn == "Y" && giftYn == "Y") {
                if (response.returnValue == "Y") {
                    activity.handleUrl(
                        Const.BASE_URL + "/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ=" + activity.viewModel.sessionId + "&BC_CART_SEQ=" + response.BC_CART_SEQ + "&DEAL_YN=Y&HID_BP_PB_CODE=" + activity.viewModel.poSeqs+ "&NONSTOP=Y"
                    )
                } else {
                    log("response : ${response}")
                    if (response.alertMsg !=null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            // Both strings are cleared after every last item, on success or failure, and only
            // after the URLs above were built, so the next chain starts from empty strings.
            activity.viewModel.sessionId = ""
            activity.viewModel.poSeqs = ""
        }
    }
}
