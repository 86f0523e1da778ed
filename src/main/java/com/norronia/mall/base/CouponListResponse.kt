/*
 * Holds a result string with separate downCouponList and useCouponList collections.
 */
package com.norronia.mall.base

data class CouponListResponse(val result: String,
                              val downCouponList: List<DownCoupon>,
                              val useCouponList: List<UseCoupon>)
