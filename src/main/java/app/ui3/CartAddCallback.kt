/*
 * Handles the server's reply to adding one item of a chain to the cart, and keeps the chain going.
 * For deal purchases (dealYn "Y"), each reply's result and the matching item's opPB_CODE are
 * appended to two comma-separated strings on the activity's viewModel. Every reply then asks the
 * activity to add the item at the next position. When lastItem is set, the last reply's
 * returnValue decides the outcome: a count update and a DealProductTask for ordinary products, or
 * an order-form URL built from the collected strings for deals. Both strings are then cleared for
 * the next run.
 */
package app.ui3

import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.DealProductActivity

class CartAddCallback(
    private val dealYn: String,
    private val activity: DealProductActivity,
    private val position: Int,
    private val categoryCode: String,
    private val brandCode: String,
    private val dealCode: String,
    private val giftYn: String,
    private val lastItem: Boolean
) : (CartData) -> Unit {

    override operator fun invoke(response: CartData) {
        val result: String? = response.result
        log("response : " + result)
        if (dealYn == "Y") {
            // The first non-null result starts the list, and later non-null results follow after a comma,
            // so "12" then "34" gives "12,34". A null first result leaves the list empty.
            if (activity.viewModel.sessionId.isEmpty()) {
                // 첫 값
                if (result != null) {
                    activity.viewModel.sessionId = result
                }
            } else if (result != null) {
                activity.viewModel.sessionId += ",$result"
            }
            log("HID_BP_ITEM_SEQ ::: " + activity.viewModel.sessionId)
        }
        if (dealYn == "Y" && result != null) {
            // Collects opPB_CODE of the item at position in the same comma-separated form, whenever
            // sessionId gains an entry.
            if (activity.viewModel.poSeqs.isEmpty()) {
                activity.viewModel.poSeqs = activity.cartProductList[position].opPB_CODE
            } else {
                activity.viewModel.poSeqs += "," +
                        activity.cartProductList[position].opPB_CODE
            }
            log("HID_BP_PB_CODE ::: " + activity.viewModel.poSeqs)
        }
        // Runs on every reply, before the lastItem check, with the position moved up by one and
        // the same category, brand, deal and gift values, so each reply triggers the request for
        // the following item.
        activity.addCartRecursive(
            "N", categoryCode, brandCode, position + 1,
            dealCode, dealYn, giftYn
        )
        if (lastItem) {
            log("last item : " + response.cartCnt)
            log("HID_BP_ITEM_SEQ : " + activity.viewModel.sessionId)
            log("HID_BP_PB_CODE : " + activity.viewModel.poSeqs)
            //일반상품
            if (dealYn == "N") {
                log("장바구니 담기 시 API 호출 response : $response")
                // Only the last reply's returnValue is checked here; on anything but "Y", the
                // server's alertMsg is shown as a toast when it is present.
                if (response.returnValue == "Y") {
                    log("상품 옵션 장바구니 담기 : $response")
                    // The cart count is published as text, so a cartCnt of 3 becomes "3".
                    activity.viewModel.reviewState.value = response.cartCnt.toString()
                    activity.runOnUiThread(
                        DealProductTask(activity, 7)
                    )
                } else {
                    log("response : $response")
                    if (response.alertMsg != null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            //딜상품 ==========================
            if (dealYn == "Y" && giftYn == "N") {
                if (response.returnValue == "Y") {
                    log(
                        """★★ url : ${Const.BASE_URL}/order/order/orderForm.do?HID_BP_ITEM_SEQ=${activity.viewModel.sessionId}&BC_CART_SEQ=${response.BC_CART_SEQ}&DEAL_YN=Y&HID_BP_PB_CODE=${activity.viewModel.poSeqs}&NONSTOP=Y"""
                    )
                    // With sessionId "12,34" and poSeqs "A,B", the query carries
                    // HID_BP_ITEM_SEQ=12,34 and HID_BP_PB_CODE=A,B, together with this reply's
                    // BC_CART_SEQ, DEAL_YN=Y and NONSTOP=Y.
                    activity.handleUrl(Const.BASE_URL + "/order/order/orderForm.do?HID_BP_ITEM_SEQ="
                                + activity.viewModel.sessionId + "&BC_CART_SEQ="
                                + response.BC_CART_SEQ + "&DEAL_YN=Y&HID_BP_PB_CODE="
                                + activity.viewModel.poSeqs + "&NONSTOP=Y")
                } else {
                    log("response : $response")
                    if (response.alertMsg != null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            //딜상품 - 기프티콘 ==========================
            if (dealYn == "Y" && giftYn == "Y") {
                if (response.returnValue == "Y") {
                    // Gift deals send the same query to orderGiftForm.do instead of orderForm.do.
                    activity.handleUrl(Const.BASE_URL + "/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ="
                                + activity.viewModel.sessionId + "&BC_CART_SEQ="
                                + response.BC_CART_SEQ + "&DEAL_YN=Y&HID_BP_PB_CODE="
                                + activity.viewModel.poSeqs + "&NONSTOP=Y")
                } else {
                    log("response : $response")
                    if (response.alertMsg != null) {
                        toast(activity, response.alertMsg)
                    }
                }
            }
            // Both strings are reset whatever dealYn, giftYn or returnValue were, so a later chain
            // starts from empty lists instead of appending to this one.
            activity.viewModel.sessionId = ""
            activity.viewModel.poSeqs = ""
        }
    }
}
