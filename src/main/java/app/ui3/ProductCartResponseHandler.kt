/*
 * Handles the server's reply to each add-to-cart request in a chain of set-product items and
 * starts the request for the next one. The reply's result values and the items' PB codes are
 * gathered as comma-joined strings in the activity's view model across calls. On the item flagged
 * last, it either shows the new cart count or opens the order or gift order form with the gathered
 * values in the query. It then empties both strings. The two public constructors differ only in
 * argument order, and that order chooses the mode.
 */
package app.ui3

import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.ProductActivity

// mode 0: 전달받은 pbCode로 다음 상품 담기, mode 1: cartProductList의 PB_CODE로 다음 상품 담기
class ProductCartResponseHandler private constructor(
    private val mode: Int,
    private val cartMode: String,
    private val activity: ProductActivity,
    private val pbCode: String,
    private val index: Int,
    private val giftMode: String,
    private val isLast: Boolean
) : (CartData) -> Unit {

    /**
     * Takes index before pbCode and selects mode 1, which reads each item's PB code from
     * activity.cartProductList[index]. This overload and the next differ only in the order of
     * index and pbCode, so swapping those two arguments at a call site silently switches the mode.
     */
    constructor(
        cartMode: String,
        activity: ProductActivity,
        index: Int,
        pbCode: String,
        giftMode: String,
        isLast: Boolean
    ) : this(1, cartMode, activity, pbCode, index, giftMode, isLast)

    /**
     * Takes pbCode before index and selects mode 0, which records the pbCode passed here for every
     * item in the chain.
     */
    constructor(
        cartMode: String,
        activity: ProductActivity,
        pbCode: String,
        index: Int,
        giftMode: String,
        isLast: Boolean
    ) : this(0, cartMode, activity, pbCode, index, giftMode, isLast)

    /**
     * Called once per item reply. Both modes record the reply, then ask the activity to add item
     * index + 1, then handle the end of the chain. Mode 0 passes "Y" with pbCode as the second
     * argument, and mode 1 passes "N" with pbCode as the fourth.
     */
    override operator fun invoke(result: CartData) {
        if (mode == 0) {
            log("response : " + result.result)
            if (cartMode == "Y") {
                // sessionId is a comma-joined list of result values, e.g. "12" and then "12,15".
                // An entry is added only when the result is non-null.
                if (activity.viewModel.sessionId.isEmpty()) {
                    if (result.result != null) activity.viewModel.sessionId = result.result
                } else if (result.result != null) activity.viewModel.sessionId = activity.viewModel.sessionId + "," + result.result

                //세션으로 담은 장바구니 idx값들 받기
                log("HID_BP_ITEM_SEQ ::: " + activity.viewModel.sessionId)
            }
            if (cartMode == "Y" && result.result != null) {
                // poSeqs grows alongside sessionId, adding this item's pbCode whenever sessionId gains an entry.
                if (activity.viewModel.poSeqs.isEmpty()) activity.viewModel.poSeqs = (pbCode) else activity.viewModel.poSeqs = (
                    activity.viewModel.poSeqs + "," + pbCode
                )

                //세션으로 담은 장바구니 idx값들 받기
                log("HID_BP_PB_CODE ::: " + activity.viewModel.poSeqs)
            }

            // 다음 상품 딜관련
            activity.addSetProductToCart(
                "Y",
                pbCode,
                index + 1,
                "",
                cartMode,
                giftMode
            )
            // This runs only after the next-item call has been made, so for the last item that
            // call also happens before the gathered strings are read and cleared below.
            if (isLast) {
                log("last item : " + result.cartCnt)
                log("HID_BP_ITEM_SEQ : " + activity.viewModel.sessionId)
                log("HID_BP_PB_CODE : " + activity.viewModel.poSeqs)
                // cartMode "N" only adds to the cart and does not navigate. The two "Y" branches
                // below then choose between the order form and the gift form by giftMode.
                if (cartMode == "N") {
                    // 장바구니 정상처리 및 갯수알림
                    if (result.returnValue == "Y") {
                        log("옵션 상품 장바구니 담기 : " + result)
                        // Publishes the new cart count as text, then posts CartUpdateTask with
                        // code 11 on the UI thread. Mode 1 posts code 10.
                        activity.viewModel.reviewState.value = result.cartCnt.toString()
                        activity.runOnUiThread(CartUpdateTask(activity, 11))
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }

                // BUY
                if (cartMode == "Y" && giftMode == "N") {
                    if (result.returnValue == "Y") {
                        // With sessionId "12,15", BC_CART_SEQ 7 and poSeqs "A1,B2", this gives
                        // BASE_URL +
                        // "/order/order/orderForm.do?HID_BP_ITEM_SEQ=12,15&BC_CART_SEQ=7&DEAL_YN=N&HID_BP_PB_CODE=A1,B2&NONSTOP=Y&isNonStopApp=Y".
                        var url =
                            Const.BASE_URL + "/order/order/orderForm.do?HID_BP_ITEM_SEQ=" + activity.viewModel.sessionId + "&BC_CART_SEQ=" + result.BC_CART_SEQ
                        url += "&DEAL_YN=N"
                        url += "&HID_BP_PB_CODE=" + activity.viewModel.poSeqs
                        url += "&NONSTOP=Y&isNonStopApp=Y"
                        activity.handleUrl(url)
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }

                // GiFT
                if (cartMode == "Y" && giftMode == "Y") {
                    if (result.returnValue == "Y") {
                        // Same query as the order form, but it targets orderGiftForm.do and leaves
                        // out isNonStopApp.
                        var url =
                            Const.BASE_URL + "/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ=" + activity.viewModel.sessionId + "&BC_CART_SEQ=" + result.BC_CART_SEQ
                        url += "&DEAL_YN=N"
                        url += "&HID_BP_PB_CODE=" + activity.viewModel.poSeqs
                        url += "&NONSTOP=Y"
                        activity.handleUrl(url)
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }
                // Clears the gathered strings on the last item whatever the outcome, so the next
                // chain starts empty. This also covers a failed reply, and a cartMode "Y" with a
                // giftMode other than "Y" or "N", which navigates nowhere.
                activity.viewModel.sessionId = ""
                activity.viewModel.poSeqs = ""
            }
        } else {
            log("response : " + result.result)
            if (cartMode == "Y") {
                // With an empty sessionId the first value is taken only if it is non-null. After
                // that, each reply's result is appended after a comma.
                if (activity.viewModel.sessionId.isEmpty()) {
                    if (result.result != null) activity.viewModel.sessionId = result.result
                } else activity.viewModel.sessionId = activity.viewModel.sessionId + "," + result.result

                //세션으로 담은 장바구니 idx값들 받기
                log("HID_BP_ITEM_SEQ ::: " + activity.viewModel.sessionId)
            }
            if (cartMode == "Y") {
                // The PB code comes from cartProductList at this reply's index, so index must be
                // inside that list or this line throws.
                if (activity.viewModel.poSeqs.isEmpty()) activity.viewModel.poSeqs = (
                    activity.cartProductList[index].opPB_CODE
                ) else activity.viewModel.poSeqs = (
                    activity.viewModel.poSeqs + "," + activity.cartProductList[index].opPB_CODE
                )

                //세션으로 담은 장바구니 idx값들 받기
                log("HID_BP_PB_CODE ::: " + activity.viewModel.poSeqs)
            }

            // 다음 상품 딜관련
            activity.addSetProductToCart(
                "N",
                "",
                index + 1,
                pbCode,
                cartMode,
                giftMode
            )

            //마지막 아이템인경우
            if (isLast) {
                // Same end-of-chain steps as mode 0, using the gathered values from this mode.
                log("last item : " + result.cartCnt)
                log("HID_BP_ITEM_SEQ : " + activity.viewModel.sessionId)
                log("HID_BP_PB_CODE : " + activity.viewModel.poSeqs)
                if (cartMode == "N") {
                    // 장바구니 정상처리 및 갯수알림
                    if (result.returnValue == "Y") {
                        log("상품 옵션 장바구니 담기 : " + result)
                        activity.viewModel.reviewState.value = result.cartCnt.toString()
                        activity.runOnUiThread(CartUpdateTask(activity, 10))
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }

                // BUY
                if (cartMode == "Y" && giftMode == "N") {
                    if (result.returnValue == "Y") {
                        // The URL is built and logged here, then rebuilt from the same parts
                        // before it is passed to handleUrl. The result has the same shape as the
                        // mode 0 order-form example.
                        var url: String = Const.BASE_URL +
                                "/order/order/orderForm.do?HID_BP_ITEM_SEQ=" +
                                activity.viewModel.sessionId +
                                "&BC_CART_SEQ=" +
                                result.BC_CART_SEQ
                        url += "&DEAL_YN=N"
                        url += "&HID_BP_PB_CODE=" + activity.viewModel.poSeqs
                        url += "&NONSTOP=Y&isNonStopApp=Y"
                        log("awaw url :: $url")
                        url = Const.BASE_URL +
                                "/order/order/orderForm.do?HID_BP_ITEM_SEQ=" +
                                activity.viewModel.sessionId +
                                "&BC_CART_SEQ=" +
                                result.BC_CART_SEQ
                        url += "&DEAL_YN=N"
                        url += "&HID_BP_PB_CODE=" + activity.viewModel.poSeqs
                        url += "&NONSTOP=Y&isNonStopApp=Y"
                        activity.handleUrl(url)
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }

                // GiFT
                if (cartMode == "Y" && giftMode == "Y") {
                    if (result.returnValue == "Y") {
                        var url: String = Const.BASE_URL +
                                "/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ=" +
                                activity.viewModel.sessionId +
                                "&BC_CART_SEQ=" +
                                result.BC_CART_SEQ
                        url += "&DEAL_YN=N"
                        // Appends NONSTOP=Y in the same expression, giving the same query as the
                        // mode 0 gift form.
                        url += "&HID_BP_PB_CODE=" +
                                activity.viewModel.poSeqs +
                                "&NONSTOP=Y"
                        activity.handleUrl(url)
                    } else {
                        log("response : " + result)
                        if (result.alertMsg != null) toast(activity, result.alertMsg)
                    }
                }
                // Empties the shared strings, as in mode 0, so the next chain cannot inherit this
                // chain's values.
                activity.viewModel.sessionId = ""
                activity.viewModel.poSeqs = ""
            }
        }
    }
}
