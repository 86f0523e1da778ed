package app.ui3

import com.norronia.mall.view.ProductActivity

/** Alert button of the product page's option sheets (codes 8, 9, 11): opens the login screen. */
class ProductActionAction(private val activity: ProductActivity, private val code: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.openLogin()
        return Unit
    }
}
