package com.norronia.mall.base

// 배너 전체보기 목록의 한 항목 (BannerDialog, BannerAdapter)
data class BannerData(
    val link: String,
    val type: String,
    val imgUrl: String,
    val title: String,
    val subTitle: String
)
