/*
 * Stores one string value under the given key in the repository when execute is called.
 */
package app.session

import com.norronia.mall.viewmodel.SettingViewModel

class SaveStringSettingTask(
    private val viewModel: SettingViewModel,
    private val settingKey: String,
    private val settingValue: String,
) {
    suspend fun execute() {
        viewModel.repository.saveData(settingKey, settingValue)
    }
}
