package com.norronia.mall.base

/**
 * 푸쉬 수신 정보 관련 데이터 클래스
 */
data class NotificationData (
    val date: String,
    val title: String,
    val content: String,
    val link: String,
    val opened: String,
    val msgTag: String,
    val mode: String,
    val labelCode: String
)
