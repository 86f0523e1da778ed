/*
 * Priced option row where only OP_PB_CODE may be null; counts and price are integers.
 */
package com.norronia.mall.base

data class OpPrList(
        val OP_SEQ: String,
        val OP_PB_CODE: String?,
        val SOLD_OUT_YN: String,
        val OP_NAME: String,
        val productImage: String,
        val MAX_CNT: Int,
        val LEFT_CNT: Int,
        val OPTION_PRICE: Int)
