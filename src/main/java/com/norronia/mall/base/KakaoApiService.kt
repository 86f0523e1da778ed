/*
 * Retrofit call that fetches the profile of the user owning the Authorization token, returning the
 * raw Response.
 */
package com.norronia.mall.base

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface KakaoApiService {
    @GET("/v2/user/me")
    suspend fun getUserInfo(
        @Header("Authorization") authHeader: String
    ): Response<User>
}
