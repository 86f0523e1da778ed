/*
 * Sends the user's push settings to the repository with "N" in both flag positions, empty strings
 * in the next two, and "001" last.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.viewmodel.SettingViewModel

class DisableMarketingPushTask(
    private val viewModel: SettingViewModel,
    private val userData: UserData,
) {
    suspend fun execute() {
        viewModel.repository.setPushData(
            userData.userID,
            "N",
            "N",
            "",
            "",
            "001",
        )
    }
}
