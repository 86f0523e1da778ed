/*
 * Looks up a user by Kakao id through the SubViewModel repository and reports that user, or null
 * when the lookup yields nothing, to the callback.
 */
package app.session

import com.norronia.mall.base.User
import com.norronia.mall.viewmodel.SubViewModel

class KakaoUserFetcher(
    private val viewModel: SubViewModel,
    private val callback: (User?) -> Unit,
    private val kakaoId: String
) {
    suspend operator fun invoke() {
        viewModel.repository.getKakaoUserInfo(kakaoId)?.let { user ->
            callback.invoke(user)
        } ?: callback.invoke(null)
    }
}
