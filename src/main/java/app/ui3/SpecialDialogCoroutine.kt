package app.ui3

import app.ui2.BannerDialog
import com.norronia.mall.view.SpecialActivity

/** Shows the banner dialog of the special page. */
suspend fun SpecialDialogCoroutine(iName: String?, data: List<BannerItem>, activity: SpecialActivity) {
    val b2 = SpecialActivityCallback(activity, 12)
    // iName must not be null, or NullPointerException is thrown before the dialog shows.
    BannerDialog(iName!!, data, b2).show(activity.supportFragmentManager, "")
}
