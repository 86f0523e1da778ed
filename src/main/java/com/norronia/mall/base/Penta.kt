/*
 * Read-only five-value tuple; the out type parameters make it covariant in all five types.
 */
package com.norronia.mall.base

data class Penta<out A,out B,out C,out D,out E>(
    val first: A,
    val second:B,
    val third: C,
    val fourth: D,
    val fifth: E
)
