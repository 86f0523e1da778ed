/*
 * Gson maps the JSON keys "result" and "List" onto these properties.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class NoticeListData (
    @SerializedName("result") var result: String = "",
    @SerializedName("List") var notiItem: List<NoticeItemData>
)
