package tutorial.ui

import android.view.View
import app.ui2.MultiDialogFragment

/**
 * Push consent dialog buttons: 0 declines, 1 agrees. The dialog's callback (a Function1) gets the
 * choice, then the dialog is dismissed.
 */
class PushDialogClickHandler(val owner: MultiDialogFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (owner.callback as (Any?) -> Any?).invoke(type == 1)
        owner.dismiss()
    }
}
