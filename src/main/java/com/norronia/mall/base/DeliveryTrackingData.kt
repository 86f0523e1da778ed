/*
 * Holds one delivery tracking record decoded from JSON by Gson, with each property bound through
 * @SerializedName to the upper-case key the reply uses. The record carries the parcel's identity
 * (invoice, order, carrier code and name), the sender, receiver and address, and per-step fields
 * such as level, location and contact numbers.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use; keys
 * missing from the reply then stay at zero or empty text, and only dt stays null.
 */
data class DeliveryTrackingData (
    @SerializedName("LVL"          ) var lvl          : Int    = 0,
    @SerializedName("TIME_TRANS"   ) var time_TRANS   : String = "",
    @SerializedName("TIME_SWEET"   ) var time_SWEET   : String = "",
    @SerializedName("LOC"          ) var loc          : String = "",
    @SerializedName("TEL_OFFICE"   ) var tel_OFFICE   : String = "",
    @SerializedName("TEL_MAN"      ) var tel_MAN      : String = "",
    @SerializedName("DETAILS"      ) var details      : String = "",
    @SerializedName("RECV_ADDR"    ) var recv_ADDR    : String = "",
    @SerializedName("RECV_NAME"    ) var recv_NAME    : String = "",
    @SerializedName("SEND_NAME"    ) var send_NAME    : String = "",
    @SerializedName("MAN"          ) var man          : String = "",
    @SerializedName("ESTMATE"      ) var estmate      : String = "",
    @SerializedName("INVC_NO"      ) var invc_NO      : String = "",
    @SerializedName("ORDER_NO"     ) var order_NO     : String = "",
    @SerializedName("DELIVERY_CO_CD") var delivery_CO_CD: String = "",
    @SerializedName("FID"          ) var fid          : String = "",
    @SerializedName("DELIVERY_CO_NM") var delivery_CO_NM: String = "",
    // The step's time and the tracking's start, each as yyyyMMddHHmmss (the delivery sheet's rows and header).
    @SerializedName("DT"           ) var dt           : String? = null,
    @SerializedName("START_DATE"   ) var startDate    : String = ""
)
