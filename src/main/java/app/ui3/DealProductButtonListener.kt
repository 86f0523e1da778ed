/*
 * Click listener for the deal product screen whose kind picks the action. Kind 1 opens the option
 * dialog. Kinds 2 and 3 and any unknown kind load recommendations with a DealProductActionHandler
 * of case 0, 1 or 2. Kind 0 logs a review click and opens the review list page.
 */
package app.ui3

import android.view.View
import app.analytics.Analytics
import app.ui2.MultiDialogFragment
import com.norronia.mall.base.Const
import com.norronia.mall.base.DealProduct
import com.norronia.mall.view.DealProductActivity

class DealProductButtonListener : View.OnClickListener {

    private val product: DealProduct
    private val activity: DealProductActivity
    private val productId: String

    private val kind: Int

    constructor(kind: Int, product: DealProduct, activity: DealProductActivity, productId: String) {
        this.kind = kind
        this.activity = activity
        this.product = product
        this.productId = productId
    }
    /**
     * Defaults to kind 1, the option dialog.
     */
    constructor(product: DealProduct, activity: DealProductActivity, productId: String) {
        this.kind = 1
        this.activity = activity
        this.productId = productId
        this.product = product
    }

    override fun onClick(p0: View) {
        when (kind) {
            1 -> {
                MultiDialogFragment(
                    DealProductActionHandler(product = product, activity = activity, path = productId),1
                ).show(activity.supportFragmentManager, "")
            }
            2 -> {

                // Kind 2 does nothing while the status text reads the sold-out label; kind 3 and
                // the default branch have no such check.
                if (activity.binding.statusText.text != "품절") {
                    activity.viewModel.loadRecommendedProducts(DealProductActionHandler(0, product, activity, productId))
                }
            }
            3 -> {
                activity.viewModel.loadRecommendedProducts(DealProductActionHandler(1, product, activity, productId))
            }

            0 -> {
                // Logs a fixed D-DAY deal category and an empty second category; the last flag is
                // Y only when PB_COM_CD is 02.
                Analytics.logReviewClick(
                    activity.pid,
                    "D-DAY딜",
                    product.dealMainPrice, "" , product.PB_NM,
                    if (product.PB_COM_CD == "02") "Y" else "N"
                )
                activity.handleUrl("${Const.BASE_URL}/product/detail_review_list.do?PB_CODE=$productId&PB_COM_CD=${product.PB_COM_CD}")
            }
            else -> {
                activity.viewModel.loadRecommendedProducts(DealProductActionHandler(2, product, activity, productId))
            }
        }
    }
}
