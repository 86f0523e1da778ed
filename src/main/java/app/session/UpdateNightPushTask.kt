/*
 * Sends push settings with the given enabled flag in the second position, "N" in the third, and
 * the current time stamp.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.base.booleanToString
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.viewmodel.SettingViewModel

class UpdateNightPushTask(
    private val viewModel: SettingViewModel,
    private val userData: UserData,
    private val enabled: Boolean,
) {
    suspend fun execute() {
        viewModel.repository.setPushData(
            userData.userID,
            enabled.booleanToString(),
            "N",
            getNowTimeStamp(),
            "",
            "001",
        )
    }
}
