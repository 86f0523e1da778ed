/*
 * Handles an option pick for the cart dialog. A name of "flag" only collapses the expanded option
 * panel if it is showing. Any other name becomes a SetProduct row added to the cart adapter, after
 * which the selection label is reset and hidden and the total is recomputed. The Ref.ObjectRef
 * fields are read through element at each call, so later changes to those holders are seen.
 */
package app.ui2

import android.view.View

import com.norronia.mall.base.OpList
import com.norronia.mall.base.SetProduct
import com.norronia.mall.base.log

import kotlin.jvm.internal.Ref

class AddToCartCallback(
    val dialog: OptionCartDialog,
    val productCode: Ref.ObjectRef<String>,
    val codes: List<String>,
    val itemCode: Ref.ObjectRef<String>,
    val unitLabel: Ref.ObjectRef<String>,
    val productLabel: Ref.ObjectRef<String?>
) : (String, List<OpList?>) -> Unit {
    override fun invoke(productName: String, options: List<OpList?>) {
        var sodOutYn = productName.equals("flag")
        if (sodOutYn) {
            if (dialog.binding.containerPrOptionExpand.visibility == View.VISIBLE) {
                dialog.collapseOptions()
            }
        } else {
            log("productName : ".plus(productName))
            log("optionsssss : $options")
            log("dealProduct.dealMainPrice : ${dialog.dealProduct?.dealMainPrice}")
            // Every option must be non-null or !! throws. Their PO_SEQ values are joined with
            // commas, e.g. "101,205".
            val optionData = options.joinToString(",") { it!!.PO_SEQ }
            // codes needs at least two entries, since codes[1] is read.
            val setProduct = SetProduct(productName, productCode.element, productCode.element, 1, "", optionData, "", codes[1], itemCode.element, unitLabel.element)
            log("cartAdapter.addItem(setProduct) : $setProduct")

            // E.g. productLabel "Shirt" and name "Red" give "Shirt / Red"; a null label yields
            // "null / Red".
            var name = productLabel.element.plus(" / ").plus(setProduct.name)
            setProduct.name = name
            dialog.cartAdapter.addItem(setProduct, "N")

            dialog.binding.tvSelectedOption.text = "상품을 선택해주세요"
            dialog.binding.containerSelectedOption.visibility = View.GONE

            // Update the total price
            dialog.updateTotalPrice()
        }
    }
}
