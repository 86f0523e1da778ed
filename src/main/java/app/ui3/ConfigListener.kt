/*
 * Handles two kinds of asynchronous result for MainActivity and reacts through its viewModel and
 * fragment manager. A successful string task is stored under "firebase_installation_id" and then
 * starts fetchMainData, while a failed one does nothing. An activity result is read according to
 * kind: kind 0 treats it as a Boolean that picks the callback for a MultiDialogFragment, and every
 * other kind re-checks notification permission before showing a popup.
 */
package app.ui3

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import app.ui2.MultiDialogFragment
import com.norronia.mall.base.getNowTimeStampNoSeconds
import com.norronia.mall.base.log
import com.norronia.mall.base.toast
import com.norronia.mall.view.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * kind is fixed at construction; a result whose type doesn't match what kind expects makes the
 * cast in onActivityResult throw, outside any try block.
 */
class ConfigListener(
    val activity: MainActivity,
    val kind: Int
) : ActivityResultCallback<Any?>, OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // Firebase installation id request finished
        activity.run {
            if (task.isSuccessful) {
                log("saveData -> FIID")
                viewModel.saveString("firebase_installation_id", task.result)
                viewModel.fetchMainData(
                    MainActionCallback(
                        activity,
                        12
                    )
                )
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        activity.run {
            when (kind) {
                0 -> {
                    val result = result as Boolean
                    if (result) {
                        // Both outcomes open the same dialog with mode 3; only the callback code
                        // changes, 4 for true and 5 for false.
                        MultiDialogFragment(
                            MainActionCallback(
                                activity,
                                4
                            ), 3
                        ).show(supportFragmentManager, "")
                    } else
                        MultiDialogFragment(
                            MainActionCallback(
                                activity,
                                5
                            ), 3
                        ).show(supportFragmentManager, "")
                }
                else -> {
                    val result = result as ActivityResult
                    try {
                        // Push consent follows the system notification setting as queried here:
                        // when it is on, pushDataAPI is saved as true, push is enabled and a
                        // consent toast with the current time is shown.
                        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                            viewModel.saveBoolean(
                                "pushDataAPI",
                                true
                            )
                            viewModel.setPushEnabled(true)
                            toast(
                                "광고성 정보(PUSH) 수신 동의 되었습니다. ("
                                        + getNowTimeStampNoSeconds()
                                        + ")"
                            )
                        }
                        // showPopup runs whether or not notifications are on, unless an earlier
                        // call in the try throws.
                        showPopup()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

}
