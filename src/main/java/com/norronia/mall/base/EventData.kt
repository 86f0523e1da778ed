package com.norronia.mall.base

import V4.JsonKey

/**
 * Fields bind by their JsonKey names, and all four are non-null strings.
 */
data class EventData(

    @field:JsonKey("type")         // 구분(1.HPP모달이벤트/2.메인틴플로팅이벤트/3.메인미들배너/4.메인쿠폰배너)
    val type : String,
    @field:JsonKey("use_yn")
    val use_yn : String,
    @field:JsonKey("imageUrl")
    val imageUrl : String,
    @field:JsonKey("url")
    val url : String
)
