/*
 * Builds the order-form or gift-form URL for a product once the login state is known, and opens it
 * in ProductActivity. Both constructors store the same activity, cart result and product code.
 * They differ only in parameter order, and that order alone selects the behaviour: kind 0 for a
 * regular order and kind 1 for a gift. If the user is not logged in, an alert offers a login path
 * through ActivityClickListener, except for deal items in kind 0, which go to the order form as a
 * guest.
 */
package app.ui3

import app.ui2.ActionCallback
import com.norronia.mall.base.CartData
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.ProductActivity

class ProductOrderFormCallback : (Any?) -> Unit {

    /**
     * Set only by the constructor that was called, so one instance always produces one kind of
     * form.
     */
    private val kind: Int

    private lateinit var productActivity: ProductActivity
    private lateinit var cartData: CartData
    private lateinit var productCode: String

    /**
     * Activity first gives kind 0, the regular order form.
     */
    constructor(productActivity: ProductActivity, cartData: CartData, productCode: String) {
        this.kind = 0
        this.productActivity = productActivity
        this.cartData = cartData
        this.productCode = productCode
    }

    /**
     * Cart data first gives kind 1, the gift order form; swapping the arguments changes the
     * behaviour.
     */
    constructor(cartData: CartData, productActivity: ProductActivity, productCode: String) {
        this.kind = 1
        this.cartData = cartData
        this.productActivity = productActivity
        this.productCode = productCode
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data: UserData = p1 as UserData

                if (data.isLogin) {
                    // The one-off band-plus flag is cleared before the URL is opened, so later
                    // orders get the plain URL unless something sets the flag again.
                    if (productActivity.viewModel.isBandPlusDirect) {
                        log("밴플 바로구매 URL")
                        productActivity.viewModel.isBandPlusDirect = false
                        // The band-plus URL differs from the normal logged-in URL only by the
                        // extra isAppBandPlus=Y parameter.
                        val url =
                            "${Const.BASE_URL}/order/order/orderForm.do?HID_BP_ITEM_SEQ=${cartData.result}&BC_CART_SEQ=${cartData.BC_CART_SEQ}&DEAL_YN=N&HID_BP_PB_CODE=$productCode&NONSTOP=Y&isNonStopApp=Y&isAppBandPlus=Y"
                        productActivity.handleUrl(url)
                    } else {
                        val url =
                            "${Const.BASE_URL}/order/order/orderForm.do?HID_BP_ITEM_SEQ=${cartData.result}&BC_CART_SEQ=${cartData.BC_CART_SEQ}&DEAL_YN=N&HID_BP_PB_CODE=${productCode}&NONSTOP=Y&isNonStopApp=Y"
                        productActivity.handleUrl(url)
                    }
                } else {
                    // A deal item lets a guest order: the URL leaves out isNonStopApp, and no
                    // login alert appears.
                    if (productActivity.viewModel.dealYn == "Y") {
                        val url =
                            "${Const.BASE_URL}/order/order/orderForm.do?HID_BP_ITEM_SEQ=${cartData.result}&BC_CART_SEQ=${cartData.BC_CART_SEQ}&DEAL_YN=N&HID_BP_PB_CODE=${productCode}&NONSTOP=Y"
                        productActivity.handleUrl(url)
                    } else {
                        // For a regular item, confirming runs ActivityClickListener kind 14, which
                        // is noted as also allowing a guest purchase, and Cancel runs
                        // ActionCallback kind 3.
                        showAlert(
                            productActivity,
                            content = "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                            positiveButton = Pair("확인", ActivityClickListener(productActivity, 14)),
                            negativeButton = Pair("취소", ActionCallback(3))
                        )
                    }
                }
            }

            else -> {
                val data: UserData = p1 as UserData

                // Gift orders need a login; there is no guest path here, and the alert's confirm
                // button runs ActivityClickListener kind 13.
                if (data.isLogin) {
                    log("cartData response : $cartData")
                    val url =
                        "${Const.BASE_URL}/order/order/orderGiftForm.do?HID_BP_ITEM_SEQ=${cartData.result}&BC_CART_SEQ=${cartData.BC_CART_SEQ}&DEAL_YN=N&HID_BP_PB_CODE=${productCode}&NONSTOP=Y"
                    productActivity.handleUrl(url)
                } else {
                    log("cartData response : $cartData")
                    showAlert(
                        productActivity,
                        content = "로그인이 필요합니다. 로그인 하시겠습니까?",
                        positiveButton = Pair("확인", ActivityClickListener(productActivity, 13)),
                        negativeButton = Pair("취소", ActionCallback(3))
                    )
                }
            }
        }
    }
}
