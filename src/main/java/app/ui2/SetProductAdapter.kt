package app.ui2

import com.norronia.mall.base.SetProduct

/**
 * The set-product rows' owner that ClickHandler kind 5 reaches: a tapped row goes to onProductClick.
 */
class SetProductAdapter(val onProductClick: (SetProduct) -> Unit)
