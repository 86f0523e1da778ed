/*
 * Saves one boolean under the given key through the view model's repository.
 */
package app.session

import com.norronia.mall.viewmodel.MainViewModel

public suspend fun booleanPreferenceSaver(
    viewModel: MainViewModel,
    key: String,
    value: Boolean,
) {
    viewModel.repository.saveData(key, value)
}
