package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Only image and imagePath carry SerializedName names, mapping them to IMG and IMG_PATH.
 */
data class SplashResponse(
    val result: String,
    @SerializedName("IMG")
    val image: String,
    @SerializedName("IMG_PATH")
    val imagePath: String
)
