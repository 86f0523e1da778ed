/*
 * Holds a result string and a recentThumnail string as one value.
 */
package com.norronia.mall.base

data class ThumbnailResponse(
        val result: String,
        val recentThumnail: String
)
