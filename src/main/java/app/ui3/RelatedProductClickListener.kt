/*
 * Handles a click on one related-product item shown in ProductActivity. Both modes first log an
 * item_recommend analytics event with the item's PB_CODE, then act by mode. The position is fixed
 * when the listener is built, so holder.list must still have an item at that index when the click
 * comes.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.recommend.RecommendHolder
import com.norronia.mall.base.Const
import com.norronia.mall.view.ProductActivity
import com.google.firebase.analytics.FirebaseAnalytics

class RelatedProductClickListener(
    private val activity: ProductActivity,
    private val holder: RecommendHolder,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {
    // Mode 0 opens the product page itself; any other mode hands the item to the holder's callback.
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "detail")
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "상품 상세 연관상품 추천")
                params.putString(FirebaseAnalytics.Param.ITEM_ID, holder.list[position].PB_CODE)
                activity.firebaseAnalytics.logEvent("item_recommend", params)

                // These are stored in RecommendHolder's shared fields before the launch, so they
                // hold this item's image and name when the new screen opens.
                RecommendHolder.selectedImage = holder.list[position].productImage
                RecommendHolder.selectedName = holder.list[position].PB_NM

                // Opens another ProductActivity through the result launcher. For PB_CODE A1 the
                // url is Const.BASE_URL followed by /product/detail.do?productId=A1, and the
                // current cart count goes along.
                activity.commonActivityResultLauncher.launch(
                    Intent(
                        activity,
                        ProductActivity::class.java
                    ).putExtra("url", Const.BASE_URL + "/product/detail.do?productId=" + holder.list[position].PB_CODE)
                        .putExtra("cartCount", activity.viewModel.cartCount.value)
                )
            }

            else -> {

                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "detail")
                params.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "상품 상세 연관상품 추천")
                params.putString(FirebaseAnalytics.Param.ITEM_ID, holder.list[position].PB_CODE)
                activity.firebaseAnalytics.logEvent(
                    "item_recommend", params
                )
                // Unlike mode 0, this branch opens no screen and sets no shared fields.
                holder.onSelect(holder.list[position])
            }

        }
    }
}
