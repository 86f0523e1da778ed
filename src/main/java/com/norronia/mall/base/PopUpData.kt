/*
 * Immutable holder of a pop-up's image URL, link and title.
 */
package com.norronia.mall.base

data class PopUpData (
    val imgUrl: String,
    val link: String,
    val title: String
)
