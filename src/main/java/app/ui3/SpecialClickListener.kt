/*
 * Serves many views of SpecialActivity with one click listener whose action is picked by the type
 * fixed at construction. Most types navigate the activity to a URL constant. Others scroll the
 * WebView, open the category dialog, launch SettingActivity or dispatch SpecialActivityCallback
 * codes. The side-menu types close the menu after acting.
 */
package app.ui3

import android.content.Intent
import android.view.View
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import com.norronia.mall.view.SettingActivity
import com.norronia.mall.view.SpecialActivity

class SpecialClickListener(
    val activity: SpecialActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // Goes through backPressedCallback, so a click acts the same as the system back press
            // it handles.
            0 -> activity.backPressedCallback.handleOnBackPressed()
            1 -> {
                // pageUp(true) jumps to the top of the page, and scrollTo(0, 0) then also resets
                // the horizontal offset.
                activity.binding.wv.pageUp(true)
                activity.binding.wv.scrollTo(0, 0)
            }
            2 -> {
                // Only type 2 records the Airbridge "view_recently" event. Types 3 and 4 open the
                // same list without it.
                Airbridge.trackEvent("view_recently")
                activity.navigateTo(Const.RECENT_PRODUCT_LIST)
            }
            3 -> activity.navigateTo(Const.RECENT_PRODUCT_LIST)
            4 -> activity.navigateTo(Const.RECENT_PRODUCT_LIST)
            5 -> activity.navigateTo(Const.HOME_URL)
            6 -> activity.navigateTo(Const.MY_PAGE_URL)
            7 -> activity.navigateTo(Const.MY_PAGE_URL)
            8 -> activity.navigateTo(Const.SEARCH_URL)
            9 -> activity.binding.wv.scrollTo(0, 0)
            10 -> activity.navigateTo(Const.HOME_URL)
            11 -> activity.showCategoryDialog()
            12 -> activity.showCategoryDialog()
            13 -> {
                // Dispatches code 9 before the side menu is closed.
                activity.viewModel.dispatch(
                    SpecialActivityCallback(activity, 9)
                )
                activity.closeSideMenu()
            }
            14 -> {
                // The SettingActivity result goes to whatever callback
                // settingActivityResultLauncher was registered with.
                activity.settingActivityResultLauncher.launch(
                    Intent(activity, SettingActivity::class.java)
                )
                activity.closeSideMenu()
            }
            // Closes the side menu with no other action.
            15 -> activity.closeSideMenu()
            16 -> {
                activity.viewModel.dispatch(
                    SpecialActivityCallback(activity, 10)
                )
                activity.closeSideMenu()
            }
            17 -> {
                // The customer page URL is built from BASE_URL, not from a Const entry.
                activity.navigateTo("${Const.BASE_URL}/customer/main.do")
                activity.closeSideMenu()
            }
            // Any type not listed above, including negatives or values over 18, opens CART_URL.
            18 -> activity.navigateTo(Const.SEARCH_URL)
            else -> activity.navigateTo(Const.CART_URL)
        }
    }
}
