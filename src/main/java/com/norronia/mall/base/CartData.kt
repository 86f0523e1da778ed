package com.norronia.mall.base

/**
 * 장바구니 정보 데이터
 *  @property alertMsg 장바구니 정보 상태 메시지
 *  @property returnValue 장바구니 담기 시 응답 상태값
 *  @property cartCnt 장바구니 아이템 개수
 *  @property BC_CART_SEQ 장바구니 시퀀스 번호
 *  @property PB_CODE 유통기한 코드
 *  @property result 장바구니 결과
 */
data class CartData(
    val alertMsg: String,
    val returnValue: String,
    val cartCnt: Int,
    val BC_CART_SEQ: String,
    val PB_CODE: String,
    val result: String,
)
