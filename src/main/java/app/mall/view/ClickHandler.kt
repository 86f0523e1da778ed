/*
 * Serves as one click listener whose behaviour is picked by kind, with owner and payload cast to
 * the types that kind expects. Kinds 0 and 2 hand the payload to a PhotoBrandAdapter's
 * clickListener, kinds 3 and 4 pass a coupon's MC_SEQ to a CouponAdapter callback, and kind 5
 * forwards a SetProduct. Kind 6 tracks a popup click with Airbridge and closes the popup dialog,
 * kinds 7 to 11 re-issue performClick on a view, and any other kind starts a login check from a
 * ProductActivity. Kind 1 opens or closes an option group's dropdown and keeps
 * OptionListAdapter.selectedPosition on the one open group. A kind paired with the wrong owner or
 * payload types throws ClassCastException at click time.
 */
package app.mall.view

import android.view.View
import android.widget.ImageButton

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import co.ab180.airbridge.Airbridge

import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ImageOnlyCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import com.norronia.mall.base.BrandStore
import com.norronia.mall.base.Const
import com.norronia.mall.base.DownCoupon
import com.norronia.mall.base.PopUpData
import com.norronia.mall.base.SetProduct
import com.norronia.mall.view.ProductActivity

import app.ui2.CouponAdapter
import app.ui2.PopUpDialogFragment
import app.ui2.SetProductAdapter
import app.ui3.enableAfterDelay
import app.ui3.ProductLoginHandler

import kotlinx.coroutines.launch

/**
 * owner and payload are typed Any? so one class can serve every kind, and each branch casts them
 * to what it needs.
 */
class ClickHandler(
    val owner: Any?,
    val kind: Int,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val data = this.payload
        val target = this.owner

        when (this.kind) {
            0 -> (target as PhotoBrandAdapter).clickListener.invoke(data as String)
            1 -> {
                val holder = target as OptionGroupViewHolder
                // bindingAdapterPosition is -1 while the holder is not bound to an adapter
                // position, and the click is then ignored.
                val position = holder.bindingAdapterPosition

                if (position != -1) {
                    val adapter = data as OptionListAdapter
                    val oldPosition = adapter.selectedPosition
                    val binding = holder.binding

                    // A click on the group that is already open closes it: the arrow turns back to
                    // 0°, the list is hidden and selectedPosition becomes -1, so no group counts
                    // as open.
                    if (position == oldPosition) {
                        if ((binding.optionRecycler as RecyclerView).visibility == View.VISIBLE) {
                            (binding.arrowButton as ImageButton).animate().apply {
                                duration = 200L
                                rotation(0f)
                            }
                            (binding.optionRecycler as RecyclerView).visibility = View.GONE
                            adapter.selectedPosition = -1
                        }
                    } else {
                        // Another group was open, so its row is asked to rebind. For example, with
                        // group 2 open, a click on group 0 calls notifyItemChanged(2), and
                        // selectedPosition then becomes 0.
                        if (oldPosition != -1) {
                            adapter.notifyItemChanged(oldPosition)
                        }

                        (binding.optionRecycler as RecyclerView).visibility = View.VISIBLE
                        (binding.arrowButton as ImageButton).animate().apply {
                            duration = 200L
                            rotation(180f)
                        }
                        adapter.selectedPosition = position
                    }

                    // OptionCallback also calls this listener, with the joined option names and
                    // the chosen items; here it gets the string "flag" and an empty list instead.
                    val list = ArrayList<Any>()
                    adapter.listener.invoke("flag",list)
                }
            }

            2 -> (target as PhotoBrandAdapter).clickListener.invoke(data as BrandStore)
            3 -> (target as CouponAdapter).callback.invoke((data as DownCoupon).MC_SEQ)
            // Kinds 3 and 4 act the same way, and only the coupon's MC_SEQ reaches the callback.
            4 -> (target as CouponAdapter).callback.invoke((data as DownCoupon).MC_SEQ)
            // onProductClick is cast to a one-argument function before it is called with the
            // SetProduct.
            5 -> ((target as SetProductAdapter).onProductClick as (Any?) -> Any?).invoke(data as SetProduct)
            6 -> {
                // In this branch owner is the popup data and payload is the dialog.
                val popUpData = target as PopUpData
                val popupTitle = popUpData.title
                val attributes = LinkedHashMap<String, String>()

                // The popup title is used twice, as the event label and as the Popup_Title
                // attribute.
                attributes["Popup_Title"] = popupTitle
                Airbridge.trackEvent(
                    "click_popup",
                    popupTitle,
                    null,
                    null,
                    attributes,
                    null
                )

                val popUpDialog = data as PopUpDialogFragment
                // The close callback gets the full address, Const.BASE_URL followed by the popup's
                // link, and the dialog is dismissed only after that callback returns.
                popUpDialog.onCloseCallback.invoke(Const.BASE_URL + popUpData.link)
                popUpDialog.dismiss()
            }
            // Braze's own click lambdas (R8 had merged them here): the full in-app message passes the click to its clickable view;
            // a card view runs its card's click as its own listener does.
            7 -> (data as View).performClick()
            8 -> (target as CaptionedImageCardView).performClick()
            9 -> (target as ImageOnlyCardView).performClick()
            10 -> (target as ShortNewsCardView).performClick()
            11 -> (target as TextAnnouncementCardView).performClick()
            else -> {
                // Default branch: owner is a ProductActivity and payload is the product code.
                val productCd = data as String
                val productActivity = target as ProductActivity

                // The action view is disabled before the login check starts. enableAfterDelay runs
                // in lifecycleScope, which is cancelled if the activity is destroyed first.
                productActivity.binding.actionView.isEnabled = false
                productActivity.viewModel.checkLogin(ProductLoginHandler(productActivity, productCd, 2))

                productActivity.lifecycleScope.launch {
                    enableAfterDelay(productActivity)
                }
            }
        }
    }

}
