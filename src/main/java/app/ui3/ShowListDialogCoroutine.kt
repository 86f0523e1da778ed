package app.ui3

import app.ui2.PopUpDialogFragment

internal fun showListDialog(tabSpecialFragment : TabSpecialFragment, list : List<Any>) {
    tabSpecialFragment.tabSpecialActivity.run {
        // TabCallback branch 1 casts the selection to String and moves to that URL.
        PopUpDialogFragment(this, list, TabCallback(tabSpecialFragment, 1)).show(supportFragmentManager, "")
    }
}
