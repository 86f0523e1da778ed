package com.norronia.mall.base

/**
 * Coupon row as received. Codes such as MC_GBN_CD and MC_USE_CD stay raw strings, so callers
 * compare them as text. Only CM_GRD_NM and DAY_LIMIT_QTY are nullable; every other field must be
 * present.
 */
data class DownCoupon(val IS_APP:String,
                      val MIN_TXT:String,
                      val COUPON_VALID:String,
                      val MC_NM:String,
                      val MC_GBN_CD:String, // I: 구매 쿠폰  A : 무료증정
                      val EACH_LIMIT_QTY:Int,
                      val LIMIT_QTY:Int,
                      val MC_SEQ:String,
                      val MC_APPLY_CD:String, // 이수증 구매 처리 A
                      val MAX_TXT:String,
                      val MC_AMT:String,
                      val MEMO:String,
                      val MC_USE_CD:String, // 1 사용가능 2 사용기간만료 3 사용완료 4 비회원
                      val CM_GRD_NM:String?,
                      val MC_NEW_JOIN:String, // 1 신규추천회원             2 회원정보변경 3 첫로그인               4 R매장 첫구매              5 첫구매 쿠폰                  6 첫구매 3000 쿠폰
                      val DAY_LIMIT_QTY:Int?,
                      val ALL_COUPON_DOWN_CNT:Int, // 쿠폰별 최대 다운로드수
                      val ALL_COUPON_DOWN_CNT_TODAY:Int // 쿠폰별 오늘 다운로드수
                      )
