/*
 * Handles UserData on the product screen with a kind chosen at construction. The three-argument
 * constructor accepts any kind from the caller, while the (isFirst, activity) form always gives
 * kind 1. Every kind first casts the argument to UserData.
 */
package app.ui3

import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.ProductActivity
import app.ui2.ActionCallback
import app.ui2.MultiCaseCallback2

/**
 * Login dependent callbacks of the product screen:
 * kind 0 stores the cart count, kind 1 handles auto login,
 * other kinds load the product detail or ask the user to log in.
 */
class ProductLoginHandler private constructor(
    private val dialogYn: String,
    private val activity: ProductActivity,
    private val kind: Int
) : (Any?) -> Any? {
    constructor(activity: ProductActivity, dialogYn: String, kind: Int) : this(dialogYn, activity, kind)
    constructor(isFirst: String, activity: ProductActivity) : this(isFirst, activity, 1)

    override fun invoke(p1: Any?): Any? {
        val c = activity
        val b = dialogYn
        val a = kind
        val isLogin = p1 as UserData
        when (a) {
            0 -> {
                // Nothing is saved unless the user is logged in.
                if (isLogin.isLogin) {
                    c.viewModel.saveStringData("cart_count", b)
                }
            }

            1 -> {
                // The string passed as isFirst is tested against "N" here. When the test passes
                // and auto login is on, the wish list result goes to ProductViewHandler kind 5.
                if (b == "N" && isLogin.isAutoLogin) {
                    log("상품 상세 IS_LOGIN == N && 자동로그인 == Y")
                    c.viewModel.loadWishList(ProductViewHandler(c, 5))
                }
            }

            else -> {
                val isLogin1 = isLogin.isLogin
                val mb = activity
                if (isLogin1) {
                    // dialogYn serves both as the request value and as the argument carried by
                    // MultiCaseCallback2 kind 3.
                    c.viewModel.loadProductDetail(b, MultiCaseCallback2(mb, 3, b))
                } else {
                    // For a user who is not logged in, a confirm alert is shown. Its positive
                    // button uses ActivityClickListener kind 4 and its negative button uses
                    // ActionCallback 3.
                    showAlert(
                        mb,
                        message = "로그인이 필요합니다. 로그인 하시겠습니까?",
                        positive = "확인" to ActivityClickListener(mb, 4),
                        negative = "취소" to ActionCallback(3)
                    )
                }
            }
        }

        return Unit
    }
}
