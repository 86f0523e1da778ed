/*
 * Backs a list view with notice items, giving one row per entry of list and showing each item's
 * title. getView inflates a new row binding on every call and does not reuse convertView. Each
 * row's click goes through IMQAOnClickListener, which wraps a PermissionClickHandler built with
 * code 11 and this adapter. The adapter's onItemClick holds the NotificationCallback passed in.
 */
package app.ui3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.ItemNoticeBinding
import app.listener.PermissionClickHandler
import com.norronia.mall.base.NoticeItemData
import io.ralvotro.mpm.event.IMQAOnClickListener

internal class NoticeAdapter(val list : List<NoticeItemData>, onItemClick: NotificationCallback) : BaseAdapter() {
    val onItemClick: (Any?) -> Any = onItemClick

    override fun getItem(position: Int): NoticeItemData {
        val item = list[position]
        return item
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    override fun getCount(): Int {
        return list.size
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        ItemNoticeBinding.inflate(LayoutInflater.from(parent?.context), parent, false).run {
            tv.text = list[position].title
            root.setOnClickListener(IMQAOnClickListener.newInstance(PermissionClickHandler(11, this@NoticeAdapter), 105))
            return root
        }
    }
}
