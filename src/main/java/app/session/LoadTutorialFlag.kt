/*
 * Reads the stored "isTutorial" boolean and passes it, uncast, to the callback.
 */
package app.session

import app.ui3.MainCallback
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadTutorialFlag(viewModel: MainViewModel, callback: MainCallback) {
    callback.invoke(viewModel.repository.loadBooleanData("isTutorial"))
}
