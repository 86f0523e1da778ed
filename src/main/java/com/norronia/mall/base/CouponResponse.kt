/*
 * Holds a coupon reply as three strings: result, alertMsg and rtn.
 */
package com.norronia.mall.base

data class CouponResponse(
    val result: String,
    val alertMsg: String,
    val rtn: String
)
