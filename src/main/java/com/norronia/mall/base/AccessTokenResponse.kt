package com.norronia.mall.base

/**
 * checkAccessToken 응답 데이터
 *  @property result SUCCESS / FAIL; a response built here for a failed call carries its
 *  result_msg ("시스템점검") as result, which the callers check for
 *  @property withdrawYn 탈퇴 회원 여부 (Y/N)
 */
data class AccessTokenResponse(
    val result_msg: String,
    val trace_err_cd: String,
    val result: String = result_msg,
    val withdrawYn: String = ""
)
