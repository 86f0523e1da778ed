/*
 * Loads the string stored under firebase_installation_id through the LoginViewModel repository and
 * passes it to the LoginRequestRunner callback.
 */
package app.session

import com.norronia.mall.viewmodel.LoginViewModel

class FirebaseInstallationIdFetcher(
    private val callback: LoginRequestRunner,
    private val viewModel: LoginViewModel
) {
    private val key = "firebase_installation_id"

    suspend operator fun invoke() {
        callback.invoke(
            viewModel.repository.loadStringData(key)
        )
    }
}
