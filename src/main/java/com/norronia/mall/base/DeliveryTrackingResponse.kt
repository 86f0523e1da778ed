/*
 * Wraps a tracking reply: a TYPE string and its list of tracking records.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class DeliveryTrackingResponse(
    @SerializedName("TYPE") var type: String = "",
    @SerializedName("data") var data: List<DeliveryTrackingData>
)
