/*
 * Writes one string value under the given key through the view model's repository.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel

class SaveStringData(
    private val viewModel: SubViewModel,
    private val key: String,
    private val value: String
) {
    suspend fun run() {
        viewModel.repository.saveData(key, value)
    }
}
