/*
 * Handles the buttons of a CartOptionDialog. Action 0 closes the dialog. Actions 1, 2 and any
 * other value pass the dialog's selected items to its callback, tagged "cart", "buy" or "gift",
 * and then close it.
 */
package app.ui2

import android.view.View
import com.norronia.mall.base.toast

class CartButtonListener(val fragment: CartOptionDialog, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> fragment.dismiss()
            2 -> {
                with(fragment) {
                    val cartAdapter = cartAdapter
                    // When nothing is selected, a "please select a product" toast is shown and the
                    // dialog stays open. Because with is inline, this return exits onClick.
                    if (cartAdapter.items.isEmpty()) {
                        toast(requireContext(), "상품을 선택해주세요")
                        return
                    }

                    // The callback runs before dismiss, so it receives the items while the dialog
                    // is still open.
                    callback.invoke(cartAdapter.items, "buy")

                    fragment.dismiss()
                }
            }
            1 -> {
                with(fragment) {
                    val cartAdapter = cartAdapter
                    if (cartAdapter.items.isEmpty()) {
                        toast(requireContext(), "상품을 선택해주세요")
                        return
                    }

                    callback.invoke(cartAdapter.items, "cart")

                    fragment.dismiss()
                }
            }
            else -> {
                with(fragment) {
                    val cartAdapter = this.cartAdapter
                    if (cartAdapter.items.isEmpty()) {
                        toast(requireContext(), "상품을 선택해주세요")
                        return
                    }

                    callback.invoke(cartAdapter.items, "gift")

                    fragment.dismiss()

                }
            }
        }
    }
}
