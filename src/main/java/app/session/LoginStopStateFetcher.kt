/*
 * Reads the boolean stored under reLoginStop from the LoginViewModel repository and passes it to
 * the LoginViewHandler callback on each invoke.
 */
package app.session

import app.ui3.LoginViewHandler
import com.norronia.mall.viewmodel.LoginViewModel

class LoginStopStateFetcher(
    private val callback: LoginViewHandler,
    private val viewModel: LoginViewModel
) {
    private val key = "reLoginStop"

    suspend operator fun invoke() {
        callback.invoke(
            viewModel.repository.loadBooleanData(key)
        )
    }
}
