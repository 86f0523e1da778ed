package com.norronia.mall.base

import V4.b_2

/**
 * data has no default, so every construction must pass a list.
 */
data class DeliveryTrackingResponse(
    @b_2("TYPE") var type: String = "",
    @b_2("data") var data: List<DeliveryTrackingData>
)
