/*
 * Routes clicks on the product screen by an integer action id. Most ids load a URL through the
 * activity's handleUrl, one scrolls to the top, and ids 3 to 5 toggle a collapsible section whose
 * current visibility decides the direction, so each click flips it.
 */
package app.ui3

import android.view.View
import com.norronia.mall.base.Const
import com.norronia.mall.base.collapse
import com.norronia.mall.base.expand2
import com.norronia.mall.view.ProductActivity

// Handles clicks on the product screen, selected by the action id.
class ProductClickListener(
    val activity: ProductActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val a = activity
        when(action){
            0 -> {
                a.handleUrl(Const.SEARCH_URL)
            }
            1 -> {
                a.handleUrl(Const.TO_HOME)
            }
            2 -> {
                a.binding.scrollView.smoothScrollTo(0, 0)
            }
            3 -> {
                // A section counts as closed only when GONE, so an INVISIBLE one is collapsed.
                // Opening turns the arrow to 90 degrees over 200 ms and closing turns it to -90;
                // these are absolute rotations, not increments.
                if(a.binding.expandDada.visibility == View.GONE){
                    a.binding.expandDadaArrow.animate().setDuration(200).rotation(90f)
                    a.binding.expandDada.expand2()
                }else{
                    a.binding.expandDadaArrow.animate().setDuration(200).rotation(-90f)
                    a.binding.expandDada.collapse()
                }
            }
            4 -> {
                // Same toggle as action 3, applied to the delivery information section.
                if(a.binding.containerDeliveryInfoExpand.visibility == View.GONE){
                    a.binding.deliveryInfoArrow.animate().setDuration(200).rotation(90f)
                    a.binding.containerDeliveryInfoExpand.expand2()
                }else{
                    a.binding.deliveryInfoArrow.animate().setDuration(200).rotation(-90f)
                    a.binding.containerDeliveryInfoExpand.collapse()
                }
            }
            5 -> {
                if(a.binding.reserveFundExpand.visibility == View.GONE){
                    a.binding.reserveFundArrow.animate().setDuration(200).rotation(90f)
                    a.binding.reserveFundExpand.expand2()
                }else{
                    a.binding.reserveFundArrow.animate().setDuration(200).rotation(-90f)
                    a.binding.reserveFundExpand.collapse()
                }
            }
            // Actions 6 and 7 build their detail page URLs by appending a path to Const.BASE_URL.
            6 -> a.handleUrl(Const.BASE_URL + "/product/detail_card.do")
            7 -> a.handleUrl(Const.BASE_URL + "/product/detail_free.do")
            // Action 8 delegates to the back-press callback; any id not matched above, negatives
            // included, falls through to the cart URL.
            8 -> a.onBackPressedCallback.handleOnBackPressed()
            else -> a.handleUrl(Const.CART_URL)
        }
    }
}
