/*
 * Receives two callback arguments, a quantity or a list of SetProductDto plus an action type
 * string, and turns them into a cart add, a purchase or a web page on ProductActivity. The action
 * code fixed at construction selects the branch. Codes 0, 2 and 4 call addProductToCart with a
 * quantity. Code 1, code 3 and every other code store the list in activity.cartProductList before
 * calling addSetProductToCart. Many paths go ahead only when the viewModel state is non-empty or
 * the user is logged in, and otherwise show a toast or a login prompt. Tracking calls are launched
 * in the viewModel's scope after the cart call.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.Const
import com.norronia.mall.base.Product
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.ProductActivity
import app.ui2.ActionCallback
import kotlinx.coroutines.launch

/**
 * The action value picks the branch in invoke. Any value outside 0 to 4 falls into the else
 * branch, which treats the first argument as a set-product list.
 */
class ProductPaymentCallback(
    val activity: ProductActivity,
    val userData: UserData,
    val productCode: String,
    val product: Product,
    val action: Int
) : (Any?, Any?) -> Unit {

    /**
     * Takes the same arguments in a different order and defaults action to 1, the set-product gift
     * path.
     */
    constructor(userData: UserData, activity: ProductActivity, productCode: String, product: Product) :
            this(activity, userData, productCode, product, 1)

    /**
     * Both arguments are cast without checks. first must be an Int for codes 0, 2 and 4 and a List
     * for the others, and second must be a String, or a ClassCastException is thrown. The list's
     * element type is not checked at runtime because of erasure. A type string that no branch
     * names does nothing.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> {
                val quantity = first as Int
                val type = second as String
                // Code 0 handles only "gift", passing the flags "Y", "Y". The buy path below
                // passes "Y", "N" and the cart path passes "N", "N".
                if (type == "gift") {
                    // A non-empty state is enough even without login. For example, a logged-out
                    // user with state "abc" still adds to the cart.
                    if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                        activity.addProductToCart(productCode, quantity, "Y", "Y")
                        // Tracking runs in viewModelScope after addProductToCart has been called,
                        // so it is cancelled when the viewModel is cleared.
                        activity.viewModel.viewModelScope.launch {
                            activity.branchTrackGift(product, quantity)
                        }
                    } else {
                        toast(activity, "다시 시도해주십시오")
                    }
                }
            }
            1 -> {
                val cartData = first as List<SetProductDto>
                val type = second as String
                if (type == "gift") {
                    // Unlike the code 0 gift path, only login is checked here. The prompt's
                    // confirm button runs ProductActionAction with code 8, and cancel runs
                    // ActionCallback(3).
                    if (!userData.isLogin) {
                        showAlert(activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?", Pair("확인",
                            ProductActionAction(activity, 8)
                        ), Pair("취소", ActionCallback(3)))
                    } else {
                        // cartProductList is assigned before addSetProductToCart is called, here
                        // and in every set-product branch.
                        activity.cartProductList = cartData
                        activity.addSetProductToCart("Y", productCode, 0, "", "Y", "Y")
                        activity.viewModel.viewModelScope.launch {
                            activity.branchTrackSetProductGift(product, activity, cartData)
                        }
                    }
                }
            }
            // Codes 2 and 4 are identical except that code 4's cart tracking omits the quantity.
            2 -> {
                val quantity = first as Int
                val type = second as String
                when (type) {
                    "bandPlusEvent" -> {
                        // The stored path is appended to Const.BASE_URL, so a null or empty path
                        // opens nothing.
                        if (!product.bandplus_event_url.isNullOrEmpty()) {
                            activity.openWebPage(Const.BASE_URL + product.bandplus_event_url)
                        }
                    }
                    "bandPlusJoin" -> {
                        if (!product.bandplus_join_url.isNullOrEmpty()) {
                            activity.openWebPage(Const.BASE_URL + product.bandplus_join_url)
                        }
                    }
                    "buy" -> {
                        // Buy launches no tracking, unlike cart.
                        if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                            activity.addProductToCart(productCode, quantity, "Y", "N")
                        } else {
                            toast(activity, "다시 시도해주십시오")
                        }
                    }
                    "cart" -> {
                        if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                            activity.addProductToCart(productCode, quantity, "N", "N")
                            activity.viewModel.viewModelScope.launch {
                                activity.branchTrackAddToCart(product, quantity)
                            }
                        } else {
                            toast(activity, "다시 시도해주십시오")
                        }
                    }
                }
            }
            // Code 3 and the else branch are identical except for the code passed to
            // ProductActionAction from the login prompt (9 here, 11 there).
            3 -> {
                val cartData = first as List<SetProductDto>
                val type = second as String
                if (type == "cart") {
                    if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                        log("cartData : ${cartData}")
                        activity.cartProductList = cartData
                        activity.addSetProductToCart("Y", productCode, 0, "", "N", "N")
                        activity.viewModel.viewModelScope.launch {
                            activity.branchTrackSetProductAddToCart(product, activity, cartData)
                        }
                    } else {
                        toast(activity, "다시 시도해주십시오")
                    }
                } else if (type == "buy") {
                    if (!userData.isLogin) {
                        // A logged-out user can still buy when dealCode is "Y". Otherwise the
                        // prompt is shown, and per its text, confirming also allows a non-member
                        // purchase.
                        if (activity.viewModel.dealCode == "Y"){
                            activity.cartProductList = cartData
                            activity.addSetProductToCart("Y", productCode, 0, "", "Y", "N")

                        } else {
                            showAlert(activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.", Pair("확인",
                                ProductActionAction(activity, 9)
                            ), Pair("취소", ActionCallback(3)))
                        }
                    } else {
                        activity.cartProductList = cartData
                        activity.addSetProductToCart("Y", productCode, 0, "", "Y", "N")
                    }
                }
            }
            4 -> {
                val quantity = first as Int
                val type = second as String
                when (type) {
                    "bandPlusEvent" -> {
                        if (!product.bandplus_event_url.isNullOrEmpty()) {
                            activity.openWebPage(Const.BASE_URL + product.bandplus_event_url)
                        }
                    }
                    "bandPlusJoin" -> {
                        if (!product.bandplus_join_url.isNullOrEmpty()) {
                            activity.openWebPage(Const.BASE_URL + product.bandplus_join_url)
                        }
                    }
                    "buy" -> {
                        if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                            activity.addProductToCart(productCode, quantity, "Y", "N")
                        } else {
                            toast(activity, "다시 시도해주십시오")
                        }
                    }
                    "cart" -> {
                        if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                            activity.addProductToCart(productCode, quantity, "N", "N")
                            activity.viewModel.viewModelScope.launch {
                                // This calls branchTrackAddToCart with only the product, the one
                                // difference from code 2.
                                activity.branchTrackAddToCart(product)
                            }
                        } else {
                            toast(activity, "다시 시도해주십시오")
                        }
                    }
                }
            }
            else -> {
                // Reached for any action other than 0 to 4. It matches code 3, but its login
                // prompt passes code 11.
                val cartData = first as List<SetProductDto>
                val type = second as String
                if (type == "cart") {
                    if (activity.viewModel.getState().length > 0 || userData.isLogin) {
                        log("cartData : ${cartData}")
                        activity.cartProductList = cartData
                        activity.addSetProductToCart("Y", productCode, 0, "", "N", "N")
                        activity.viewModel.viewModelScope.launch {
                            activity.branchTrackSetProductAddToCart(product, activity, cartData)
                        }
                    } else {
                        toast(activity, "다시 시도해주십시오")
                    }
                } else if (type == "buy") {
                    if (!userData.isLogin) {
                        if (activity.viewModel.dealCode == "Y"){
                            activity.cartProductList = cartData
                            activity.addSetProductToCart("Y", productCode, 0, "", "Y", "N")

                        } else {
                            showAlert(activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?\n확인 버튼 클릭 시 비회원 구매도 가능합니다.", Pair("확인",
                                ProductActionAction(activity, 11)
                            ), Pair("취소", ActionCallback(3)))
                        }
                    } else {
                        activity.cartProductList = cartData
                        activity.addSetProductToCart("Y", productCode, 0, "", "Y", "N")
                    }
                }
            }
        }
    }
}
