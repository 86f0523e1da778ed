/*
 * Toggles a push preference for a UserData value. Mode 0 works on the marketing push flag, and any
 * other mode works on the night push flag. In each case a set flag turns the setting off. A clear
 * flag turns it on only when notifications are enabled; otherwise the callback gets null and a
 * prompt message. Each toggle launches a repository call, saves an enabled boolean and a
 * timestamp, then reports the new state and a timestamped message.
 */
package app.session

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.norronia.mall.base.UserData
import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.base.getNowTimeStampNoSeconds
import com.norronia.mall.viewmodel.SettingViewModel

import kotlinx.coroutines.launch

import app.ui3.SettingToggleCallback

class PushConsentHandler(
    val viewModel: SettingViewModel,
    val context: Context,
    val callback: (Any?, Any?) -> Any?,
    val mode: Int
) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        // Any input that is not UserData throws a ClassCastException here.
        val userData = data as UserData
        // Only 0 selects the marketing keys; every other value, including negatives, falls to the
        // night keys.
        when (mode) {
            0 -> {
                if (userData.isPush) {
                    // launch returns at once, so the saves and the callback below run without
                    // waiting for this call to finish.
                    viewModel.viewModelScope.launch { viewModel.pushForceAgree(userData) }
                    val text = "광고성 정보\u0028PUSH\u0029 수신 거부 되었습니다. (${getNowTimeStampNoSeconds()})"
                    // The message shows time without seconds, while the stored date uses the full
                    // timestamp.
                    viewModel.saveBoolean("isMarketingPushEnable", false)
                    viewModel.saveString("isMarketingPushAgreeDate", getNowTimeStamp())
                    (callback as SettingToggleCallback)(false, text)
                } else if (viewModel.isNotificationEnabled(context)) {
                    viewModel.viewModelScope.launch { viewModel.pushAgree(userData) }
                    val text = "광고성 정보\u0028PUSH\u0029 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})"
                    viewModel.saveBoolean("isMarketingPushEnable", true)
                    viewModel.saveString("isMarketingPushAgreeDate", getNowTimeStamp())
                    (callback as SettingToggleCallback)(true, text)
                } else {
                    // This branch calls the callback uncast with a null state, so it saves nothing
                    // and launches no call.
                    callback(null, "푸시 알림을 받으시려면 설정에서 알림을 허용해주세요.")
                }
            }
            else -> {
                if (userData.isNightPush) {
                    viewModel.viewModelScope.launch { viewModel.nightPushForceAgree(userData) }
                    val text = "야간 알림 수신 거부 되었습니다. (${getNowTimeStampNoSeconds()})"
                    viewModel.saveBoolean("isNightPushEnable", false)
                    viewModel.saveString("isNightPushAgreeDate", getNowTimeStamp())
                    (callback as SettingToggleCallback)(false, text)
                } else if (viewModel.isNotificationEnabled(context)) {
                    viewModel.viewModelScope.launch { viewModel.nightPushAgree(userData) }
                    val text = "야간 알림 수신 동의 되었습니다. (${getNowTimeStampNoSeconds()})"
                    viewModel.saveBoolean("isNightPushEnable", true)
                    viewModel.saveString("isNightPushAgreeDate", getNowTimeStamp())
                    (callback as SettingToggleCallback)(true, text)
                } else {
                    callback(null, "푸시 알림을 받으시려면 설정에서 알림을 허용해주세요.")
                }
            }
        }
        // Unit is returned whichever branch ran.
        return Unit
    }
}
