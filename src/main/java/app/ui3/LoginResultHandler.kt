/*
 * Reads a result handed back to the login activity, but only when it is RESULT_OK. A "cartCount"
 * extra is copied into the view model, and a "url" extra that equals HOME_URL or TO_HOME is passed
 * on to this screen's own caller as RESULT_OK. Any other result code is ignored.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.norronia.mall.base.Const
import com.norronia.mall.view.LoginActivity

/**
 * Takes over the cart count from a returned screen and closes the login screen
 * when the returned url points to the home page.
 */
class LoginResultHandler(
    private val activity: LoginActivity,
    private val requestCode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(p1: ActivityResult) {
        val b = activity
        val result = p1
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            if (intent != null) {
                val cartCount: String? = intent.getStringExtra("cartCount")
                if (cartCount != null) {
                    // A missing extra leaves the current cart count unchanged.
                    b.viewModel.cartCount.value = cartCount
                }
            }
            if (intent != null) {
                val url: String? = intent.getStringExtra("url")
                if (url != null) {
                    if (url == Const.HOME_URL || url == Const.TO_HOME) {
                        val returnIntent = Intent()
                        // Both home forms are passed back as HOME_URL, so the caller only has to
                        // check one value.
                        returnIntent.putExtra("url", Const.HOME_URL)
                        b.setResult(Activity.RESULT_OK, returnIntent)
                        // Finishing here closes the login screen, so the home result reaches the
                        // screen that opened it.
                        b.finish()
                    }
                }
            }
        }
        return
    }
}
