/*
 * Fetches the version from the settings repository and gives it directly to the handler.
 */
package app.session

import com.norronia.mall.viewmodel.SettingViewModel

import app.ui3.SettingResultHandler

suspend fun fetchVersion(viewModel: SettingViewModel, callback: SettingResultHandler) {
    callback.invoke(viewModel.repository.getVersion())
}
