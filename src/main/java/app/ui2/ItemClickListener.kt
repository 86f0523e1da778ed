/*
 * Handles taps on list rows and on product-detail tabs, with kind choosing the behavior and
 * setting the types that target and data are cast to. Kind 0 comes from ProductAdapter's
 * bottom-list rows: it sends the row's full URL to the adapter's callback and then closes the
 * fragment. Kind 1 and every other kind scroll a deal or product detail screen to an offset read
 * from the activity's viewModel, and tab 1 also logs an analytics event. target and data are typed
 * Any, so a pair that doesn't match kind fails with ClassCastException only when tapped.
 */
package app.ui2

import dialogs.ProductFragment

import android.view.View
import app.analytics.Analytics
import com.norronia.mall.base.Const
import com.norronia.mall.base.DealProduct
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.Product
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.ProductActivity

// kind 0: 하단 목록 항목 클릭, 1: 딜 상품 화면 탭 이동, 그 외: 상품 화면 탭 이동
class ItemClickListener(
    val position: Int,
    val target: Any,
    val data: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * Builds the kind 0 listener used by ProductAdapter rows; idx is the adapter position, which
     * onClick uses to index the fragment's model.
     */
    constructor(adp: ProductAdapter, fragment: ProductFragment, idx: Int) : this(
        position = idx,
        target = adp,
        data = fragment,
        kind = 0
    )

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adp = target as ProductAdapter
                val fragment = data as ProductFragment

                // The adapter keeps its constructor callback in items, and here the callback
                // receives Const.BASE_URL joined with the tapped row's url.
                val cb = adp.items as (String) -> Unit
                val data = fragment.model as List<DefaultItemData>

                cb.invoke(Const.BASE_URL + data[position].url)
                fragment.animMoveClose { }
            }

            1 -> {
                val activity = target as DealProductActivity
                val data = data as DealProduct

                when (position) {
                    0 -> {
                        // The deal screen adds the header height to the viewModel offset, while
                        // the product screen in the else branch scrolls to the raw offset.
                        activity.binding.scrollView.scrollTo(
                            0,
                            activity.viewModel.maxCount + activity.binding.headerView.height
                        )
                    }

                    1 -> {
                        // A stepCount of 0 skips both the analytics event and the scroll.
                        if (activity.viewModel.stepCount != 0) {
                            Analytics.logProductEvent(
                                activity.productId,
                                "D-DAY딜",
                                data.dealMainPrice,
                                "",
                                data.PB_NM,
                                if (data.PB_COM_CD == "02") "Y" else "N"
                            )

                            activity.binding.scrollView.scrollTo(
                                0,
                                activity.viewModel.stepCount + activity.binding.headerView.height
                            )
                        }
                    }
                }
            }

            else -> {

                val activity = target as ProductActivity
                val data = data as Product

                when (position) {
                    0 -> {
                        activity.binding.scrollView.scrollTo(0, activity.viewModel.maxCount)
                    }

                    1 -> {
                        if (activity.viewModel.stepCount != 0) {
                            Analytics.logProductEvent(
                                activity.productId,
                                data.CATEGORY1 ?: "",
                                data.ORIGIN_PRICE,
                                data.CATEGORY3 ?: "",
                                data.PB_NM,
                                if (data.PB_COM_CD == "02") "Y" else "N"
                            )

                            activity.binding.scrollView.scrollTo(
                                0,
                                activity.viewModel.stepCount
                            )
                        }

                    }

                    2 -> {
                        if (activity.viewModel.totalCount != 0) {
                            activity.binding.scrollView.scrollTo(0, activity.viewModel.totalCount)
                        }
                    }
                }
            }
        }
    }
}
