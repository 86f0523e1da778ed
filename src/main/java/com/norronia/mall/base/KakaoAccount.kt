package com.norronia.mall.base

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key absent from the response can leave a String null
 * despite the non-null type. Fields without SerializedName match JSON keys by their own names.
 */
data class KakaoAccount(
    // 사용자 이름 제공 시 동의 필요 여부
    @SerializedName("name_needs_agreement")
    val nameNeedsAgreement: Boolean,

    // 사용자 이름 정보
    val name: String,

    // 사용자 계정에 이메일 정보와 선택 동의 상태 flag
    @SerializedName("has_email")
    val hasEmail: Boolean,

    // 사용자 이메일 제공 시 동의 필요 여부
    @SerializedName("email_needs_agreement")
    val emailNeedsAgreement: Boolean,

    // 이메일 유효 여부
    @SerializedName("is_email_valid")
    val isEmailValid: Boolean,

    // 사용자 이메일 인증 여부
    @SerializedName("is_email_verified")
    val isEmailVerified: Boolean,

    // 사용자 이메일 정보
    val email: String,

    // 사용자 계정에 전화번호 정보와 선택 동의 상태 flag
    @SerializedName("has_phone_number")
    val hasPhoneNumber: Boolean,

    // 사용자 전화번호 제공 시 동의 필요 여부
    @SerializedName("phone_number_needs_agreement")
    val phoneNumberNeedsAgreement: Boolean,

    // 사용자 전화번호 정보
    @SerializedName("phone_number")
    val phoneNumber: String,

    // 사용자 계정에 CI 동의 상태 flag
    @SerializedName("has_ci")
    val hasCi: Boolean,

    // 사용자 CI 제공 시 동의 필요 여부
    @SerializedName("ci_needs_agreement")
    val ciNeedsAgreement: Boolean,

    // 사용자 CI 정보
    val ci: String,

    // 사용자 CI 인증 시간
    @SerializedName("ci_authenticated_at")
    val ciAuthenticatedAt: String
)
