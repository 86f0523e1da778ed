package com.norronia.mall.base

/**
 * Holds a result string together with a procGbn string, both non-null.
 */
data class ZzimResponse(
    val result: String,
    val procGbn: String
)
