package app.ui3

import com.norronia.mall.view.ProductActivity

/**
 * Alert button of the product page (codes 1-3, 5-7, 10, 12): each confirms "로그인 하시겠습니까?"
 * and opens the login screen; its result comes back through loginActivityResultLauncher.
 */
class ProductActivityAction(private val activity: ProductActivity, private val code: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.openLogin()
        return Unit
    }
}
