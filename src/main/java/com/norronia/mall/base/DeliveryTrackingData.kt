package com.norronia.mall.base

import V4.b_2

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. Any field left
 * unset reads as an empty string, or 0 for lvl.
 */
data class DeliveryTrackingData (
    @b_2("LVL"          ) var lvl          : Int    = 0,
    @b_2("TIME_TRANS"   ) var time_TRANS   : String = "",
    @b_2("TIME_SWEET"   ) var time_SWEET   : String = "",
    @b_2("LOC"          ) var loc          : String = "",
    @b_2("TEL_OFFICE"   ) var tel_OFFICE   : String = "",
    @b_2("TEL_MAN"      ) var tel_MAN      : String = "",
    @b_2("DETAILS"      ) var details      : String = "",
    @b_2("RECV_ADDR"    ) var recv_ADDR    : String = "",
    @b_2("RECV_NAME"    ) var recv_NAME    : String = "",
    @b_2("SEND_NAME"    ) var send_NAME    : String = "",
    @b_2("MAN"          ) var man          : String = "",
    @b_2("ESTMATE"      ) var estmate      : String = "",
    @b_2("INVC_NO"      ) var invc_NO      : String = "",
    @b_2("ORDER_NO"     ) var order_NO     : String = "",
    @b_2("DELIVERY_CO_CD") var delivery_CO_CD: String = "",
    @b_2("FID"          ) var fid          : String = "",
    @b_2("DELIVERY_CO_NM") var delivery_CO_NM: String = ""
)
