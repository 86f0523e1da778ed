/*
 * Sends the system back press to one of several screen-specific behaviours, chosen by the integer
 * mode given at construction. Each branch casts the held activity to the class that its mode
 * expects, so a mode paired with the wrong activity fails with a ClassCastException. Most branches
 * first dismiss something on screen, such as a web layer (by calling layer_common_close() in the
 * page), a drawer or a selected tab. They finish the activity only when nothing is left to
 * dismiss, and often pass the cart count and a login-refresh flag back through setResult.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.norronia.mall.base.Const
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.DLiveActivity
import com.norronia.mall.view.DealProductActivity
import com.norronia.mall.view.LoginActivity
import com.norronia.mall.view.MainActivity
import com.norronia.mall.view.ProductActivity
import com.norronia.mall.view.SpecialActivity
import com.norronia.mall.view.SubActivity
import com.norronia.mall.view.TabSpecialActivity

/**
 * Modes 0 through 6 expect DLiveActivity, DealProductActivity, LoginActivity, MainActivity,
 * ProductActivity, SpecialActivity and SubActivity, in that order, and every other value expects
 * TabSpecialActivity. Passing true to the superclass creates the callback enabled, so it
 * intercepts back presses from the moment it is registered.
 */
class BackPressedHandler(val activity: AppCompatActivity, val mode: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (mode) {
            0 -> {
                val dLiveActivity = activity as DLiveActivity
                // Back enters picture-in-picture instead of leaving, and
                // overridePendingTransition(0, 0) turns off the transition animation.
                dLiveActivity.enterPictureInPicture()
                dLiveActivity.overridePendingTransition(0, 0)
            }
            1 -> {
                val dealProductActivity = activity as DealProductActivity
                // While a web layer is open, back only asks the page to close it, and the activity
                // stays.
                if (dealProductActivity.viewModel.isWebViewOpen) {
                    dealProductActivity.binding.webView.loadUrl("javascript:layer_common_close()")
                } else {
                    // With no layer open, the activity finishes with RESULT_OK and hands the cart
                    // count (which may be null) and the login-refresh flag back to the caller.
                    val intent = Intent()
                    intent.putExtra("cartCount", dealProductActivity.viewModel.cartCount.value as String?)
                    intent.putExtra("isLoginRefresh", dealProductActivity.viewModel.isLoginRefresh)
                    dealProductActivity.setResult(Activity.RESULT_OK, intent)
                    dealProductActivity.finish()
                }
            }
            2 -> {
                val loginActivity = activity as LoginActivity
                // The non-null assertion throws if the web view has no URL yet, so this branch
                // needs a page to have loaded.
                val url = loginActivity.binding.webView.url!!
                // On the real-name authentication page, back finishes with isLoginRefresh set to
                // true. On other pages it walks back through web history and finishes only when
                // none is left.
                if (url.contains(Const.BASE_URL + "/secure/realAuth.do", false)) {
                    val intent = Intent()
                    intent.putExtra("isLoginRefresh", true)
                    loginActivity.setResult(Activity.RESULT_OK, intent)
                    loginActivity.finish()
                } else if (loginActivity.binding.webView.canGoBack()) {
                    loginActivity.binding.webView.goBack()
                } else {
                    loginActivity.finish()
                }
            }
            3 -> {
                val mainActivity = activity as MainActivity
                // While the banner is visible, back only counts toward the double-press exit.
                if (mainActivity.binding.banner.visibility == View.VISIBLE) {
                    // For the double-press exit, the first press shows a toast and stamps
                    // lastRenderTime, and a second press within 1000 ms finishes. For example,
                    // with a stamp of 3000, a press at 5000 gives 2000, so it toasts and stamps
                    // 5000; a press at 5600 then gives 600, so it finishes.
                    if (System.currentTimeMillis() - mainActivity.lastRenderTime >= 1000) {
                        mainActivity.lastRenderTime = System.currentTimeMillis()
                        toast(mainActivity, "\"이전\" 버튼을 한 번 더 누르시면 앱이 종료됩니다.")
                    } else {
                        mainActivity.finish()
                    }
                } else {
                    if (!mainActivity.binding.drawer.isDrawerOpen(GravityCompat.START)) {
                        // A non-empty current tag sends the layer close call to that fragment's
                        // web view. If the tag resolves to a fragment that is not a HomeFragment,
                        // the press does nothing.
                        if (mainActivity.viewModel.hasCurrentTag && mainActivity.viewModel.currentTag != "") {
                            val fragment = mainActivity.supportFragmentManager.findFragmentByTag(mainActivity.viewModel.currentTag)
                            if (fragment is HomeFragment) {
                                fragment.binding.webView.loadUrl("javascript:layer_common_close()")
                            }
                        } else if (mainActivity.binding.tabs.selectedTabPosition != 0) {
                            mainActivity.binding.tabs.getTabAt(0)?.select()
                        } else if (System.currentTimeMillis() - mainActivity.lastRenderTime >= 1000) {
                            mainActivity.lastRenderTime = System.currentTimeMillis()
                            toast(mainActivity, "\"이전\" 버튼을 한 번 더 누르시면 앱이 종료됩니다.")
                        } else {
                            mainActivity.finish()
                        }
                    } else {
                        // While the drawer is open, back only calls stopSlider.
                        mainActivity.stopSlider()
                    }
                }
            }
            4 -> {
                val productActivity = activity as ProductActivity
                if (productActivity.viewModel.isWebViewOpen) {
                    productActivity.binding.webView.loadUrl("javascript:layer_common_close()")
                } else {
                    val intent = Intent()
                    intent.putExtra("cartCount", productActivity.viewModel.cartCount.value as String?)
                    intent.putExtra("isLoginRefresh", productActivity.viewModel.isLoginRefresh)
                    productActivity.setResult(Activity.RESULT_OK, intent)
                    productActivity.finish()
                }
            }
            5 -> {
                val specialActivity = activity as SpecialActivity
                if (!specialActivity.binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    // When isRefreshing is set, back sends the layer close call. Otherwise, if
                    // history remains, it loads HOME_URL instead of stepping back one entry. With
                    // no history, it finishes and returns only the cart count.
                    if (specialActivity.viewModel.isRefreshing) {
                        specialActivity.binding.webView.loadUrl("javascript:layer_common_close()")
                    } else if (specialActivity.binding.webView.canGoBack()) {
                        specialActivity.navigateTo(Const.HOME_URL)
                    } else {
                        val intent = Intent()
                        intent.putExtra("cartCount", specialActivity.viewModel.cartCount.value as String?)
                        specialActivity.setResult(Activity.RESULT_OK, intent)
                        specialActivity.finish()
                    }
                } else {
                    specialActivity.closeSideMenu()
                }
            }
            6 -> {
                val subActivity = activity as SubActivity
                if (!subActivity.binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    // A visible popup is closed in the page before any navigation is considered.
                    if (subActivity.viewModel.isPopupVisible) {
                        subActivity.binding.webView.loadUrl("javascript:layer_common_close()")
                    } else if (subActivity.viewModel.isNaverCheckout && subActivity.binding.webView.url == Const.MY_PAGE_URL) {
                        log("간편결제 미가입자 얼럿 예외처리")
                        try {
                            // Clearing the flag first keeps the next back press out of this
                            // branch. If stepping back two entries throws, a single goBack is used
                            // instead.
                            subActivity.viewModel.isNaverCheckout = false
                            subActivity.binding.webView.goBackOrForward(-2)
                        } catch (e: Exception) {
                            subActivity.binding.webView.goBack()
                        }
                    } else if (subActivity.binding.webView.url!!.contains("https://nid.naver.com/nidlogin.login", false) && (subActivity.webHistoryList.contains(Const.BASE_URL + "/order/order/checkOutOrder.do?ISNAVERCHECK=Y") || subActivity.webHistoryList.contains("https://talk.naver.com/CHANNEL_ID?frm=mpay&ref=https%3A%2F%2Fm.store.example%2Forder%2Fcart%2Flist.do#nafullscreen") || subActivity.webHistoryList.contains("https://talk.naver.com/ct/CHANNEL_ID?frm=mpay&ref=https%3A%2F%2Fm.store.example%2Forder%2Fcart%2Flist.do#nafullscreen"))) {
                        log("binding.wv.goBackOrForward(-2)")
                        subActivity.binding.webView.goBackOrForward(-2)
                    } else {
                        // Order-finish and search-result pages go straight home with TO_HOME, and
                        // the return skips the history step below.
                        if (subActivity.binding.webView.url != null && subActivity.binding.webView.url!!.contains(Const.BASE_URL + "/order/order/orderFinish.do", false)) {
                            subActivity.navigateTo(Const.TO_HOME)
                            return
                        }
                        if (subActivity.binding.webView.url != null && subActivity.binding.webView.url!!.contains(Const.BASE_URL + "/search/hsearch.do", false)) {
                            subActivity.navigateTo(Const.TO_HOME)
                            return
                        }
                        // Any other page takes a normal one-step goBack, and finishes with the
                        // cart count and login-refresh flag once no history remains.
                        if (subActivity.binding.webView.canGoBack()) {
                            log("canGoback")
                            subActivity.binding.webView.goBack()
                        } else {
                            val intent = Intent()
                            intent.putExtra("cartCount", subActivity.viewModel.cartCount.value as String?)
                            intent.putExtra("isLoginRefresh", subActivity.viewModel.isLoginRefresh)
                            subActivity.setResult(Activity.RESULT_OK, intent)
                            subActivity.finish()
                        }
                    }
                } else {
                    subActivity.closeDrawer()
                }
            }
            else -> {
                // Any mode outside 0 through 6 reaches this branch.
                val tabSpecialActivity = activity as TabSpecialActivity
                if (!tabSpecialActivity.binding.drawer.isDrawerOpen(GravityCompat.START)) {
                    // A visible popup with a non-empty tab id is closed inside that tab's
                    // fragment. Otherwise back selects the first tab, then finishes on the first
                    // load, or else loads HOME_URL.
                    if (tabSpecialActivity.viewModel.isPopupVisible && tabSpecialActivity.viewModel.currentTabId.length > 0) {
                        val fragment = tabSpecialActivity.supportFragmentManager.findFragmentByTag(tabSpecialActivity.viewModel.currentTabId)
                        if (fragment is TabSpecialFragment) {
                            fragment.binding.webView.loadUrl("javascript:layer_common_close()")
                        }
                    } else if (tabSpecialActivity.binding.tabs.selectedTabPosition != 0) {
                        tabSpecialActivity.binding.tabs.getTabAt(0)?.select()
                    } else if (tabSpecialActivity.viewModel.isFirstLoad) {
                        tabSpecialActivity.finish()
                    } else {
                        tabSpecialActivity.navigateTo(Const.HOME_URL)
                    }
                } else {
                    tabSpecialActivity.closeDrawer()
                }
            }
        }
    }
}
