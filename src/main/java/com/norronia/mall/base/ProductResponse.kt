/*
 * Pairs a non-null result string with one Product value.
 */
package com.norronia.mall.base

data class ProductResponse(val result: String, val product: Product)
