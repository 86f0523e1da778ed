/*
 * Passes the repository's verdict on the given access token straight to the callback.
 */
package app.session

import com.norronia.mall.viewmodel.MainViewModel

suspend fun checkAccessToken(viewModel: MainViewModel, token: String, callback: (Any?) -> Any?) {
    callback.invoke(viewModel.repository.checkAccessToken(token))
}
