/*
 * Applies the outcome of a settings toggle, where result is an optional Boolean and message is a
 * String to show. Mode 0 handles push: null offers the system settings dialog, false also turns
 * off night push, true records an "accept_push" event, and any non-null result updates ivPush.
 * Mode 1 handles night push with the same null handling. Any other mode handles biometric login.
 */
package app.ui3

import app.biometric.showBiometricPrompt
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.showAlert
import com.norronia.mall.base.toast
import com.norronia.mall.view.SettingActivity
import app.ui2.ActionCallback
import app.ui2.MultiDialogFragment

internal class SettingToggleCallback(private val activity: SettingActivity, private val callback: Int) : (Any?, Any?) -> Any {
    override fun invoke(result: Any?, message: Any?): Any {
        val isPermissionGranted = result as Boolean?
        val msg = message as String
        when (this.callback) {
            0 -> {
                when {
                    isPermissionGranted == null -> {
                        // The dialog gets SettingActionCallback mode 5, which opens app details
                        // through systemSettingActivity; mode 1 below uses mode 3, a plain
                        // startActivity.
                        MultiDialogFragment(SettingActionCallback(activity, 5), 0).show(activity.supportFragmentManager,"")
                    }
                    !isPermissionGranted -> {
                        activity.binding.ivNightPush.run {
                            if (isSelected) {
                                // Turning push off also clears the night push flag and its agree
                                // date, so night push is not left on without push.
                                activity.viewModel.saveBooleanValue("isNightPushEnable", false)
                                activity.viewModel.saveStringValue("isNightPushAgreeDate", "")
                                isSelected = false
                            }
                        }
                    }
                    else -> {
                        Airbridge.trackEvent("accept_push")
                    }
                }
                if (isPermissionGranted != null) {
                    msg.run { activity.toast(this) }
                    activity.binding.ivPush.isSelected = isPermissionGranted
                }
            }
            1 -> {
                when {
                    isPermissionGranted == null -> {
                        MultiDialogFragment(SettingActionCallback(activity, 3), 0).show(activity.supportFragmentManager,"")
                    }
                    else -> {
                        msg.run { activity.toast(this) }
                        activity.binding.ivNightPush.isSelected = isPermissionGranted
                    }
                }
            }
            else -> {
                // Exactly one branch runs: false asks to disable biometric login, true calls
                // showBiometricPrompt, null only shows the toast.
                val isPermissionDenied = result == false
                if (isPermissionDenied)
                    // Confirming runs SettingActionCallback mode 1, which clears the ivBio
                    // selection and saves BiometricEnable as false; cancelling uses ActionCallback
                    // 4.
                    activity.showAlert(message = "생체 인증 로그인을 해제하시겠습니까?", positive = Pair("확인", SettingActionCallback(activity, 1)), negative = Pair("취소", ActionCallback(4)))
                if (isPermissionGranted == true)
                    showBiometricPrompt(activity, SettingActionCallback(activity, 2), SettingResultHandler(activity, 2))
                if (isPermissionGranted == null)
                    msg.run { activity.toast(this) }
            }
        }
        return Unit
    }
}
