package com.norronia.mall.view

/**
 * The app's pending live-commerce link: the live page stores the link (url) and raises the flag
 * (pending); MainActivity.onResume opens it once and clears both.
 */
object PendingLiveLink {
    @JvmField
    var url = ""

    @JvmField
    var pending = false
}
