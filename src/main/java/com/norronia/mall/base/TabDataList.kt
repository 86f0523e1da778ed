/*
 * Describes a tab tree for Gson, where each tab nests child tabs in category.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and missing keys keep
 * empty values.
 */
data class TabDataList(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("category")
    var category: List<TabDataList> = emptyList()
)
