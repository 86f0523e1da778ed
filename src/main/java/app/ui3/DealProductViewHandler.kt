/*
 * Dispatches one callback value by kind, and each kind casts the argument to the type it expects.
 * Pairing a kind with the wrong value type therefore throws ClassCastException. Kind 0 chains into
 * kind 2 through CartCountFetcher.
 */
package app.ui3

import app.session.CartCountFetcher
import com.norronia.mall.base.BrandStore
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.view.DealProductActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.ArrayList

/**
 * Callbacks of the deal product screen, selected by [kind].
 */
class DealProductViewHandler(
    private val activity: DealProductActivity,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val b = activity
        when (kind) {
            0 -> {
                val isLogin = p1 as UserData
                if (isLogin.isLogin) {
                    val model = b.viewModel
                    val callback = DealProductViewHandler(b, 2)
                    // The fetch is tied to the view model's scope, not the activity, and its
                    // result is routed to kind 2. The recreate below does not wait for it.
                    model.viewModelScope.launch { CartCountFetcher({ callback(it) }, model)() }
                    b.viewModel.cartItems = ArrayList()
                    b.recreate()
                }
            }

            1 -> {
                val isLogin = p1 as Boolean
                if (!isLogin) {
                    b.viewModel.isWishChecked = true
                    // Only a false result marks the wish as checked and navigates to the home url.
                    b.handleUrl(Const.HOME_URL)
                }
            }

            2 -> {
                val s = p1 as String
                // the received value itself is not used
                b.viewModel.reviewState.javaClass
            }

            3 -> {
                val p2Store = p1 as BrandStore
                // A null or empty ALINK leaves the screen unchanged. Otherwise ALINK is appended
                // to BASE_URL.
                if (!p2Store.ALINK.isNullOrEmpty()) {
                    b.handleUrl(Const.BASE_URL + p2Store.ALINK)
                }
            }

            else -> {
                val cartCountStr = p1 as String?
                if (!cartCountStr.isNullOrEmpty()) {
                    // Counts of 100 or more show as "99+". So "150" gives "99+" and "42" stays
                    // "42", while null or empty falls to "0".
                    val txt = if (cartCountStr.toInt() >= 100) "99+" else cartCountStr
                    b.binding.cartBadge.countText.text = txt
                } else {
                    b.binding.cartBadge.countText.text = "0"
                }
            }
        }

        return Unit
    }
}
