package app.ui3

import com.norronia.mall.R
import com.norronia.mall.base.Product
import com.norronia.mall.base.Zzim
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.ProductActivity

/**
 * Result of the wishlist (zzim) toggle of the product page (kind 7): "insert" fills the heart and
 * tracks the like, "delete" empties it, "need_login" asks to log in.
 */
class ProductViewCallback(private val activity: ProductActivity, private val kind: Int, private val product: Product) : (Zzim) -> Unit {
    override fun invoke(result: Zzim) {
        activity.runOnUiThread {
            when (result.procGbn) {
                "insert" -> {
                    activity.binding.heartButton.setBackgroundResource(R.drawable.ic_share_heart)
                    LikeProductTracker(activity, product).track()
                }
                "delete" -> {
                    activity.binding.heartButton.setBackgroundResource(R.drawable.ic_share_empty_haert)
                    UnlikeProductTask(activity).run()
                }
                "need_login" -> showAlert(
                    activity, null, "로그인이 필요합니다. 로그인 하시겠습니까?",
                    Pair("확인", ProductActivityAction(activity, kind)), Pair("취소") { Unit }
                )
            }
        }
    }
}
