/*
 * Immutable recommended-product record; prices are strings, and only FLAG_TYPE may be null.
 */
package com.norronia.mall.base

data class RecommendProduct(val productImage: String,
                            val PRICE: String,
                            val MEMBER_PRICE: String,
    val PB_NM: String,
    val PB_CODE: String,
    val SOLD_OUT_YN : String,
    val FLAG_TYPE : String?)
