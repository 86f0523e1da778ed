/*
 * Fetches user data from the LoginViewModel repository and passes the untyped result to the
 * callback.
 */
package app.session

import com.norronia.mall.viewmodel.LoginViewModel

class LoginUserDataFetcher(
    private val callback: (Any?) -> Unit,
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke() {
        callback.invoke(viewModel.repository.getUserData())
    }
}
