/*
 * Removes the activity's pid from the current Braze user's "like_list" custom attribute array, and
 * does nothing when Braze has no current user.
 */
package app.ui3

import com.braze.Braze
import com.norronia.mall.view.ProductActivity

class UnlikeProductTask(private val activity: ProductActivity) {
    fun run() {
        val productId = activity.pid
        Braze.getInstance(activity).currentUser?.removeFromCustomAttributeArray("like_list", productId)
    }
}
