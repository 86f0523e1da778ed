package app.ui3

import app.ui2.PopUpDialogFragment
import com.norronia.mall.base.PopUpData

/**
 * Shows a popup listing the given items; a picked entry goes to TabCallback mode 1, which opens it
 * as a URL.
 */
internal fun showListDialog(tabSpecialFragment : TabSpecialFragment, list : List<PopUpData>) {
    tabSpecialFragment.tabSpecialActivity.run {
        PopUpDialogFragment(this, list, { TabCallback(tabSpecialFragment, 1)(it) }).show(supportFragmentManager, "")
    }
}
