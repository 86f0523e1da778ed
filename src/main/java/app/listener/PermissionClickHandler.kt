package app.listener

import android.view.View
import android.view.ViewGroup
import app.ui3.NoticeAdapter

/**
 * Row click handler; kind 11 is a NoticeAdapter row in the RollingLayout. The rows are added in
 * adapter order, so the tapped row's index in its parent is its position, and that notice's url
 * goes to the adapter's onItemClick.
 */
class PermissionClickHandler(private val kind: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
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
