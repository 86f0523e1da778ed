/*
 * After a two-second pause, asks ProductActivity to locate four page elements by id: the detail
 * tab, detailDiv, the review list and the Q&A block. Each request carries a ProductViewHandler
 * tagged 11 through 14 in that order.
 */
package app.ui3

import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.delay

class ProductTabInitTask(private val mActivity: ProductActivity) {

    suspend fun run() {
        delay(2000)
        mActivity.scrollToElementById("tab-product-detail", ProductViewHandler(mActivity, 11))
        mActivity.scrollToElementById("detailDiv", ProductViewHandler(mActivity, 12))
        mActivity.scrollToElementById("pr_review_list_div", ProductViewHandler(mActivity, 13))
        mActivity.scrollToElementById("product-qna", ProductViewHandler(mActivity, 14))
    }
}
