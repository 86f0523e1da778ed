package com.norronia.mall.base

/**
 * 장바구니 응답 데이터
 *  @property result 응답 결과
 *  @property data 장바구니 데이터
 */
data class CartResponse(
    val result: String,
    val data: CartData,
)
