package com.norronia.mall.base

// 생애주기 이벤트 구매 이벤트
data class FreeMonth (
    val E_NM: String,         //이벤트 명
    val E_NOTICE: String,     //이벤트 참여 배너 공지사항
    val E_NOTICE_YN: String,  //배너 보여줄지 말지
    val E_SEQ: String         //어떤 이벤트인지 번호
)
