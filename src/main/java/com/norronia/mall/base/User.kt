/*
 * Maps a user JSON object for Gson, where SerializedName ties snake_case keys such as connected_at
 * to camelCase properties.
 */
package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

data class User(
        val id: Long,
        @field:SerializedName("connected_at")
        val connectedAt: String,
        @field:SerializedName("synched_at")
        val synchedAt: String,
        @field:SerializedName("kakao_account")
        val kakaoAccount: KakaoAccount
)
