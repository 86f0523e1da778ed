package app.ui3

import com.norronia.mall.view.DealProductActivity

/**
 * The deal page's information again after a page came back without a URL (DealProductCallback
 * kind 0): with the user's data, as DealProductViewHandler kind 0 does (a logged-in user's cart
 * count, then the page anew).
 */
class DealPageReloader(private val activity: DealProductActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = DealProductViewHandler(activity, kind).invoke(p1)
}
