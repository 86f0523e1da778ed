/*
 * Sends the current user's push settings with "Y" and then "N" as flags, plus a time stamp from
 * getNowTimeStamp.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.viewmodel.SettingViewModel

class EnablePushTask(
    private val viewModel: SettingViewModel,
    private val userData: UserData,
) {
    suspend fun execute() {
        viewModel.repository.setPushData(
            userData.userID,
            "Y",
            "N",
            getNowTimeStamp(),
            "",
            "001",
        )
    }
}
