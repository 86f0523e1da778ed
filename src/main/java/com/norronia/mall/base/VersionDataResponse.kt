/*
 * Holds the fields of the version response, bound by Gson to the snake_case and resultMsg JSON
 * names given in the annotations, and converts them into an AppData.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class VersionDataResponse(
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("app_update")
    val appUpdate: String,
    @SerializedName("home")
    val home: String,
    @SerializedName("delivery")
    val delivery: String,
    @SerializedName("lately_url")
    val latelyUrl: String,
    @SerializedName("question_url")
    val questionUrl: String,
    @SerializedName("notice_url")
    val noticeUrl: String,
    @SerializedName("login_url")
    val loginUrl: String,
    @SerializedName("logout_url")
    val logoutUrl: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("resultMsg")
    val resultMsg: String
) {

    /**
     * Builds AppData from a fixed string literal, the server appVersion and appUpdate passed
     * through stringToBoolean. The "N" fallback takes effect only if appUpdate holds null at
     * runtime.
     */
    fun toVersionData() = AppData(
        "5.3.2",
        appVersion,
        (appUpdate ?: "N").stringToBoolean()
    )
}
