package app.ui3

import com.norronia.mall.view.ProductActivity

/** Alert button of the product page's coupon and direct-buy prompts (codes 4, 13, 14): opens the login screen. */
class ActivityClickListener(private val activity: ProductActivity, private val code: Int) : () -> Any? {
    override fun invoke(): Any? {
        activity.openLogin()
        return Unit
    }
}
