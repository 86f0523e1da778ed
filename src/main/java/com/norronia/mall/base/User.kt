package com.norronia.mall.base

import V4.b_2

/**
 * connectedAt and synchedAt stay unparsed String values; kakaoAccount is never null here.
 */
data class User(
        val id: Long,
        @field:b_2("connected_at")
        val connectedAt: String,
        @field:b_2("synched_at")
        val synchedAt: String,
        @field:b_2("kakao_account")
        val kakaoAccount: KakaoAccount
)
