/*
 * Runs one settings action on SettingActivity, picked by result. Mode 0 shows a toast and deletes
 * the app's cache directory. Modes 5 and 3 both open this app's system details page: 5 uses the
 * activity's systemSettingActivity launcher and 3 uses a plain startActivity. Modes 2 and 1 turn
 * biometric login on or off, updating both the ivBio icon and the saved "BiometricEnable" flag.
 * Mode 4 returns a "logout" extra with RESULT_OK and finishes.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.binding.ActivitySettingBinding
import com.norronia.mall.base.toast
import com.norronia.mall.view.SettingActivity

internal class SettingActionCallback(private val activity : SettingActivity, private val result : Int) : () -> Any {
    override fun invoke(): Any {
        return when (result) {
            0 -> {
                activity.toast("캐시를 삭제 하였습니다.")
                activity.applicationContext.cacheDir.run {
                    // cacheDir is deleted only when it is a directory that exists. The toast runs
                    // first, so it still shows when nothing is deleted.
                    if (this != null && isDirectory) {
                        SettingActivity.deleteRecursively(this)
                    }
                }
                Unit
            }
            5 -> {
                Intent().run {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.systemSettingActivity.launch(this)
                }
            }
            3 -> {
                Intent().run {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(this)
                }
            }
            2 -> {
                activity.binding.ivBio.isSelected = true
                activity.viewModel.saveBooleanValue("BiometricEnable", true)
                activity.toast("생체 인증 로그인이 설정되었습니다.")
            }
            1 -> {
                activity.binding.ivBio.isSelected = false
                activity.viewModel.saveBooleanValue("BiometricEnable", false)
                activity.toast("생체 인증 로그인이 해제되었습니다.")
            }
            4 -> {
                Intent().run {
                    putExtra("logout", "logout")
                    activity.setResult(Activity.RESULT_OK, this)
                }
                activity.finish()
            }
            else -> {
                // Inflates the settings screen and returns its binding
                ActivitySettingBinding.inflate(activity.layoutInflater)
            }
        }
    }
}
