/*
 * Handles clicks on the deal product page, with one listener per element and the constructor's
 * mode choosing the action. Modes 0 to 2 each toggle one expandable section and rotate its arrow
 * to match, choosing the direction by whether the section is GONE. Modes 3, 4 and 6 to 8 open a
 * URL through handleUrl, mode 5 runs the back-press callback, and any other mode scrolls to the
 * top.
 */
package app.ui3

import android.view.View
import com.norronia.mall.base.Const
import com.norronia.mall.base.collapse
import com.norronia.mall.base.expand2
import com.norronia.mall.view.DealProductActivity

// The mode selects the action of the clicked element.
class DealProductClickListener(val activity: DealProductActivity, val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Visibility is the only record of the open state, and rotation(90f) sets an
                // absolute angle over 200 ms, so repeated taps never add up extra rotation.
                if (activity.binding.expandDada.visibility == View.GONE) {
                    activity.binding.dadaArrow.animate().setDuration(200).rotation(90f)
                    activity.binding.expandDada.expand2()
                }
                else {
                    // The target is absolute, so closing swings the arrow 180 degrees, from 90
                    // back to -90.
                    activity.binding.dadaArrow.animate().setDuration(200).rotation(-90f)
                    activity.binding.expandDada.collapse()
                }
            }
            1 -> {
                if (activity.binding.containerDeliveryInfoExpand.visibility == View.GONE) {
                    activity.binding.deliveryInfoArrow.animate().setDuration(200).rotation(90f)
                    activity.binding.containerDeliveryInfoExpand.expand2()
                }
                else {
                    activity.binding.deliveryInfoArrow.animate().setDuration(200).rotation(-90f)
                    activity.binding.containerDeliveryInfoExpand.collapse()
                }
            }
            2 -> {
                if (activity.binding.reserveFundExpand.visibility == View.GONE) {
                    activity.binding.reserveFundArrow.animate().setDuration(200).rotation(90f)
                    activity.binding.reserveFundExpand.expand2()
                }
                else {
                    activity.binding.reserveFundArrow.animate().setDuration(200).rotation(-90f)
                    activity.binding.reserveFundExpand.collapse()
                }
            }
            // Both detail paths are appended to Const.BASE_URL.
            3 -> activity.handleUrl(Const.BASE_URL + "/product/detail_card.do")
            4 -> activity.handleUrl(Const.BASE_URL + "/product/detail_free.do")
            // Back goes through the activity's own callback, so whatever it decides for a back
            // press also applies to this button.
            5 -> activity.backPressedCallback.handleOnBackPressed()
            6 -> activity.handleUrl(Const.CART_URL)
            7 -> activity.handleUrl(Const.SEARCH_URL)
            8 -> activity.handleUrl(Const.TO_HOME)
            else -> {
                // Every mode outside 0 to 8 lands here.
                val scrollView = activity.binding.scrollView
                scrollView.smoothScrollTo(0, 0)
            }
        }
    }
}
