/*
 * Applies the result returned from another activity to ProductActivity, and does nothing unless
 * the result code is RESULT_OK. The mode picks which extras are read: url goes to handleUrl,
 * cartCount to the view model, and reLogin becomes a flag. Only mode 0 checks login when no url
 * comes back, and only mode 2 recreates the activity when qnaFlag is set.
 */
package app.ui3

import android.app.Activity
import com.norronia.mall.view.ProductActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

// The mode selects which extras of the returned result are applied to the product page.
class ProductResultCallback(val activity: ProductActivity, val mode: Int): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            when (mode) {
                0 -> {
                    intent?.let {
                        // A result without data leaves reLogin as it was, while data lacking the
                        // extra resets it to false.
                        activity.viewModel.reLogin = intent.getBooleanExtra("reLogin", false)
                    }
                    val url = intent?.getStringExtra("url")
                    if (url != null) {
                        activity.handleUrl(url)
                    } else {
                        // The other modes just skip a missing url.
                        activity.viewModel.checkLogin(ProductViewHandler(activity, 0))
                    }
                }
                1 -> {
                    intent?.getStringExtra("url")?.let { activity.handleUrl(it) }
                    intent?.getStringExtra("cartCount")?.let { activity.viewModel.cartCount.value = it }
                }
                2 -> {
                    intent?.let {
                        activity.viewModel.reLogin = intent.getBooleanExtra("reLogin", false)
                    }
                    intent?.getStringExtra("url")?.let { activity.handleUrl(it) }
                    intent?.getStringExtra("cartCount")?.let { activity.viewModel.cartCount.value = it }
                    // recreate comes after the url and cartCount updates, so both run before the
                    // activity is rebuilt.
                    if (intent != null && intent.getBooleanExtra("qnaFlag", false)) {
                        activity.recreate()
                    }
                }
                else -> {
                    // Modes above 2, and negative ones, do what mode 2 does but without the
                    // qnaFlag check.
                    intent?.let {
                        activity.viewModel.reLogin = intent.getBooleanExtra("reLogin", false)
                    }
                    intent?.getStringExtra("url")?.let { activity.handleUrl(it) }
                    intent?.getStringExtra("cartCount")?.let { activity.viewModel.cartCount.value = it }
                }
            }
        }
    }
}
