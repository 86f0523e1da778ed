/*
 * Shows a ProductFragment dialog listing the given delivery-tracking items on the main activity's
 * fragment manager, using an empty tag.
 */
package app.ui3

import com.norronia.mall.base.DeliveryTrackingData
import dialogs.ProductFragment

class ShowListFragmentTask(
    val items: List<DeliveryTrackingData>,
    val fragment: HomeFragment
) {
    fun run() {
        val dialog = ProductFragment(items)
        dialog.show(fragment.mainActivity.supportFragmentManager, "")
    }
}
