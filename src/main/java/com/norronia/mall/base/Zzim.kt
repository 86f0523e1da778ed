package com.norronia.mall.base

/**
 * Wraps a single procGbn string as an immutable value with data-class equality.
 */
data class Zzim(
    val procGbn: String
)
