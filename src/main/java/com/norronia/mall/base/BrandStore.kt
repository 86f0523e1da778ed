package com.norronia.mall.base

/**
 * 브랜드관 데이터
 *  @property CC_NM 브랜드명
 *  @property INFOSTR 브랜드 설명
 *  @property LOGO 로고 이미지
 *  @property ALT 이미지 설명
 *  @property ALINK 브랜드 상세화면으로 넘어가기 위한 URL
 */
data class BrandStore(
    val CC_NM: String,
    val INFOSTR: String,
    val LOGO: String,
    val ALT: String,
    val ALINK: String,
)
