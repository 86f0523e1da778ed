/*
 * Reacts to a result that comes back to a SpecialActivity, with the steps picked by the type fixed
 * when the handler is built. Type 0 ignores the returned intent, refreshes the cart count and
 * reloads the web view. The other types read three optional extras: "reLogin", "url" and
 * "cartCount". Type 3 differs in order: it refreshes only when no url came back. The handler keeps
 * no state of its own. Its effects land in activity.viewModel (reLogin, cartCount) and in
 * navigation through activity.navigateTo.
 */
package app.ui3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.norronia.mall.view.SpecialActivity

/**
 * Handles an activity result by type. Nothing happens unless result.resultCode equals Activity.RESULT_OK.
 * Types 1, 2, 4 and any other type run identical steps.
 */
class ActivityResultHandler(
    val activity: SpecialActivity,
    val type: Int
) : ActivityResultCallback<ActivityResult> {

    /**
     * The launcher calls this once per returned result, and the type picks the branch.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            // A reload fits results that change the shown page, because type 0 never looks at
            // result.data.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshCartCount()
                    activity.binding.webView.reload()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // refreshCartCount is called before the extras are read, so a "cartCount"
                    // extra is assigned to the view model after that call has been made.
                    activity.refreshCartCount()
                    val data = result.data
                    if (data != null) {
                        // The default false is written whenever data is present, so a result
                        // without a "reLogin" extra clears a flag set earlier; only a null intent
                        // leaves it as it was.
                        val reLogin = data.getBooleanExtra("reLogin", false)
                        activity.viewModel.reLogin = reLogin
                    }
                    if (data != null) {
                        val url = data.getStringExtra("url")
                        if (url != null) {
                            // Navigation does not end this branch, so a "cartCount" extra in the
                            // same intent is still applied after the url is opened.
                            activity.navigateTo(url)
                        }
                    }
                    if (data != null) {
                        val cartCount = data.getStringExtra("cartCount")
                        if (cartCount != null) {
                            // The count is stored as the raw string from the intent, with no
                            // parsing or check.
                            activity.viewModel.cartCount.value = cartCount
                        }
                    }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshCartCount()
                    val data = result.data
                    if (data != null) {
                        val reLogin = data.getBooleanExtra("reLogin", false)
                        activity.viewModel.reLogin = reLogin
                    }
                    if (data != null) {
                        val url = data.getStringExtra("url")
                        if (url != null) {
                            activity.navigateTo(url)
                        }
                    }
                    if (data != null) {
                        val cartCount = data.getStringExtra("cartCount")
                        if (cartCount != null) {
                            activity.viewModel.cartCount.value = cartCount
                        }
                    }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    // Unlike the other branches, type 3 does not refresh the cart count up front.
                    val data = result.data
                    if (data != null) {
                        val reLogin = data.getBooleanExtra("reLogin", false)
                        activity.viewModel.reLogin = reLogin
                    }
                    if (data != null) {
                        val url = data.getStringExtra("url")
                        if (url != null) {
                            activity.navigateTo(url)
                            // When a url comes back, this return skips both the refresh and the
                            // dispatch below, so only reLogin and navigation take effect.
                            return
                        }
                    }
                    // Reached when data is null or carries no "url" extra.
                    activity.refreshCartCount()
                    // Dispatches a SpecialActivityCallback built with code 7, after the refresh.
                    activity.viewModel.dispatch(
                        SpecialActivityCallback(activity, 7)
                    )
                }
            }
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshCartCount()
                    val data = result.data
                    if (data != null) {
                        val reLogin = data.getBooleanExtra("reLogin", false)
                        activity.viewModel.reLogin = reLogin
                    }
                    if (data != null) {
                        val url = data.getStringExtra("url")
                        if (url != null) {
                            activity.navigateTo(url)
                        }
                    }
                    if (data != null) {
                        val cartCount = data.getStringExtra("cartCount")
                        if (cartCount != null) {
                            activity.viewModel.cartCount.value = cartCount
                        }
                    }
                }
            }
            else -> {
                // Any type other than 0 to 4, such as 5 or -1, lands here.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.refreshCartCount()
                    val data = result.data
                    if (data != null) {
                        val reLogin = data.getBooleanExtra("reLogin", false)
                        activity.viewModel.reLogin = reLogin
                    }
                    if (data != null) {
                        val url = data.getStringExtra("url")
                        if (url != null) {
                            activity.navigateTo(url)
                        }
                    }
                    if (data != null) {
                        val cartCount = data.getStringExtra("cartCount")
                        if (cartCount != null) {
                            activity.viewModel.cartCount.value = cartCount
                        }
                    }
                }
            }
        }
    }
}
