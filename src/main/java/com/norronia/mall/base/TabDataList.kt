package com.norronia.mall.base

import serialization.JsonKey

/**
 * category nests TabDataList entries recursively; an empty list, the default, ends the nesting.
 */
data class TabDataList(
    @JsonKey("title")
    var title: String = "",
    @JsonKey("url")
    var url: String = "",
    @JsonKey("category")
    var category: List<TabDataList> = emptyList()
)
