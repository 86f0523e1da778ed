/*
 * Reacts to a result from the option cart dialog by kind. Kinds 0 and 1 only recompute the total.
 * Kind 2 adds a SetProduct to the cart with "N" and collapses the main options, while any other
 * kind adds it with "Y" and collapses the additional options.
 */
package app.ui2

import com.norronia.mall.base.SetProduct

class ResultHandler(
    val host: OptionCartDialog,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                host.updateTotalPrice()
            }

            1 -> {
                host.updateTotalPrice()
            }

            2 -> {
                // value must be a SetProduct, else the cast throws; rows whose soldOutYN is not
                // "N" are dropped without any change.
                val setProduct = value as SetProduct
                if (setProduct.soldOutYN == "N") {
                    val dialog = host
                    // dialog.product must be non-null here. Unless the product passes the same
                    // order rule CartOptionDialog uses for leftCount, leftThisCnt becomes the
                    // fixed "1928374".
                    if (((dialog.product!!.PB_BI_ORDER_YN == "Y"
                                    && dialog.product!!.PB_COM_CD == "01")
                                || dialog.product!!.PP_POSSIBLE_YN == "Y")
                        && dialog.product!!.PB_COM_CD != "02"
                    ) {
                        setProduct.leftThisCnt = setProduct.leftThisCnt
                    } else {
                        setProduct.leftThisCnt = "1928374"
                    }
                    dialog.cartAdapter.addItem(setProduct, "N")
                    dialog.collapseOptions()
                    dialog.updateTotalPrice()
                }
            }

            else -> {
                val setProduct = value as SetProduct
                if (setProduct.soldOutYN == "N") {
                    val dialog = host
                    if (((dialog.product!!.PB_BI_ORDER_YN == "Y"
                                    && dialog.product!!.PB_COM_CD == "01")
                                || dialog.product!!.PP_POSSIBLE_YN == "Y")
                        && dialog.product!!.PB_COM_CD != "02"
                    ) {
                        setProduct.leftThisCnt = setProduct.leftThisCnt
                    } else {
                        setProduct.leftThisCnt = "1928374"
                    }

                    dialog.cartAdapter.addItem(setProduct, "Y")
                    dialog.collapseAdditionalOptions()
                    dialog.updateTotalPrice()

                }
            }
        }
    }
}
