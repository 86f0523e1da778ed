/*
 * Sends the user's current push state to the repository: the stored isPush flag, the given
 * pushEnabled flag, and both stored dates.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.base.booleanToString
import com.norronia.mall.viewmodel.SettingViewModel

class SyncPushSettingsTask(
    private val viewModel: SettingViewModel,
    private val userData: UserData,
    private val pushEnabled: Boolean,
) {
    suspend fun execute() {
        viewModel.repository.setPushData(
            userData.userID,
            userData.isPush.booleanToString(),
            pushEnabled.booleanToString(),
            userData.pushDate,
            userData.nightPushDate,
            "001",
        )
    }
}
