package permission

import android.view.View
import app.ui2.BannerDialog
import app.ui2.MultiDialogFragment

/**
 * Dialog button handler, chosen by kind:
 * - 3: BannerDialog's close button dismisses the banner list;
 * - 4: the permission dialog's confirm button (MultiDialogFragment type 2) runs the dialog's
 *   callback, a Function0 that asks for the permission, then dismisses the dialog.
 */
class PermissionClickHandler(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (owner as BannerDialog).dismiss()
            4 -> {
                val dialog = owner as MultiDialogFragment
                (dialog.callback as () -> Any?).invoke()
                dialog.dismiss()
            }
        }
    }
}
