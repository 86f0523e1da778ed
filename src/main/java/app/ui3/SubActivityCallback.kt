/*
 * Routes results to SubActivity by a kind number, and each kind casts its argument to its own
 * type. UserData kinds react to login state: they reload the web view, redraw the drawer header,
 * and choose between logout, the login page or my page. String kinds show toasts, set the cart
 * badge, open URLs (kinds 4 to 7 also close the drawer) or start a thumbnail load. Boolean kinds
 * cover a Naver unlink toast and the redirect home after a wish check.
 */
package app.ui3

import android.graphics.Paint
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.SubActivity

import kotlinx.coroutines.launch

class SubActivityCallback(private val activity: SubActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind) {
            // Only a true result shows the toast; false does nothing.
            12 -> {
                val data = p1 as Boolean
                if (data) {
                    toast(activity, "네이버 언링크 성공")
                }
            }
            // The web view is reloaded only after a successful login, so its page picks up the new
            // session.
            9 -> {
                val data = p1 as UserData
                if (data.isLogin) {
                    activity.binding.webView.reload()
                }
            }
            // Kind 13 acts as a toggle. A logged-in user is logged out, with SubActivityHandler 3
            // handling the result, and anyone else is sent to the login page.
            13 -> {
                val data = p1 as UserData
                if (data.isLogin == true) {
                    activity.viewModel.logout(SubActivityHandler(activity, 3))
                } else {
                    activity.moveUrl(com.norronia.mall.base.Const.LOGIN_URL)
                }
            }
            1 -> {
                val data = p1 as String
                toast(activity, data)
            }
            8 -> {
                val data = p1 as String
                toast(activity, data)
            }
            // Null or empty text shows "0". Otherwise "42" shows as "42" and "150" shows as "99+".
            // Text that is not a number makes toInt throw NumberFormatException.
            0 -> {
                val data = p1 as String?
                if (data.isNullOrEmpty()) {
                    activity.binding.cartBadge.countText.text = "0"
                } else {
                    val count = data.toInt()
                    val finalCount: String = if(count >= 100) "99+" else data
                    activity.binding.cartBadge.countText.text = finalCount
                }
            }
            // Kinds 4 to 7 behave the same: open the URL, then close the drawer.
            4 -> {
                val data = p1 as String
                activity.moveUrl(data)
                activity.closeDrawer()
            }
            5 -> {
                val data = p1 as String
                activity.moveUrl(data)
                activity.closeDrawer()
            }
            6 -> {
                val data = p1 as String
                activity.moveUrl(data)
                activity.closeDrawer()
            }
            7 -> {
                val data = p1 as String
                activity.moveUrl(data)
                activity.closeDrawer()
            }
            // Kind 2 fills the drawer header for the login state. The underline flag is OR-ed in
            // for both states, so the name text stays underlined either way.
            2 -> {
                val data = p1 as UserData
                if (data.isLogin) {
                    (activity.binding.drawer.userNameText as TextView).text = data.userName + "님"
                    (activity.binding.drawer.userNameText as TextView).paintFlags = (activity.binding.drawer.userNameText as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    (activity.binding.drawer.greetingText as TextView).text = " 반가워요!"
                    (activity.binding.drawer.loginButton as Button).text = "로그아웃"
                    (activity.binding.drawer.memberButton as ImageButton).visibility = View.VISIBLE
                } else {
                    (activity.binding.drawer.userNameText as TextView).text = "로그인"
                    (activity.binding.drawer.userNameText as TextView).paintFlags = (activity.binding.drawer.userNameText as TextView).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    (activity.binding.drawer.greetingText as TextView).text = "이 필요합니다."
                    (activity.binding.drawer.loginButton as Button).text = "로그인"
                    (activity.binding.drawer.memberButton as ImageButton).visibility = View.GONE
                }
            }
            3 -> {
                val imageUrl = p1 as String

                log("setThumbnailImg : $imageUrl")

                // The image load runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch(block = SubActivityImageCoroutine(imageUrl, activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            // Any other kind opens the given URL.
            !in 0..13 -> {
                val data = p1 as String
                activity.moveUrl(data)
            }
            10 -> {
                val data = p1 as Boolean
                // Only a false result sets isWishChecked and sends the user to the home URL.
                if (data == false) {
                    activity.viewModel.isWishChecked = true
                    activity.moveUrl(com.norronia.mall.base.Const.HOME_URL)
                }
            }
            // Kind 11 opens my page for a logged-in user and the login page for anyone else.
            11 -> {
                val data = p1 as UserData
                if (data.isLogin) {
                    activity.moveUrl(com.norronia.mall.base.Const.MY_PAGE_URL)
                } else {
                    activity.moveUrl(com.norronia.mall.base.Const.LOGIN_URL)
                }
            }
        }
    }
}
