/*
 * Immutable record for one review: string fields, the Int BP_NUM1, and a list of ReviewContent
 * entries.
 */
package com.norronia.mall.base

data class ReviewList(
    val REG_ID_PRI : String,
    val REG_ID : String,
    val BP_BEST_YN : String,
    val REG_DT_N : String,
    val CONTENT : String,
    val PC_WEBPATH : String,
    val PC_IMG : String,
    val BP_SEQ : String,
    val BP_NUM1 : Int,
    val reviewContent : List<ReviewContent>
)
