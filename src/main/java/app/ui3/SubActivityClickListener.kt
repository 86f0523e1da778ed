/*
 * Handles clicks in SubActivity, one listener per element, with the mode picking the action. Most
 * modes go to a fixed URL, either through moveUrl or straight into the web view. Others scroll to
 * the top, run the back-press callback, close the drawer, or open the settings or notification
 * screen through the activity's result launchers. Modes 8 and 12 defer to checkLogin, passing a
 * SubActivityCallback built with mode 11 or 13.
 */
package app.ui3

import android.content.Intent
import android.view.View
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import com.norronia.mall.view.NotificationActivity
import com.norronia.mall.view.SettingActivity
import com.norronia.mall.view.SubActivity

// The mode selects the action of the clicked element.
class SubActivityClickListener(val activity: SubActivity, val mode: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> { activity.moveUrl(Const.RECENT_PRODUCT_LIST) }
            1 -> { activity.moveUrl(Const.HOME_URL) }
            2 -> { activity.moveUrl(Const.MY_PAGE_URL) }
            3 -> { activity.moveUrl(Const.MY_PAGE_URL) }
            4 -> { activity.moveUrl(Const.SEARCH_URL) }
            5 -> { activity.binding.webView.scrollTo(0, 0) }
            6 -> { activity.backPressedCallback.handleOnBackPressed() }
            7 -> { activity.moveUrl(Const.HOME_URL) }
            8 -> {
                // closeDrawer follows the checkLogin call in the same click.
                activity.viewModel.checkLogin(SubActivityCallback(activity, 11))
                activity.closeDrawer()
            }
            9 -> {
                val launcher = activity.settingActivityResultLauncher
                launcher.launch(Intent(activity, SettingActivity::class.java))
                activity.closeDrawer()
            }
            10 -> { activity.closeDrawer() }
            // loadUrl skips moveUrl and loads the page straight into the web view, as mode 14 does
            // for the cart.
            11 -> { activity.binding.webView.loadUrl(Const.SEARCH_URL) }
            12 -> {
                activity.viewModel.checkLogin(SubActivityCallback(activity, 13))
                activity.closeDrawer()
            }
            13 -> {
                activity.moveUrl(Const.BASE_URL + "/customer/main.do")
                activity.closeDrawer()
            }
            14 -> { activity.binding.webView.loadUrl(Const.CART_URL) }
            15 -> {
                val launcher = activity.notificationActivityResultLauncher
                val intent = Intent(activity, NotificationActivity::class.java)
                // The cast passes a null count as a null extra, but a value that is not a String
                // throws ClassCastException.
                intent.putExtra("cartCount", activity.viewModel.cartCount.value as String?)
                launcher.launch(intent)
            }
            16 -> {
                // fullScroll also moves focus toward the top, and the scrollTo that follows sets
                // the offset to 0 at once.
                activity.binding.scrollView.fullScroll(View.FOCUS_UP)
                activity.binding.scrollView.scrollTo(0, 0)
            }
            17 -> {
                // Only this mode reports view_recently; mode 0 and the fallback open the same list
                // without tracking.
                Airbridge.trackEvent("view_recently")
                activity.moveUrl(Const.RECENT_PRODUCT_LIST)
            }
            else -> { activity.moveUrl(Const.RECENT_PRODUCT_LIST) }
        }
    }
}
