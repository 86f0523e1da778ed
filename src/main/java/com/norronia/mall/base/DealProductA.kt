/*
 * Holds one product as strings: flags, counts, codes, name and price, plus optionList and
 * productImage.
 */
package com.norronia.mall.base

/**
 * Counts and PRICE are Strings, so arithmetic needs parsing first.
 */
data class DealProductA(val PB_BI_ORDER_YN: String,
                        val PP_POSSIBLE_YN: String,
                        val PB_COM_CD: String,
                        val SOLD_OUT_YN: String,
                        val leftThisCnt: String,
                        val maxThisCnt: String,
                        val PB_CODE: String,
                        val PB_NM: String,
                        val PRICE: String,

                        val optionList: List<OptionList>,
                        val productImage: String)
