/*
 * Dialog with an optional animation; stopAndDismiss stops it if running, then dismisses, only
 * while showing.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable

class LoadingDialog(context: Context) : Dialog(context) {
    var animation: AnimationDrawable? = null

    fun stopAndDismiss() {
        if (isShowing) {
            if (animation != null && animation!!.isRunning) animation!!.stop()
            dismiss()
        }
    }
}
