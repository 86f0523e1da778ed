/*
 * Turns a set-product selection and an action type into a cart, purchase or gift step on a
 * ProductActivity. The mode fixed at construction picks which types are served: mode 0 handles
 * only "gift", any other mode handles "cart" and "buy", and unmatched types do nothing. Each
 * accepted path first stores the selection in the activity's cartProductList and then calls
 * addSetProductToCart. The cart and gift paths also launch a follow-up coroutine in the
 * viewModel's scope. Without a login, the user gets an alert or a toast instead.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import app.ui2.ActionCallback
import com.norronia.mall.base.Product
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

// mode 0: 선물하기, mode 1 / 그 외: 장바구니 또는 구매
class SetProductPaymentCallback(
    private val activity: ProductActivity,
    private val userData: UserData,
    private val product: Product,
    private val mode: Int
) : (List<SetProduct>, String) -> Unit {

    /**
     * Takes userData first and always builds a mode 0 callback, so objects made through it serve
     * only the gift path.
     */
    constructor(userData: UserData, activity: ProductActivity, product: Product) :
            this(activity, userData, product, 0)

    override operator fun invoke(
        cartProduct: List<SetProduct>, type: String
    ) {
        when (mode) {
            0 -> {
                if (type == "gift") {
                    if (!userData.isLogin) {
                        showAlert(
                            activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?",
                            Pair("확인", ProductActivityAction(activity, 7)),
                            Pair("취소", ActionCallback(3))
                        )
                    } else {
                        // Gift adds pass "Y", "Y" as the last two flags, against "N", "N" for cart
                        // and "Y", "N" for buy.
                        activity.cartProductList = cartProduct
                        activity.addSetProductToCart(
                            "N", "", 0, "", "Y", "Y"
                        )
                        // The gift coroutine is launched right after the add call, in the
                        // viewModel's scope, so it is tied to the viewModel's lifetime rather than
                        // the activity's.
                        activity.viewModel.viewModelScope.launch(
                            block = GiftProductCoroutine(product, activity, cartProduct)
                        )
                    }
                }
            }
            1 -> {
                if (type == "cart") {
                    // A cart add goes ahead when either productId is non-empty or the user is
                    // logged in; with neither, only a retry toast appears.
                    if (activity.viewModel.productId.isNotEmpty() || userData.isLogin) {
                        activity.cartProductList = cartProduct
                        activity.addSetProductToCart(
                            "N", "", 0, "", "N", "N"
                        )
                        activity.viewModel.viewModelScope.launch(
                            block = CartProductCoroutine(product, activity, cartProduct)
                        )
                    } else {
                        toast(activity, "다시 시도해주십시오")
                    }
                } else if (type == "buy") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartProduct
                        activity.addSetProductToCart(
                            "N", "", 0, "", "Y", "N"
                        )
                    } else {
                        // Guests may still buy when dealCode is "Y", and they take the same add
                        // call as a logged-in buyer.
                        if (activity.viewModel.dealCode == "Y") {
                            activity.cartProductList = cartProduct
                            activity.addSetProductToCart(
                                "N", "", 0, "", "Y", "N"
                            )
                        } else {
                            // Confirming runs ProductActivityAction 10 here, while the otherwise
                            // identical branch for other modes uses 6; cancel runs ActionCallback
                            // 3 in both.
                            showAlert(
                                activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n" + "확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                Pair("확인", ProductActivityAction(activity, 10)),
                                Pair("취소", ActionCallback(3))
                            )
                        }
                    }
                }
            }
            else -> {
                if (type == "cart") {
                    if (activity.viewModel.productId.isNotEmpty() || userData.isLogin) {
                        activity.cartProductList = cartProduct
                        activity.addSetProductToCart(
                            "N", "", 0, "", "N", "N"
                        )
                        // Differs from mode 1 in launching ProductListCoroutine with a null first
                        // argument; the cast gives it the suspend CoroutineScope receiver type
                        // that launch expects for its block.
                        activity.viewModel.viewModelScope.launch(
                            block = ProductListCoroutine(null, product, activity, cartProduct) as suspend CoroutineScope.() -> Unit
                        )
                    } else {
                        toast(activity, "다시 시도해주십시오")
                    }
                } else if (type == "buy") {
                    if (userData.isLogin) {
                        activity.cartProductList = cartProduct
                        activity.addSetProductToCart(
                            "N", "", 0, "", "Y", "N"
                        )
                    } else {
                        if (activity.viewModel.dealCode == "Y") {
                            activity.cartProductList = cartProduct
                            activity.addSetProductToCart(
                                "N", "", 0, "", "Y", "N"
                            )
                        } else {
                            showAlert(
                                activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n" + "확인 버튼 클릭 시 비회원 구매도 가능합니다.",
                                Pair("확인", ProductActivityAction(activity, 6)),
                                Pair("취소", ActionCallback(3))
                            )
                        }
                    }
                }
            }
        }
    }
}
