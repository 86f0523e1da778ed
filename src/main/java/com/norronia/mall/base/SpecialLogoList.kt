package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName matches its property name, so renaming a property leaves the mapped key unchanged.
 */
data class SpecialLogoList(
    @SerializedName("title")
    var title: String,
    @SerializedName("logoImage")
    var logoImage: String,
    @SerializedName("pagecode")
    var pagecode: String,
    @SerializedName("url")
    var url : String
)
