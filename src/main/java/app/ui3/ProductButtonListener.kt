/*
 * Click listener for the product screen, with kind selecting the action. Kind 1 opens the option
 * dialog and kind 2 sends a zzim request. Kinds 3, 4 and any other unlisted value load
 * recommendations with a ProductActionHandler of case 1, 2 or 3 unless the product is sold out.
 * Kind 0 logs a review click and opens the review list. Product, activity and product id are fixed
 * at construction and read at click time.
 */
package app.ui3

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.session.ZzimRequester
import app.ui2.MultiDialogFragment
import com.norronia.mall.base.Const
import com.norronia.mall.base.Product
import com.norronia.mall.base.log
import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.launch

class ProductButtonListener : View.OnClickListener {

    private val product: Product
    private val activity: ProductActivity
    private val productId: String

    private val kind: Int

    /**
     * This constructor and the activity-first one differ only in parameter order; both take the
     * kind explicitly.
     */
    constructor(product: Product, activity: ProductActivity, productId: String, option: Int) {
        this.kind = option
        this.product = product
        this.activity = activity
        this.productId = productId
    }
    /**
     * Defaults to kind 0, the review action.
     */
    constructor(product: Product, activity: ProductActivity, productId: String) {
        this.kind = 0
        this.activity = activity
        this.product = product
        this.productId = productId
    }
    constructor(activity: ProductActivity, productId: String, product: Product, type: Int) {
        this.kind = type
        this.activity = activity
        this.productId = productId
        this.product = product
    }

    override fun onClick(p0: View) {
        when (kind) {
            1 -> {
                MultiDialogFragment(ProductActionHandler(product, activity, productId),1).show(activity.supportFragmentManager, "")
            }
            2 -> {
                activity.viewModel.apply {
                    viewModelScope.launch {
                        // The listener's product and product id are qualified so they cannot
                        // resolve to same-named members of the view model, which is the receiver
                        // inside apply; the result goes to UserLoginCallback kind 7 with this
                        // product.
                        ZzimRequester(this@apply, UserLoginCallback(activity, 7, this@ProductButtonListener.product), this@ProductButtonListener.productId).request()
                    }
                }
            }
            3 -> {
                // Only the exact string Y counts as sold out; null or any other value lets the
                // load run.
                if (product.SOLD_OUT_YN != "Y") {
                    activity.viewModel.loadRecommendedProducts(
                        ProductActionHandler(
                            product,
                            activity,
                            productId,
                            1
                        )
                    )
                }
            }
            4 -> {
                if (product.SOLD_OUT_YN != "Y") {
                    activity.viewModel.loadRecommendedProducts(
                        ProductActionHandler(
                            product,
                            activity,
                            productId,
                            2
                        )
                    )
                }
            }

            0 -> {
                // Null categories become empty strings, and the last flag is Y only when PB_COM_CD
                // is 02.
                Analytics.logReviewClick(
                    activity.pid,
                    product.CATEGORY1 ?: "",
                    product.ORIGIN_PRICE, product.CATEGORY3 ?: "", product.PB_NM,
                    if (product.PB_COM_CD == "02") "Y" else "N"
                )

                // prOptionYn is Y when the product has required option prices and empty otherwise,
                // with a null list counting as none.
                if (product.requiredOptionPrList.isNullOrEmpty()) {
                    activity.handleUrl("${Const.BASE_URL}/product/detail_review_list.do?PB_CODE=$productId&PB_COM_CD=${product.PB_COM_CD}&prOptionYn=")
                } else {
                    activity.handleUrl("${Const.BASE_URL}/product/detail_review_list.do?PB_CODE=$productId&PB_COM_CD=${product.PB_COM_CD}&prOptionYn=Y")
                }
            }
            else -> {
                // Both lists are logged on every click of this kind, including sold-out products
                // where nothing else happens.
                log("optionList : " + product.optionList)
                log("optionPrList : " + product.requiredOptionPrList)
                if (product.SOLD_OUT_YN != "Y") {
                    activity.viewModel.loadRecommendedProducts(
                        ProductActionHandler(
                            product,
                            activity,
                            productId,
                            3
                        )
                    )
                }
            }
        }
    }
}
