/*
 * Fetches the version from the repository and hands it to the callback.
 */
package app.session

import app.ui3.MainCallback
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadVersion(viewModel: MainViewModel, callback: MainCallback) {
    callback.invoke(viewModel.repository.getVersion())
}
