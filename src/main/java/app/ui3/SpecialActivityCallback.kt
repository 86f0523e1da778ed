/*
 * Handles results for SpecialActivity through a single callback, whose mode picks how the untyped
 * argument is cast and applied. Branches update the cart badge, update the login header, navigate
 * the web view (and sometimes close the side menu), reload, log out, or launch the banner image
 * load. Each call returns Unit.
 */
package app.ui3

import android.graphics.Paint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.view.SpecialActivity
import kotlinx.coroutines.launch
import com.norronia.mall.base.log
import app.session.logoutFlow
import kotlinx.coroutines.CoroutineScope

class SpecialActivityCallback(
    val activity: SpecialActivity,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                // A null or empty count shows "0". A count of 100 or more shows "99+", so "100"
                // shows "99+" and "42" shows "42". A value that is not numeric makes toInt throw.
                val count = p1 as String?
                if (count.isNullOrEmpty()) {
                    activity.binding.cart.count.setText("0")
                } else {
                    val countValue = count.toInt()
                    activity.binding.cart.count.setText(if (countValue >= 100) "99+" else count)
                }
            }
            1 -> { // 유저 데이터 / 로그인 정보
                val userData = p1 as UserData
                // The underline paint flag is added in both states, so the name or the login
                // prompt always looks like a link.
                if (userData.isLogin) {
                    activity.binding.login.userName.setText("${userData.userName}님")
                    activity.binding.login.userName.setPaintFlags(activity.binding.login.userName.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                    activity.binding.login.message.setText(" 반가워요!")
                    activity.binding.login.button.setText("로그아웃")
                    activity.binding.login.logout.setVisibility(View.VISIBLE)
                } else {
                    activity.binding.login.userName.setText("로그인")
                    activity.binding.login.userName.setPaintFlags(activity.binding.login.userName.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                    activity.binding.login.message.setText("이 필요합니다.")
                    activity.binding.login.button.setText("로그인")
                    activity.binding.login.logout.setVisibility(View.GONE)
                }
            }
            2 -> {
                val url = p1 as String
                activity.navigateTo(url)
            }
            3 -> {
                val url = p1 as String
                activity.navigateTo(url)
                // Modes 3 through 6 behave the same: they navigate to the URL and then close the
                // side menu.
                activity.closeSideMenu()
            }
            4 -> {
                val url = p1 as String
                activity.navigateTo(url)
                activity.closeSideMenu()
            }
            5 -> {
                val url = p1 as String
                activity.navigateTo(url)
                activity.closeSideMenu()
            }
            6 -> {
                val url = p1 as String
                activity.navigateTo(url)
                activity.closeSideMenu()
            }
            7 -> { // 로그인 상태면 webView Refresh
                val userData = p1 as UserData
                if (userData.isLogin) {
                    activity.binding.wv.reload()
                }
            }
            8 -> {
                val fromWebView = p1 as Boolean
                // Only a request that did not come from the web view sets the loading flag and
                // loads HOME_URL.
                if (fromWebView.not()) {
                    activity.viewModel.isLoading = true
                    activity.navigateTo(Const.HOME_URL)
                }
            }
            9 -> {
                val userData = p1 as UserData
                if (userData.isLogin) {
                    activity.navigateTo(Const.MY_PAGE_URL)
                } else {
                    activity.navigateTo(Const.LOGIN_URL)
                }
            }
            10 -> { // 유저 데이터 / 로그인 하러 가기 or 로그아웃 하기
                val userData = p1 as UserData
                if (userData.isLogin) {
                    // Logout runs in the view model's scope, and SpecialScreenFactory in mode 1 is
                    // invoked through logoutFlow's lambda.
                    activity.viewModel.viewModelScope.launch { activity.viewModel.logoutFlow { SpecialScreenFactory(activity, 1).invoke() } }
                } else {
                    activity.navigateTo(Const.LOGIN_URL)
                }
            }
            11 -> {
                val imageUrl = p1 as String
                log("setThumbnailImg : " + imageUrl)
                // The banner coroutine runs in the activity's lifecycleScope, so it is cancelled
                // when the activity is destroyed.
                activity.lifecycleScope.launch(block = SpecialBannerLoadCoroutine(imageUrl, activity, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                // Any mode above 11 treats the argument as a URL and navigates to it.
                activity.navigateTo(p1 as String)
            }
        }
        return Unit
    }
}
