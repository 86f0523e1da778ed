/*
 * Fetches event data from the repository and forwards the raw result to the callback.
 */
package app.session

import app.ui3.MainCallback
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadEventData(viewModel: MainViewModel, callback: MainCallback) {
    callback.invoke(viewModel.repository.getEventData())
}
