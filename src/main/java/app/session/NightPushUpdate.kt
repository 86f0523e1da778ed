/*
 * Sends the user's night-push choice, converted by booleanToString, through setPushData with the
 * current timestamp and the user's nightPushDate.
 */
package app.session

import com.norronia.mall.base.UserData
import com.norronia.mall.base.booleanToString
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.viewmodel.SubViewModel

/** 야간 푸시 설정 갱신. */
suspend fun SubViewModel.nightPushUpdate(userData: UserData) {
    repository.run {
        setPushData(userData.userID, "Y", booleanToString(userData.isNightPush), getNowTimeStamp(), userData.nightPushDate, "001")
    }
}
