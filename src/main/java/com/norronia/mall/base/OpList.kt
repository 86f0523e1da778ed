/*
 * Holds one option row, where only PO_NAME may be null.
 */
package com.norronia.mall.base

data class OpList(
        val PO_USE_YN: String,
        val PO_SEQ: String,
        val PO_NAME: String?,
        val PO_UPPER_SEQ: String)
