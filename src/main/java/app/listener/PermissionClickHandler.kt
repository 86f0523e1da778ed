package app.listener

import android.view.View
import android.view.ViewGroup
import app.ui2.BannerDialog
import app.ui2.MultiDialogFragment
import app.ui3.NoticeAdapter

/**
 * Click handler shared by several owners, chosen by kind:
 * - 3: BannerDialog's close button dismisses the banner list;
 * - 4: the permission dialog's confirm button (MultiDialogFragment type 2) runs the dialog's
 *   callback, a Function0 that asks for the permission, then dismisses the dialog;
 * - 11: a NoticeAdapter row in the RollingLayout. The rows are added in adapter order, so the
 *   tapped row's index in its parent is its position, and that notice's url goes to the adapter's
 *   onItemClick.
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
            11 -> {
                val adapter = owner as NoticeAdapter
                val position = (view.parent as? ViewGroup)?.indexOfChild(view) ?: return
                if (position in 0 until adapter.count) {
                    adapter.onItemClick(adapter.getItem(position).url)
                }
            }
        }
    }
}
