package com.norronia.mall.base

import serialization.JsonKey

/**
 * Each JsonKey matches its property name, so renaming a property leaves the mapped key unchanged.
 */
data class SpecialLogoList(
    @JsonKey("title")
    var title: String,
    @JsonKey("logoImage")
    var logoImage: String,
    @JsonKey("pagecode")
    var pagecode: String,
    @JsonKey("url")
    var url : String
)
