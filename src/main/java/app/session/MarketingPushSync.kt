/*
 * Records marketing push consent by sending the user's push settings to the server with marketing
 * fixed to "Y", then storing the enabled flag and agree date locally.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.base.booleanToString
import com.norronia.mall.viewmodel.LoginViewModel

class MarketingPushSync(
    private val viewModel: LoginViewModel,
    private val userData: UserData
) {
    suspend fun run() {
        val repo = viewModel.repository
        repo.setPushData(userData.userID, "Y", userData.isNightPush.booleanToString(), userData.pushDate, userData.nightPushDate, "001")
        repo.saveData("isMarketingPushEnable", true)
        repo.saveData("isMarketingPushAgreeDate", userData.pushDate)
    }
}
