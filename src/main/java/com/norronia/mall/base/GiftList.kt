package com.norronia.mall.base

/**
 * All fields are non-null Strings; start and end dates stay unparsed text.
 */
data class GiftList(
    val GIFT_IMAGE: String,     // 기프트 이미지
    val PF_PB_NM: String,
    val PF_START_DATE: String,  // 시작 일자
    val PF_END_DATE: String,    // 종료 일자
    val IMG_CODE: String,
    val IMG_TEXT: String,
    val IMG_NUM: String
)
