package app.ui3

/** The set-product / option row of the cart sheets (ProductPaymentCallback's cart data). */
typealias SetProductDto = com.norronia.mall.base.SetProduct
