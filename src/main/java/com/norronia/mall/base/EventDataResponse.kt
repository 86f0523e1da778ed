package com.norronia.mall.base

import V4.JsonKey

data class EventDataResponse(

    @field:JsonKey("result")
    val result: String,  //O or X

    @field:JsonKey("list")
    val list: List<EventData>
) {
    /**
     * Returns list as is, without checking result or filtering on use_yn.
     */
    fun toEventDataList(): List<EventData> {
        return list
    }
}
