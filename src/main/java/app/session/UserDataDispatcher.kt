/*
 * Launches a push-consent call for a UserData value in the view model's scope, choosing the call
 * by mode.
 */
package app.session

import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.UserData
import com.norronia.mall.viewmodel.SettingViewModel

import kotlinx.coroutines.launch

class UserDataDispatcher(
    val viewModel: SettingViewModel,
    val mode: Int
) : (Any?) -> Any {

    override fun invoke(data: Any?): Any {
        val userData = data as UserData
        // Any non-zero mode calls pushAgree and mode 0 calls pushForceAgree; either way the
        // coroutine is launched and this returns Unit at once.
        if (mode != 0) {
            viewModel.viewModelScope.launch { viewModel.pushAgree(userData) }
        } else {
            viewModel.viewModelScope.launch { viewModel.pushForceAgree(userData) }
        }
        return Unit
    }
}
