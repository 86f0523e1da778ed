/*
 * Persists a refresh token together with the installation ID and user ID, then reports the user ID
 * and success code to onComplete.
 */
package app.session

import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.LoginViewModel

class SaveRefreshTokenAction(
    private val refreshToken: String,
    private val firebaseInstallationId: String,
    private val viewModel: LoginViewModel,
    private val userIdInput: String,
    private val onComplete: (String, String) -> Any?,
    private val successCode: String
) {
    suspend fun run() {
        // Only a mask is logged, so the token never appears in logs.
        log("refreshToken = ***")
        log("fiid = $firebaseInstallationId")

        viewModel.repository.saveRefreshToken(
            refreshToken,
            firebaseInstallationId,
            userIdInput
        )

        onComplete(userIdInput, successCode)
    }
}
