package com.norronia.mall.base

import V4.JsonKey

/**
 * notiItem has no default value, so it must always be supplied; result defaults to an empty
 * string.
 */
data class NoticeListData (
    @JsonKey("result") var result: String = "",
    @JsonKey("List") var notiItem: List<NoticeItemData>
)
