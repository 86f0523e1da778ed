/*
 * Stores one boolean value under the given key in the repository when execute is called.
 */
package app.session

import com.norronia.mall.viewmodel.SettingViewModel

class SaveBooleanSettingTask(
    private val viewModel: SettingViewModel,
    private val settingKey: String,
    private val settingValue: Boolean,
) {
    suspend fun execute() {
        viewModel.repository.saveData(settingKey, settingValue)
    }
}
