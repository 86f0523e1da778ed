package app.ui3

/** The set-product / option row of the cart sheets (ProductActionHandler2's cart data). */
typealias SetProductDto = com.norronia.mall.base.SetProduct
