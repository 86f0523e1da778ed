/*
 * Wraps a photo review count and list; result may be null.
 */
package com.norronia.mall.base

data class PhotoReviewResponse(val photoReviewCount: Int, val photoReviewList: List<PhotoReview>, val result: String?)
