package com.norronia.mall.base

/**
 * 카드 혜택 정보 데이터
 *  @property E_TITLE 이벤트명
 *  @property E_START_DT 시작일
 *  @property E_END_DT 종료일
 *  @property E_PAYMENT 결제방법
 *  @property E_CONDITION 조건
 *  @property E_NOTICE 유의사항
 *  @property E_BENEFIT 혜택내용
 */
data class CardBenefigInfo(
    val E_TITLE: String,
    val E_START_DT: String,
    val E_END_DT: String,
    val E_PAYMENT: String,
    val E_CONDITION: String,
    val E_NOTICE: String,
    val E_BENEFIT: String,
)
