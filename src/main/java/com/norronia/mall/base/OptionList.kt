/*
 * Groups OpList rows in OP_LIST together with a non-null PO_TOP_NAME.
 */
package com.norronia.mall.base

data class OptionList(
        val OP_LIST: List<OpList>,
        val PO_TOP_NAME: String)
