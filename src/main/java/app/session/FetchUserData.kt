/*
 * Loads user data from the settings repository and hands the result to a callback.
 */
package app.session

import com.norronia.mall.viewmodel.SettingViewModel

suspend fun fetchUserData(viewModel: SettingViewModel, onSuccess: (Any?) -> Any?) {
    val result = viewModel.repository.getUserData()
    onSuccess(result)
}
