/*
 * Holds one product entry, with prices and the two this-count values as strings and count as an
 * Int.
 */
package com.norronia.mall.base

/**
 * Only name, price, count, leftThisCnt and isAdditionalOption can be reassigned.
 */
data class SetProduct(
    var name: String,
    var price: String,
    val priceFix: String,
    var count: Int,
    val soldOutYN: String,
    val PO_SEQ: String,
    val optionSEQ: String,
    val opPB_CODE: String,
    var leftThisCnt: String,
    val maxThisCnt: String,
    var isAdditionalOption : Boolean = false
)
