package com.norronia.mall.base

/**
 * Fields are filled from the JSON keys named in each annotation; toVersionData reads only
 * appVersion and appUpdate.
 */
data class VersionDataResponse(
    @V4.b_2("app_version")
    val appVersion: String,
    @V4.b_2("app_update")
    val appUpdate: String,
    @V4.b_2("home")
    val home: String,
    @V4.b_2("delivery")
    val delivery: String,
    @V4.b_2("lately_url")
    val latelyUrl: String,
    @V4.b_2("question_url")
    val questionUrl: String,
    @V4.b_2("notice_url")
    val noticeUrl: String,
    @V4.b_2("login_url")
    val loginUrl: String,
    @V4.b_2("logout_url")
    val logoutUrl: String,
    @V4.b_2("code")
    val code: String,
    @V4.b_2("resultMsg")
    val resultMsg: String
) {

    fun toVersionData() = AppData(
        "5.3.2",
        appVersion,
        (appUpdate ?: "N").stringToBoolean()
    )
}
