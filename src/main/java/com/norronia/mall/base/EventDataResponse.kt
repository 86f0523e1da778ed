/*
 * Holds a response's result flag and its EventData list, which toEventDataList returns unchanged.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class EventDataResponse(

    @field:SerializedName("result")
    val result: String,  //O or X

    @field:SerializedName("list")
    val list: List<EventData>
) {
    /**
     * Returns the list field itself, so it does not copy or filter it.
     */
    fun toEventDataList(): List<EventData> {
        return list
    }
}
