/*
 * Routes clicks on the settings screen by callback code. Codes 0, 1 and 2 fetch settings first and
 * pass the outcome to a SettingToggleCallback: code 0 uses mode 2 (biometric) through
 * UserLoginCallback, code 1 uses mode 0 (push) and code 2 uses mode 1 (night push), both through
 * PushConsentHandler. Code 3 opens the app's system details page, 4 asks before clearing the
 * cache, 5 opens the store page and 6 closes the screen. Any other code fetches settings into
 * SettingResultHandler mode 1.
 */
package app.ui3

import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui2.ActionCallback
import app.session.PushConsentHandler
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.SettingActivity

internal class SettingClickListener(private val activity: SettingActivity, private val callback: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.callback) {
            0 -> {
                activity.viewModel.fetchSettings(UserLoginCallback(activity, 11, SettingToggleCallback(activity, 2)))
            }
            1 -> {
                val viewModel = activity.viewModel
                viewModel.fetchSettings(PushConsentHandler(viewModel, activity, SettingToggleCallback(activity, 0), 0))
            }
            2 -> {
                activity.binding.ivPush.run {
                    // Night push can only be changed while push itself is selected; otherwise the
                    // click does nothing.
                    if (isSelected) {
                        val viewModel = activity.viewModel
                        viewModel.fetchSettings(PushConsentHandler(viewModel, activity, SettingToggleCallback(activity, 1), 1))
                    }
                }
            }
            3 -> {
                Intent().run {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(this)
                }
            }
            4 -> {
                activity.showAlert(message = "임시 저장된 캐시를 삭제 하시겠습니까?", positive = Pair("확인",
                    SettingActionCallback(activity, 0)), negative = Pair("취소", ActionCallback(4)))
            }
            5 -> {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.norronia.mall")))
            }
            6 -> {
                activity.finish()
            }
            else -> {
                activity.viewModel.fetchSettings(SettingResultHandler(activity, 1))
            }
        }
    }
    
    
}
