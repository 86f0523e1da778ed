package app.ui2

import android.view.View

/**
 * Kind 0: set on a dialog's background or card (share dialog, freebies dialog) so that a tap
 * there is taken and does nothing; only the dialog's own buttons act.
 */
class BackgroundClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
