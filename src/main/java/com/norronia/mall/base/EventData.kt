package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Fields bind by their SerializedName names, and all four are non-null strings.
 */
data class EventData(

    @field:SerializedName("type")         // 구분(1.HPP모달이벤트/2.메인틴플로팅이벤트/3.메인미들배너/4.메인쿠폰배너)
    val type : String,
    @field:SerializedName("use_yn")
    val use_yn : String,
    @field:SerializedName("imageUrl")
    val imageUrl : String,
    @field:SerializedName("url")
    val url : String
)
