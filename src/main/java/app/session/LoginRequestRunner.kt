package app.session

import androidx.lifecycle.viewModelScope
import com.norronia.mall.viewmodel.LoginViewModel
import kotlinx.coroutines.launch

/**
 * Auto-login after a log-in: given the stored Firebase Installation ID, registers the refresh token
 * for cmSeq on the server (SaveRefreshTokenAction), then hands (cmSeq, userId) to callback.
 */
class LoginRequestRunner(
    private val viewModel: LoginViewModel,
    private val refreshToken: String,
    private val cmSeq: String,
    private val callback: (String, String) -> Any?,
    private val userId: String,
) : (String) -> Unit {
    override fun invoke(firebaseInstallationId: String) {
        viewModel.viewModelScope.launch {
            SaveRefreshTokenAction(refreshToken, firebaseInstallationId, viewModel, cmSeq, callback, userId).run()
        }
    }
}
