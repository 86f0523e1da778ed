package app.session

import app.ui3.CaseHandler
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadAutoLoginEnable(viewModel: MainViewModel, callback: CaseHandler) {
    val key = "AutoLoginEnable"
    // The stored value is passed on as loaded, with no default applied.
    callback.invoke(viewModel.repository.loadBooleanData(key))
}
