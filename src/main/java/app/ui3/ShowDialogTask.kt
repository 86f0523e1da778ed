/*
 * Shows a BannerDialog with the given items on the main activity's fragment manager, sending its
 * events to MainEventHandler in mode 2. run throws if url is null.
 */
package app.ui3

import app.ui2.BannerDialog
import com.norronia.mall.base.BannerData

class ShowDialogTask(
    val url: String?,
    val items: List<BannerData>,
    val fragment: HomeFragment
) {
    fun run() {
        val dialog = BannerDialog(url!!, items, MainEventHandler(fragment, 2))
        dialog.show(fragment.mainActivity.supportFragmentManager, "")
    }
}
