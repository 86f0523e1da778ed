package app.mall.view

import android.view.View
import com.norronia.mall.base.Const
import com.norronia.mall.base.DefaultItemData

/**
 * Click on a drawer menu row (kind 0: first row form, 1: second): the row's page goes to the
 * adapter's click listener, which opens it through MainActivity.moveUrl.
 */
class CartUpdateTask(val adapter: SideMenuAdapter, val item: DefaultItemData, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener.invoke(Const.BASE_URL + item.url)
    }
}
