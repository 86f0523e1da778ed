/*
 * Gson maps the numbered List1–List5 keys of a menu response onto named fields; categoryList holds
 * a single object, unlike the other four lists.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class MenuDataList(
    @SerializedName("result") val result: String = "",

    @SerializedName("List1") val specialList: List<DefaultItemData>,
    @SerializedName("List2") val tabList: List<TabDataList>,
    @SerializedName("List3") val categoryList: CategoryDataList,
    @SerializedName("List4") val specialDataList: List<SpecialDataList>,
    @SerializedName("List5") val specialLogoList: List<SpecialLogoList>
)
