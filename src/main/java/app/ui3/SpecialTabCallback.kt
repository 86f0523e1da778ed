/*
 * Interprets one untyped value according to the action fixed at construction. User-state values
 * redraw the login header or choose a login or my-page destination, strings open as URLs or load a
 * thumbnail, and a cart count fills the badge. Each branch casts the value to its expected type,
 * so a mismatched value throws ClassCastException.
 */
package app.ui3

import android.graphics.Paint
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.Const
import com.norronia.mall.base.UserData
import com.norronia.mall.view.TabSpecialActivity
import kotlinx.coroutines.launch
import com.norronia.mall.base.log
import app.session.logoutFlow
import kotlinx.coroutines.CoroutineScope

class SpecialTabCallback(private val activity: TabSpecialActivity, private val action: Int) :
	(Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (action) {
			1 -> {
				// The bare cast smart-casts value to UserData for the rest of the branch.
				value as UserData
				if (value.isLogin) {
					activity.binding.userInfo.nameText.text = "${value.userName}님"
					// OR-ing the underline flag keeps it set however often the header is redrawn.
					activity.binding.userInfo.nameText.paintFlags = activity.binding.userInfo.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
					activity.binding.userInfo.greetingText.text = " 반가워요!"
					activity.binding.userInfo.loginButton.text = "로그아웃"
					activity.binding.userInfo.logoutButton.isVisible = true
				} else {
					activity.binding.userInfo.nameText.text = "로그인"
					activity.binding.userInfo.nameText.paintFlags = activity.binding.userInfo.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
					activity.binding.userInfo.greetingText.text = "이 필요합니다."
					activity.binding.userInfo.loginButton.text = "로그인"
					activity.binding.userInfo.logoutButton.isGone = true
				}
			}

			2 -> {
				value as String
				activity.moveUrl(value)
			}

			6 -> {
				value as String
				activity.moveUrl(value)
				activity.resetTopBar()
			}

			7 -> {
				value as String
				activity.moveUrl(value)
				activity.resetTopBar()
			}

			5 -> {
				value as String
				activity.moveUrl(value)
				activity.resetTopBar()
			}

			8 -> {
				value as String
				activity.moveUrl(value)
				activity.resetTopBar()
			}

			4 -> {
				// Same header redraw as action 1, but the logout button's visibility is left
				// unchanged.
				value as UserData
				if (value.isLogin) {
					activity.binding.userInfo.nameText.text = "${value.userName}님"
					activity.binding.userInfo.nameText.paintFlags = activity.binding.userInfo.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
					activity.binding.userInfo.greetingText.text = " 반가워요!"
					activity.binding.userInfo.loginButton.text = "로그아웃"
				} else {
					activity.binding.userInfo.nameText.text = "로그인"
					activity.binding.userInfo.nameText.paintFlags = activity.binding.userInfo.nameText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
					activity.binding.userInfo.greetingText.text = "이 필요합니다."
					activity.binding.userInfo.loginButton.text = "로그인"
				}
			}

			0 -> {
				val cartCount = value as String?
				if (!cartCount.isNullOrEmpty()) {
					// A null or empty count shows "0", 100 or more shows "99+" (for example
					// "150"), and smaller counts such as "42" pass through unchanged; non-numeric
					// text makes toInt throw.
					if (cartCount.toInt() >= 100) {
						activity.binding.cartBadge.countText.text =
							"99+"
					} else {
						activity.binding.cartBadge.countText.text =
							cartCount
					}
				} else {
					activity.binding.cartBadge.countText.text = "0"
				}
			}

			9 -> {
				value as UserData
				if (value.isLogin) {
					activity.moveUrl(Const.MY_PAGE_URL)
				} else {
					activity.moveUrl(Const.LOGIN_URL)
				}
			}

			3 -> {
				value as String
				log("setThumbnailImg : " + value)
				// The thumbnail load runs in the activity's lifecycle scope, so it is cancelled
				// when the activity is destroyed.
				activity.lifecycleScope.launch(
					block = TabSpecialImageCoroutine(value, activity, null) as suspend CoroutineScope.() -> Unit
				)
			}

			else -> {
				// Action 10, among others, reaches this branch: a logged-in user goes through
				// logoutFlow in the view model scope with a lambda that re-inflates the tab
				// screen, and anyone else is sent to the login page.
				value as UserData
				if (value.isLogin) {
					val model = activity.viewModel
					model.viewModelScope.launch { model.logoutFlow { TabSpecialInflater(activity, 1).invoke() } }
				} else {
					activity.moveUrl(Const.LOGIN_URL)
				}
			}
		}
	}
}
