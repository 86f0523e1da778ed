/*
 * Gson-mapped item with title, image, url and category tabs; every field defaults to empty, so
 * Kotlin also generates a no-argument constructor.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class DefaultItemData(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("category")
    var category: List<TabDataList> = listOf()
)
