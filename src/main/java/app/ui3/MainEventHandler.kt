/*
 * Works as a one-argument function object whose branch is fixed by type. Type 0 expects a
 * UserData, type 1 a ReissueTokenResponse, and any other type a String. A value of the wrong class
 * throws ClassCastException at the cast. Every branch returns Unit.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.Const
import com.norronia.mall.base.ReissueTokenResponse
import com.norronia.mall.base.UserData
import com.norronia.mall.base.log
import kotlinx.coroutines.launch
import app.ui2.ActionCallback
import app.session.checkAccessToken

class MainEventHandler(
    val fragment: HomeFragment,
    val type: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (type) {
            0 -> {
                val userData: UserData = value as UserData
                log("reLogin call")
                val viewModel = fragment.viewModel
                val accessToken = userData.accessToken
                val callback = UserLoginCallback(userData, 2, fragment)
                // launch returns at once, and checkAccessToken runs later in the view model scope
                // with a UserLoginCallback built with code 2.
                viewModel.viewModelScope.launch {
                    checkAccessToken(viewModel, accessToken, callback)
                }
                return Unit
            }
            1 -> {
                val reissueTokenResponse = value as ReissueTokenResponse
                // Success needs both conditions. For example, result "SUCCESS" with withdrawYn "Y"
                // goes to the second branch.
                if (reissueTokenResponse.result == "SUCCESS" && reissueTokenResponse.withdrawYn == "N") {
                    val autoLoginUrl =
                        Const.BASE_URL + "/common/apiAppAutoLoginProc_json.do?appAccessToken=" + reissueTokenResponse.accessToken + "&MALL_CD=001"
                    fragment.binding.webView.loadUrl(autoLoginUrl)
                    fragment.viewModel.forceUpdate = true
                } else if (reissueTokenResponse.withdrawYn == "Y") {
                    fragment.viewModel.handleAction(ActionCallback(0))
                } else {
                    val loginUrl =
                        Const.BASE_URL + "/common/apiAppAutoLoginProc_json.do?appAccessToken=" + reissueTokenResponse.accessToken + "&MALL_CD=001"
                    fragment.binding.webView.loadUrl(loginUrl)
                    fragment.viewModel.forceUpdate = true
                    fragment.viewModel.swipeRefreshCount++
                }
                return Unit
            }
            else -> {
                fragment.mainActivity.moveUrl(value as String)
                return Unit
            }
        }
    }
}
