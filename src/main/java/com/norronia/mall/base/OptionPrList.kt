/*
 * Groups OpPrList rows in OP_LIST; unlike OptionList, OP_TOP_NAME may be null.
 */
package com.norronia.mall.base

data class OptionPrList(
        val OP_LIST: List<OpPrList>,
        val OP_TOP_NAME: String?)
