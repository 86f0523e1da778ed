package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

// 공지사항 아이템 모델
data class NoticeItemData(
    @SerializedName("title") var title: String = "",
    @SerializedName("url") var url: String = ""
)
