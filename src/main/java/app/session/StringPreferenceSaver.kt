/*
 * Saves a string under the key through the view model's repository.
 */
package app.session

import com.norronia.mall.viewmodel.MainViewModel

suspend fun stringPreferenceSaver(
    viewModel: MainViewModel,
    key: String,
    value: String,
) {
    viewModel.repository.saveData(key, value)
}
