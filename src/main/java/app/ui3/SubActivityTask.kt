/*
 * Runs one step on SubActivity, chosen by the phase fixed at construction. The steps are starting
 * Kakao or Naver login with a differently coded callback, loading the viewModel, showing a toast,
 * opening SettingActivity, forwarding a back press, adjusting the layout for sold-out pages, or
 * refreshing user info or content. Phase 2 posts a new task with phase 11 to the UI thread, and
 * phase 11 launches refreshUserInfo. Phases 1, 11 and the else branch only launch coroutines, so
 * run() returns before their work finishes.
 */
package app.ui3

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.toast
import com.norronia.mall.view.SettingActivity
import com.norronia.mall.view.SubActivity
import kotlinx.coroutines.launch

/**
 * A phase outside 0 to 11 falls into the else branch, which refreshes content.
 */
class SubActivityTask(
    val activity: SubActivity,
    val phase: Int
) : Runnable {
    override fun run() {
        when (phase) {
            0 -> {
                // Phases 0 and 10 both start Kakao login and differ only in SubSnsCallback's code
                // (1 vs 0). Phases 8 and 9 likewise differ only in SubActivityHandler2's code.
                LoginSnsClient.kakaoLogin(activity, SubSnsCallback(activity, 1))
                return
            }
            1 -> {
                val viewModel = activity.viewModel
                val callback = SubActivityCallback(activity, 2)
                // load is launched in viewModelScope and receives a SubActivityCallback with code
                // 2.
                viewModel.viewModelScope.launch {
                    viewModel.load(callback)
                }
                return
            }
            2 -> {
                // runOnUiThread runs the phase 11 task at once when already on the UI thread, and
                // posts it otherwise.
                activity.runOnUiThread(SubActivityTask(activity, 11))
                return
            }
            3 -> {
                toast(activity, "쇼핑지원금 10원이 적립되었습니다")
                return
            }
            4 -> {
                activity.settingActivityResultLauncher.launch(Intent(activity, SettingActivity::class.java))
                return
            }
            5 -> {
                activity.backPressedCallback.handleOnBackPressed()
                return
            }
            6 -> {
                // The url is null before any page has loaded. In that case nothing changes,
                // isSoldOut included.
                val currentUrl = activity.binding.webView.url
                if (currentUrl != null) {
                    // Phase 6 sets isSoldOut true and hides includeLayout on the review list and
                    // new_biz_order pages. Phase 7 sets it false and shows includeLayout again
                    // only on new_biz_order.
                    activity.viewModel.isSoldOut = true
                    activity.applyPageConfig(currentUrl)
                    // The page config may have changed the loaded page, so the url is read again
                    if (activity.binding.webView.url!!.contains("/product/detail_review_list.do")) {
                        activity.binding.includeLayout.root.visibility = View.GONE
                    } else if (activity.binding.webView.url!!.contains("boardCooperation/new_biz_order.do")) {
                        activity.binding.includeLayout.root.visibility = View.GONE
                    }
                }
                return
            }
            7 -> {
                val currentUrl = activity.binding.webView.url
                if (currentUrl != null) {
                    activity.viewModel.isSoldOut = false
                    activity.applyPageConfig(currentUrl)
                    if (activity.binding.webView.url!!.contains("boardCooperation/new_biz_order.do")) {
                        activity.binding.includeLayout.root.visibility = View.VISIBLE
                    }
                }
                return
            }
            8 -> {
                LoginSnsClient.naverLogin(activity, activity.packageManager, SubActivityHandler2(0, activity))
                return
            }
            9 -> {
                LoginSnsClient.naverLogin(activity, activity.packageManager, SubActivityHandler2(1, activity))
                return
            }
            10 -> {
                LoginSnsClient.kakaoLogin(activity, SubSnsCallback(activity, 0))
                return
            }
            11 -> {
                // lifecycleScope cancels refreshUserInfo if the activity is destroyed first.
                activity.lifecycleScope.launch {
                    activity.refreshUserInfo()
                }
                return
            }
            else -> {
                activity.lifecycleScope.launch {
                    activity.refreshContent()
                }
                return
            }

        }
    }
}
