package app.session

import com.norronia.mall.viewmodel.MainViewModel
import callback.ResultCallback

suspend fun loadUserData(viewModel: MainViewModel, callback: ResultCallback) {
    // Passes the user data to the callback unchanged.
    callback.invoke(viewModel.repository.getUserData())
}
