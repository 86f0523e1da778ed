/*
 * Reacts to loaded user data on the login screen, with the constructor's argument order fixing the
 * kind. The kind-1 handler starts the login stop-state fetch when the given flag is N and auto
 * login is on. The kind-0 handler saves the given cart count for a logged-in user. Both need p to
 * be UserData, or the cast throws.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import app.session.LoginStopStateFetcher
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import com.norronia.mall.view.LoginActivity
import kotlinx.coroutines.launch
import app.session.saveCartCount

class LoginDataHandler : (Any?) -> Any? {

    private val activity: LoginActivity
    private val value: String
    private val kind: Int

    /**
     * Activity first gives kind 0, where value is a cart count.
     */
    constructor(activity: LoginActivity, value: String) {
        this.kind = 0
        this.activity = activity
        this.value = value
    }

    /**
     * Value first gives kind 1, where value is the flag compared with N.
     */
    constructor(value: String, activity: LoginActivity) {
        this.kind = 1
        this.value = value
        this.activity = activity
    }

    override operator fun invoke(p: Any?): Any? {
        when (kind) {

            1 -> {
                val userData = p as UserData

                if (value == "N" && userData.isAutoLogin) {
                    log("SubActivity IS_LOGIN == N && 자동로그인 == Y")
                    val viewModel = activity.viewModel

                    viewModel.viewModelScope.launch {
                        // The fetcher is built and invoked at once and reports to LoginViewHandler
                        // kind 4.
                        LoginStopStateFetcher(LoginViewHandler(activity, 4), viewModel)()
                    }
                }

            }
            else -> {
                val userData = p as UserData

                if (userData.isLogin) {
                    activity.viewModel.apply {
                        viewModelScope.launch {
                            saveCartCount(
                                viewModel = this@apply,
                                cartCount = value
                            )
                        }
                    }
                }

            }
        }
        return Unit
    }

}
