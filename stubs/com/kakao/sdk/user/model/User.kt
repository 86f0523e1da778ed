// Stand-in for the Kakao SDK v2 user model (com.kakao.sdk.user.model.User, Account, Profile), which no registry
// serves: the signed-in user as the v2/user/me answer gives it, with only the fields the app reads.
package com.kakao.sdk.user.model

data class User(
    val id: Long?,
    val kakaoAccount: Account?,
)

data class Account(
    val profile: Profile?,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val ci: String?,
)

data class Profile(
    val nickname: String?,
    val profileImageUrl: String?,
    val thumbnailImageUrl: String?,
)
