/*
 * If the calling coroutine is cancelled during the wait, no dialog appears.
 */
package app.ui3

import com.norronia.mall.view.MainActivity
import app.ui2.PopUpDialogFragment
import kotlinx.coroutines.delay

// 2.5초 후 팝업 다이얼로그 표시
suspend fun MainDelayedDialog(activity: MainActivity) {
    delay(2500)
    // A fragment commit after state is saved throws, so the dialog is skipped then.
    if (!activity.supportFragmentManager.isStateSaved) {
        PopUpDialogFragment(activity, activity.viewModel.popUpList, MainCallback(activity, 23)).show(activity.supportFragmentManager, "")
    }
}
