/*
 * Immutable six-string record, and ReviewList holds a list of these for each review.
 */
package com.norronia.mall.base

data class ReviewContent(
    val PC_WEBPATH : String,
    val PC_IMG : String,
    val PC_CONTENT_BR : String,
    val REG_ID : String,
    val REG_ID_PRI : String,
    val REG_DT_N : String
)
