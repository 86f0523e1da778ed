/*
 * Looks up a user by Kakao id through the LoginViewModel repository and reports the result to the
 * callback.
 */
package app.session

import com.norronia.mall.base.User
import com.norronia.mall.viewmodel.LoginViewModel

class KakaoUserLoginFetcher(
    private val viewModel: LoginViewModel,
    private val kakaoId: String,
    private val callback: (User?) -> Unit
) {
    suspend operator fun invoke() {
        // The callback returns Unit, so the elvis branch runs only when getKakaoUserInfo yields
        // null, and the callback fires once either way.
        viewModel.repository.getKakaoUserInfo(kakaoId)?.let { user ->
            callback.invoke(user)
        } ?: callback.invoke(null)
    }
}
