/*
 * Reacts to UserData on the deal product screen, and the argument order of the public constructor
 * picks the branch: (activity, dialogYn) gives kind 0 and (dialogYn, activity) gives kind 1.
 */
package app.ui3

import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.view.DealProductActivity

/**
 * Login dependent callbacks of the deal product screen:
 * kind 0 stores the cart count, other kinds handle auto login.
 */
class DealProductLoginHandler private constructor(
    private val dialogYn: String,
    private val activity: DealProductActivity,
    private val kind: Int
) : (Any?) -> Any? {
    constructor(activity: DealProductActivity, dialogYn: String) : this(dialogYn, activity, 0)
    constructor(dialogYn: String, b: DealProductActivity) : this(dialogYn, b, 1)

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

            else -> {
                // The wish list loads only when dialogYn is "N" and auto login is on, and its
                // result goes to DealProductViewHandler kind 1.
                if (b == "N" && isLogin.isAutoLogin) {
                    log("딜상품 상세 IS_LOGIN == N && 자동로그인 == Y")
                    c.viewModel.loadWishList(DealProductViewHandler(c, 1))
                }
            }
        }


        return Unit
    }
}
