/*
 * Routes clicks in the option cart dialog by the action number it was built with. Action 0 toggles
 * the main option panel, 1 toggles the additional option panel, 2 dismisses the dialog, and every
 * other value starts a purchase of a type chosen by the number.
 */
package app.ui2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.norronia.mall.base.expand2
import com.norronia.mall.base.log

class ClickRouter(val host: OptionCartDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val dialog = host
                val adapter = dialog.rvOptionAdapter
                val prevMainPosition = adapter.selectedPosition
                // Both checks read the same selectedPosition; when a row is selected, it is
                // redrawn and the selection is cleared before the panel toggles.
                if (prevMainPosition != RecyclerView.NO_POSITION && adapter.selectedPosition != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(prevMainPosition)
                    adapter.selectedPosition = RecyclerView.NO_POSITION
                }
                if (dialog.additionalOptionShown) {
                    dialog.collapseAdditionalOptions()
                }
                if (dialog.binding.containerPrOptionExpand.visibility == View.VISIBLE) {
                    dialog.collapseOptions()
                } else {
                    dialog.binding.ivPrOptionArrow.animate().setDuration(200).rotation(180f)
                    dialog.binding.containerPrOptionExpand.expand2()
                }
            }
            1 -> {
                val dialog = host
                // Toggling the additional panel always collapses the main panel first, just as
                // action 0 collapses the additional one.
                dialog.collapseOptions()
                if (dialog.binding.containerPrAdditionalOptionExpand.visibility == View.VISIBLE) {
                    dialog.collapseAdditionalOptions()
                } else {
                    dialog.binding.ivPrAdditionalOptionArrow.animate().setDuration(200).rotation(180f)
                    dialog.binding.containerPrAdditionalOptionExpand.expand2()
                }
            }
            2 -> {
                log("bg click")
                host.dismiss()
            }
            // 3 and 6 give "cart", 4 and 7 "buy", and 5 or any unlisted value "gift".
            3 -> {
                host.purchase("cart")
            }
            4 -> {
                host.purchase("buy")
            }
            5 -> {
                host.purchase("gift")
            }
            6 -> {
                host.purchase("cart")
            }
            7 -> {
                host.purchase("buy")
            }
            else -> {
                host.purchase("gift")
            }
        }
    }
}
