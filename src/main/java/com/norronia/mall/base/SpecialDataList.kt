package com.norronia.mall.base

import serialization.JsonKey

/**
 * Every JsonKey repeats its property name; isNew is kept as a String, not a Boolean.
 */
data class SpecialDataList(
    @JsonKey("brandNm")
    var brandNm: String,
    @JsonKey("orderSeq")
    var orderSeq: String,
    @JsonKey("url")
    var url: String,
    @JsonKey("thumbnail")
    var thumbnail: String,
    @JsonKey("thumbnailOn")
    var thumbnailOn: String,
    @JsonKey("gubun")
    var gubun: String,
    @JsonKey("isNew")
    var isNew: String
)
