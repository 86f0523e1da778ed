package app.ui3

import com.norronia.mall.view.ProductActivity
import kotlinx.coroutines.delay

class ProductTabInitTask(private val mActivity: ProductActivity) {

    suspend fun run() {
        delay(2000)
        mActivity.scrollToElementById("tab-product-detail", ElementClickAction(mActivity, 11))
        mActivity.scrollToElementById("detailDiv", ElementClickAction(mActivity, 12))
        mActivity.scrollToElementById("pr_review_list_div", ElementClickAction(mActivity, 13))
        mActivity.scrollToElementById("product-qna", ElementClickAction(mActivity, 14))
    }
}
