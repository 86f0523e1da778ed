/*
 * Immutable record of one photo review, with its nested review content list.
 */
package com.norronia.mall.base

data class PhotoReview(
    val PC_WEBPATH: String,
    val PC_IMG: String,
    val PHOTO_CNT: Int,
    val CM_SEQ: String,
    val BP_BEST_YN: String,
    val BP_SEQ: String,
    val BP_NUM1: Int,
    val reviewContent: List<ReviewContent>
)
