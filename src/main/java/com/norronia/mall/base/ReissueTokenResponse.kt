/*
 * Immutable holder for a token reissue reply: a result string, member fields, and the new access
 * and refresh tokens, with expiries kept as strings.
 */
package com.norronia.mall.base

data class ReissueTokenResponse(
    val result: String,
    val TYPE: String,
    val CM_NM: String,
    val CM_LOGIN_ID: String,
    val AUTO_LOGIN_YN: String,
    val EMPLOYEE_YN: String,
    val accessToken: String,
    val refreshToken: String,
    val accessTokenExpiresIn: String,
    val refreshTokenExpiresIn: String,
    val withdrawYn: String,
    val fnbOnlyBuyFlag: String,
)
