/*
 * Fetches user data from the repository and forwards it to the callback.
 */
package app.session

import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadUserData(viewModel: MainViewModel, callback: (Any?) -> Any?) {
    callback.invoke(viewModel.repository.getUserData())
}
