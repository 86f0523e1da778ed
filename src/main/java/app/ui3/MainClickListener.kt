/*
 * Handles clicks on main-screen views, with the action code given at construction choosing what
 * one click does. Many codes just call moveUrl with a URL constant. Others select the first tab,
 * open dialogs filled from MenuRegistry, start view-model loads, or close overlays. Several drawer
 * actions also call stopSlider after their main step.
 */
package app.ui3

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.MenuRegistry
import dialogs.ProductFragment
import app.ui2.SpecialDialogFragment
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.base.log
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.SettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainClickListener(val activity: MainActivity, val actionCode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionCode) {
            0 ->  {
                // Reloads the page of the fragment tagged "f0". The safe cast and the ?. calls
                // make this do nothing when no HomeFragment has that tag or its binding is null.
                activity.binding.tabs.getTabAt(0)?.select()
                (activity.supportFragmentManager.findFragmentByTag("f" + 0) as? HomeFragment)?.binding?.webView?.reload()
            }
            1 ->  {
                activity.binding.drawer.closeDrawers()
                // Resets the scroll to 0,0 so the drawer starts from its top the next time it
                // shows.
                activity.binding.drawer.scrollTo(0, 0)
            }
            2 -> {
                // Reads MenuRegistry.placeholderList, which the full setup in MainDataCallback
                // fills. Before that runs, the dialog gets whatever the registry already holds.
                val popupFragment = SpecialDialogFragment(MenuRegistry.placeholderList, -1, MainCallback(activity, 9))
                popupFragment.show(activity.supportFragmentManager, "")
            }
            3 -> {
                activity.moveUrl(Const.SEARCH_URL)
            }
            4 -> {
                activity.moveUrl(Const.CART_URL)
            }
            5 -> {
                Airbridge.trackEvent("view_recently")
                activity.moveUrl(Const.RECENT_PRODUCT_LIST)
            }
            // Codes 6 and 7 go to the same list as code 5, but without the analytics event.
            6 -> activity.moveUrl(Const.RECENT_PRODUCT_LIST)

            7 -> {
                activity.moveUrl(Const.RECENT_PRODUCT_LIST)
            }
            8 -> {
                activity.moveUrl("${Const.BASE_URL}/customer/main.do")
                activity.stopSlider()
            }
            9 -> {
                val customerPopupFragment = ProductFragment(MenuRegistry.defaultItems, 0, MainCallback(activity, 6))
                customerPopupFragment.show(activity.supportFragmentManager, "")
            }
            10 -> {
                // Codes 10 and 13 start the same load and differ only in the MainCallback code, 19
                // or 20, that receives its result.
                activity.viewModel.loadData(MainCallback(activity, 19))
                activity.stopSlider()
            }
            11 -> {
                activity.viewModel.settingActivityResultLauncher.launch(Intent(activity,
                    SettingActivity::class.java)
                )
                activity.stopSlider()
            }
            12 -> activity.stopSlider()
            13 -> {
                activity.viewModel.loadData(MainCallback(activity, 20))
                activity.stopSlider()
            }
            14 -> activity.moveUrl(Const.MY_PAGE_URL)
            15 -> activity.moveUrl(Const.MY_PAGE_URL)
            16 -> {
                activity.moveUrl(Const.SEARCH_URL)
            }
            17 ->  {
                log("네이티브 딤 클릭 ")
                activity.binding.overlay.visibility = View.GONE
                // An empty bannerCode means there is no banner fragment to close. Otherwise, the
                // fragment tagged with that code runs the page's layer_common_close script.
                if (activity.viewModel.bannerCode != "") {
                    (activity.supportFragmentManager.findFragmentByTag(activity.viewModel.bannerCode) as? HomeFragment)?.binding?.webView?.loadUrl(
                        "javascript:layer_common_close()")
                }
            }
            18 ->  {
                activity.loadUserInfo()
                activity.viewModel.saveString("event_floating_button_date", getNowTimeStamp())
                // The event banner and popup close together (MainHideViewsCoroutine).
                activity.lifecycleScope.launch(block = MainHideViewsCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
            }
            else ->  {
                // Any code above 18, or below 0, does the same as 18.
                activity.loadUserInfo()
                activity.viewModel.saveString("event_floating_button_date", getNowTimeStamp())
                activity.lifecycleScope.launch(block = MainHideViewsCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
