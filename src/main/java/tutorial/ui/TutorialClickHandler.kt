package tutorial.ui

import android.view.View
import app.ui2.MultiDialogFragment

/**
 * Tutorial dialog buttons: 0 closes (X), 1 confirms. Both end the tutorial, so the dialog's
 * callback (a Function0) runs before it is dismissed.
 */
class TutorialClickHandler(val owner: MultiDialogFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (owner.callback as () -> Any?).invoke()
        owner.dismiss()
    }
}
