package app.ui3

import com.norronia.mall.view.ProductActivity

/** After the last set-product / option row went into the cart (codes 10, 11): the cart-added message. */
class CartUpdateTask(private val activity: ProductActivity, private val code: Int) : Runnable {
    override fun run() {
        ProductTask(activity, 6).run()
    }
}
