/*
 * Applies what a launched screen returns to TabSpecialActivity, with the handling chosen by the
 * requestCode fixed at construction. Every branch ignores results other than RESULT_OK. Depending
 * on the code, it refreshes the cart count, copies a reLogin flag into the view model, navigates
 * to a returned url or stores a returned cartCount string.
 */
package app.ui3

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.norronia.mall.view.TabSpecialActivity

class TabResultCallback(
    private val activity: TabSpecialActivity,
    private val requestCode: Int,
) : ActivityResultCallback<ActivityResult> {
    // requestCode picks how the returned reLogin, url and cartCount extras are applied
    override fun onActivityResult(result: ActivityResult) {
        when (requestCode) {
            // Codes 0, 3 and 5 are handled alike: loadCartCount() first, then the three extras in
            // order, so a returned cartCount is assigned after the refresh is requested.
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.loadCartCount()
                    // getBooleanExtra with a default never yields null, so whenever data is
                    // present reLogin is overwritten, set to false if the extra is missing. Only a
                    // null data intent leaves it unchanged.
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    // getStringExtra gives null for a missing extra, so moveUrl and the cartCount
                    // assignment run only when those extras were sent.
                    result.data?.getStringExtra("url")
                        ?.let { activity.moveUrl(it) }
                    result.data?.getStringExtra("cartCount")
                        ?.let { activity.viewModel.cartCount.value = it }
                }
            }
            // Codes 1 and 2 apply the same extras as code 0 but never call loadCartCount(), so the
            // count changes only through a returned cartCount.
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    result.data?.getStringExtra("url")
                        ?.let { activity.moveUrl(it) }
                    result.data?.getStringExtra("cartCount")
                        ?.let { activity.viewModel.cartCount.value = it }
                }
            }
            2 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    result.data?.getStringExtra("url")
                        ?.let { activity.moveUrl(it) }
                    result.data?.getStringExtra("cartCount")
                        ?.let { activity.viewModel.cartCount.value = it }
                }
            }
            3 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.loadCartCount()
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    result.data?.getStringExtra("url")
                        ?.let { activity.moveUrl(it) }
                    result.data?.getStringExtra("cartCount")
                        ?.let { activity.viewModel.cartCount.value = it }
                }
            }
            // Code 4 reads no extras and only refreshes the cart count.
            4 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.loadCartCount()
                }
            }
            5 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.loadCartCount()
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    result.data?.getStringExtra("url")
                        ?.let { activity.moveUrl(it) }
                    result.data?.getStringExtra("cartCount")
                        ?.let { activity.viewModel.cartCount.value = it }
                }
            }
            else -> {
                // Any other code sets reLogin as above and then does either a navigation or a
                // refresh, never both; the cartCount extra is not read.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getBooleanExtra(
                        "reLogin",
                        false
                    )?.let { activity.viewModel.reLogin = it }
                    result.data?.getStringExtra("url")
                        ?.let {
                            activity.moveUrl(it)
                            // Returning from onActivityResult skips the loadCartCount() below. For
                            // example, a result carrying url navigates without a refresh, while
                            // one without url refreshes.
                            return
                        }
                    activity.loadCartCount()
                }
            }
        }
    }
}
