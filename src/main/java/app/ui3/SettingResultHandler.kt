package app.ui3

import androidx.lifecycle.viewModelScope
import app.session.SignOutTask
import com.norronia.mall.base.UserData
import com.norronia.mall.base.toast
import com.norronia.mall.view.SettingActivity
import kotlinx.coroutines.launch

/**
 * Results for the settings screen. Code 0: the stored settings (UserData) set the toggles; code 1:
 * the stored settings, then log-out when logged in (the screen closes with "logout"); code 2: a
 * biometric prompt's error message.
 */
class SettingResultHandler(private val activity: SettingActivity, private val code: Int) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (code) {
            0 -> {
                val userData = result as UserData
                activity.binding.ivBio.isSelected = userData.isBioLogin
                activity.binding.ivPush.isSelected = userData.isPush
                activity.binding.ivNightPush.isSelected = userData.isNightPush
            }
            1 -> {
                val userData = result as UserData
                if (userData.isLogin) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch {
                        SignOutTask(viewModel) { SettingActionCallback(activity, 4).invoke() }.execute()
                    }
                }
            }
            else -> {
                if (result is String) activity.toast(result)
            }
        }
        return Unit
    }
}
