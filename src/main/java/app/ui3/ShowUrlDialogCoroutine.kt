package app.ui3

import app.ui2.BannerDialog

internal fun showUrlDialog(url : String?, goodsList : List<Any>, tabSpecialFragment : TabSpecialFragment) {
    // The !! throws a NullPointerException if url is null.
    BannerDialog(url!!, goodsList, TabCallback(tabSpecialFragment, 2)).show(tabSpecialFragment.tabSpecialActivity.supportFragmentManager, "")
}
