/*
 * Pairs a result string with its product; neither field is nullable or defaulted.
 */
package com.norronia.mall.base

data class DealProductResponse(
    val result: String,
    val product: DealProduct,
)
