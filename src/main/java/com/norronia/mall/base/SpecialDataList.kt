package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Every SerializedName repeats its property name; isNew is kept as a String, not a Boolean.
 */
data class SpecialDataList(
    @SerializedName("brandNm")
    var brandNm: String,
    @SerializedName("orderSeq")
    var orderSeq: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("thumbnail")
    var thumbnail: String,
    @SerializedName("thumbnailOn")
    var thumbnailOn: String,
    @SerializedName("gubun")
    var gubun: String,
    @SerializedName("isNew")
    var isNew: String
)
