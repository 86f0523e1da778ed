package app.ui3

import app.ui2.BannerDialog
import com.norronia.mall.base.BannerData

/**
 * Shows a banner dialog for url and goodsList and sends its result to TabCallback mode 2; url must
 * be non-null or !! throws.
 */
internal fun showUrlDialog(url : String?, goodsList : List<BannerData>, tabSpecialFragment : TabSpecialFragment) {
    BannerDialog(url!!, goodsList, TabCallback(tabSpecialFragment, 2)).show(tabSpecialFragment.tabSpecialActivity.supportFragmentManager, "")
}
