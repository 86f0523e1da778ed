package app.ui3

import com.norronia.mall.base.Product
import com.norronia.mall.view.ProductActivity

/** Opens the product's detail sheet (kind 0) or its freebies sheet (kind 1). */
class ProductUiTask(private val product: Product, private val activity: ProductActivity, private val kind: Int) : Runnable {
    override fun run() {
        ProductDialogRunnable(product, activity, kind).run()
    }
}
