/*
 * Reads the stored "AutoLoginEnable" boolean from the repository and hands it, unchanged, to the
 * login callback.
 */
package app.session

import app.ui3.UserLoginCallback
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadAutoLoginEnable(viewModel: MainViewModel, callback: UserLoginCallback) {
    val key = "AutoLoginEnable"
    callback.invoke(viewModel.repository.loadBooleanData(key))
}
