package app.session

import com.norronia.mall.viewmodel.MainViewModel
import callback.ResultCallback

suspend fun checkAccessToken(viewModel: MainViewModel, token: String, callback: ResultCallback) {
    // Hands the repository result to the callback unchanged.
    callback.invoke(viewModel.repository.checkAccessToken(token))
}
