package com.norronia.mall.base

import serialization.JsonKey

/**
 * Only image and imagePath carry JsonKey names, mapping them to IMG and IMG_PATH.
 */
data class SplashResponse(
    val result: String,
    @JsonKey("IMG")
    val image: String,
    @JsonKey("IMG_PATH")
    val imagePath: String
)
