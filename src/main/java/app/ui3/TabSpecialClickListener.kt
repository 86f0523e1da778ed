/*
 * Routes clicks on the special tab screen by the action fixed at construction. Many actions open a
 * fixed URL and some also reset the top bar. Others reload special data through a
 * SpecialTabCallback, close a web layer, open settings, show the menu dialog or scroll to the top.
 * Action 0 and any unlisted action open the recent-products list.
 */
package app.ui3

import app.analytics.MenuRegistry
import android.content.Intent
import android.view.View
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Const
import com.norronia.mall.base.SpecialDataList
import com.norronia.mall.base.log
import com.norronia.mall.view.SettingActivity
import com.norronia.mall.view.TabSpecialActivity
import app.ui2.SpecialDialogFragment

class TabSpecialClickListener(private val activity: TabSpecialActivity, private val action: Int) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (action) {
			1 -> {
				activity.moveUrl(Const.HOME_URL)
			}

			2 -> {
				activity.moveUrl(Const.MY_PAGE_URL)
			}

			3 -> {
				activity.moveUrl(Const.MY_PAGE_URL)
			}

			4 -> {
				activity.moveUrl(Const.SEARCH_URL)
			}

			5 -> {
				activity.binding.tabLayout.getTabAt(0)?.select()
			}

			6 -> {
				activity.moveUrl(Const.BASE_URL+"/customer/main.do")
				activity.resetTopBar()
			}

			7 -> {
				log("네이티브 딤 클릭")
				activity.binding.dimView.visibility = View.GONE
				// The fragment lookup and layer close are skipped while no fragment tag is
				// recorded.
				if (activity.viewModel.fragmentTag != "") {
					// 열려 있는 웹 프래그먼트의 레이어를 닫는다
					val fragment = activity.supportFragmentManager.findFragmentByTag(activity.viewModel.fragmentTag)
					if (fragment is TabSpecialFragment) {
						fragment.binding.webView.loadUrl("javascript:layer_common_close()")
					}
				}
			}

			8 -> {
				// Callback action 9 then opens my page or the login page, depending on the loaded
				// user state.
				activity.viewModel.loadSpecialData(
					SpecialTabCallback(
						activity,
						9
					)
				)
				activity.resetTopBar()
			}

			9 -> {
				activity.settingActivityResultLauncher.launch(
					Intent(
						activity,
						SettingActivity::class.java
					)
				)
				activity.resetTopBar()
			}

			10 -> {
				activity.resetTopBar()
			}

			11 -> {
				// Callback action 10 falls into the callback's default branch: logout when logged
				// in, otherwise the login page.
				activity.viewModel.loadSpecialData(
					SpecialTabCallback(
						activity,
						10
					)
				)
				activity.resetTopBar()
			}

			12 -> {
				val cardList: List<SpecialDataList> =
					MenuRegistry.placeholderList
				// Position stays -1 when the intent has no url or no entry matches; with entries
				// "/a" and "/b" and a url of BASE_URL+"/b", it becomes 1.
				var position = -1
				val url = activity.intent.getStringExtra("url")
				if (!url.isNullOrEmpty()) {
					for (i in 0 until MenuRegistry.placeholderList.size) {
						if (url == Const.BASE_URL+MenuRegistry.placeholderList[i].url) {
							position = i
							break
						}
					}
				}

				val callback = SpecialTabCallback(activity, 2)
				SpecialDialogFragment(cardList, position, callback).show(activity.supportFragmentManager, "")
			}


			16 -> {
				Airbridge.trackEvent("view_recently")
				activity.moveUrl(Const.RECENT_PRODUCT_LIST)
			}

			13 -> {
				activity.moveUrl(Const.SEARCH_URL)
			}

			14 -> {
				activity.moveUrl(Const.CART_URL)
			}

			15 -> {
				// After fullScroll moves focus up, scrollTo sets the offset to exactly zero.
				activity.binding.scrollContainer.fullScroll(View.FOCUS_UP)
				activity.binding.scrollContainer.scrollTo(0, 0)
			}

			0 -> {
				activity.moveUrl(Const.RECENT_PRODUCT_LIST)
			}

			else -> {
				activity.moveUrl(Const.RECENT_PRODUCT_LIST)
			}
		}
	}
}
