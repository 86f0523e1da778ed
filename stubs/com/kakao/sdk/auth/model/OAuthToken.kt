// Stand-in for the Kakao SDK v2 (com.kakao.sdk.auth.model.OAuthToken), which no registry serves: the token that a
// Kakao sign-in hands back. Its values come from the token endpoint (see com.kakao.sdk.user.UserApiClient).
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date? = null,
    val scopes: List<String>? = null,
)
