/*
 * Groups one record of named values; CM_GRD_NM alone may be null, while every other field,
 * including the integers EACH_LIMIT_QTY and LIMIT_QTY, is declared non-null.
 */
package com.norronia.mall.base

data class UseCoupon(
        val IS_APP: String,
        val USE_END_DT_TXT: String,
        val MIN_TXT: String,
        val IS_TODAY: String,
        val USE_END_DT: String,
        val MC_NM: String,
        val MC_GBN_CD: String,
        val EACH_LIMIT_QTY: Int,
        val LIMIT_QTY: Int,
        val MC_SEQ: String,
        val MC_APPLY_CD: String,
        val MAX_TXT: String,
        val MC_AMT: String,
        val MEMO: String,
        val MC_USE_CD: String,
        val CM_GRD_NM: String?,
        val MC_NEW_JOIN: String
)
