/*
 * Mutable holder for one result string, read by Gson from key result.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class ResultMessageData(@SerializedName("result") var result: String = "")
