/*
 * Routes one callback value into the product screen, and kind chooses both the expected argument
 * type and the effect, so a mismatched kind and value fails with ClassCastException. Kind 0 starts
 * a cart count fetch whose result comes back through kind 1. Kind 4 forwards a recommended product
 * with RecommendClickTask, and kind 5 receives the wish list outcome requested by
 * ProductLoginHandler. The remaining kinds write straight into view model fields or navigate.
 */
package app.ui3

import app.session.CartCountFetcher
import com.norronia.mall.base.BrandStore
import com.norronia.mall.base.Const
import com.norronia.mall.base.RecommendProduct
import com.norronia.mall.base.UserData
import com.norronia.mall.view.ProductActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Callbacks of the product screen, selected by [kind].
 * Kinds 7 to 14 store the purchase limits of the selected option.
 */
class ProductViewHandler(
    private val activity: ProductActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val b = activity
        when (kind) {
            0 -> {
                val isLogin = p1 as UserData
                if (isLogin.isLogin) {
                    val model = b.viewModel
                    val callback = ProductViewHandler(b, 1)
                    // The fetch is launched in the view model's scope with its result going to
                    // kind 1. The activity is recreated right after, without waiting for the
                    // fetch.
                    model.viewModelScope.launch { CartCountFetcher({ callback(it) }, model)() }
                    b.viewModel.cartItems = ArrayList()
                    b.recreate()
                }
            }

            1 -> {
                val s = p1 as String
                // the received value itself is not used
                b.viewModel.reviewState.javaClass
            }

            2 -> {
                val p2Store = p1 as BrandStore
                if (!p2Store.ALINK.isNullOrEmpty()) {
                    b.handleUrl(Const.BASE_URL + p2Store.ALINK)
                }
            }

            3 -> {
                val cartCountStr = p1 as String?
                if (!cartCountStr.isNullOrEmpty()) {
                    // Badge text: "150" and "100" show "99+", "7" shows "7", and null or empty
                    // shows "0".
                    val txt = if (cartCountStr.toInt() >= 100) "99+" else cartCountStr
                    b.binding.cartBadge.countText.text = txt
                } else {
                    b.binding.cartBadge.countText.text = "0"
                }
            }

            4 -> {
                val p2RecommendProduct = p1 as RecommendProduct
                b.viewModel.loadRecommendedProducts(RecommendClickTask(b, p2RecommendProduct, 0))
            }

            5 -> {
                val isLogin = p1 as Boolean
                if (!isLogin) {
                    // Only a false result marks the wish as checked and navigates home.
                    b.viewModel.isWishChecked = true
                    b.handleUrl(Const.HOME_URL)
                }
            }

            6 -> {
                val s = p1 as String
                // The string is used as the target url exactly as received, without BASE_URL.
                b.handleUrl(s)
            }

            7 -> {
                val intValue = p1 as Int
                b.viewModel.minCount = intValue
            }

            8 -> {
                val intValue = p1 as Int
                b.viewModel.maxCount = intValue
            }

            9 -> {
                val intValue = p1 as Int
                b.viewModel.stepCount = intValue
            }

            10 -> {
                val intValue = p1 as Int
                b.viewModel.totalCount = intValue
            }

            // Kinds 11 to 14 set the same four fields as kinds 7 to 10, in the same order:
            // minCount, maxCount, stepCount, totalCount.
            11 -> {
                val intValue = p1 as Int
                b.viewModel.minCount = intValue
            }

            12 -> {
                val intValue = p1 as Int
                b.viewModel.maxCount = intValue
            }

            13 -> {
                val intValue = p1 as Int
                b.viewModel.stepCount = intValue
            }

            else -> {
                // Any kind not matched above, including 14 and negative values, ends here and sets
                // totalCount.
                val intValue = p1 as Int
                b.viewModel.totalCount = intValue
            }
        }

        return Unit
    }
}
