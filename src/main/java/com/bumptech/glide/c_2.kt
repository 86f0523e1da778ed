package com.bumptech.glide

/**
 * The app's pending live-commerce link, held in Glide's package under this name (MainActivity
 * reads it there): the live page stores the link (a) and raises the flag (b); MainActivity.onResume
 * opens it once and clears both.
 */
object c_2 {
    @JvmField
    var a = ""

    @JvmField
    var b = false
}
