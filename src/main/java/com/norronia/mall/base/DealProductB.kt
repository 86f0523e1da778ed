/*
 * Immutable holder for one product's deal attributes, including its option list.
 */
package com.norronia.mall.base

/**
 * leftThisCnt and maxThisCnt are Strings, so callers must parse them; only the two BANDPLUS fields
 * are nullable, and since no field has a default, every other value must be passed.
 */
data class DealProductB(
    val PB_CODE: String,
    val SOLD_OUT_YN: String,
    val PB_GIFT_YN: String,
    val OUTLET_YN: String,
    val BEST_YN: String,
    val PB_COM_CD: String,
    val PB_BI_ORDER_YN: String,
    val PP_POSSIBLE_YN: String,
    val leftThisCnt: String,
    val maxThisCnt: String,
    val PB_BI_ORDER_DT: String,
    val PB_PACKAGE_GBN_NM: String,
    val PB_PACKAGE_GBN_CD: String,
    val PB_BRAND_CD: String,
    val NEW_CUST: Int,
    val DELIVERY_NM: String,
    val PB_DELI_SURE_YN: String,
    val DELIVERY_STD_PRICE: String,
    val PB_DELI_CHARGE: Int,
    val BP_PHOTO_YN: Int,
    val PR_POINT: Int,
    val BASIC_POINT: Int,
    val optionList: List<OptionList>,
    val BANDPLUS_POINT_RATE: String?,
    val BANDPLUS_EVENT_URL: String?,
)
