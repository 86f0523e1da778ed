package app.mall.view

import android.view.View
import com.norronia.mall.base.OpList

/**
 * A tap on an option row (OptionDetailAdapter): the option's label, its group's position and the
 * option go to the group's callback (OptionCallback kind 0), which shows the pick and, once every
 * group has one, hands the choice to the option list's listener.
 */
class BuyOptionCallback(
    private val detailAdapter: OptionDetailAdapter,
    private val label: String,
    private val option: OpList,
    private val listAdapter: OptionListAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        detailAdapter.callback.invoke(label, detailAdapter.groupIndex, option)
    }
}
