// Stand-in for the Kakao SDK v2 (com.kakao.sdk.common.model.ClientError / ClientErrorCause), which no registry
// serves: the error a Kakao call hands its callback when it fails on this side (cancelled, not supported, ...).
package com.kakao.sdk.common.model

class ClientError(val reason: ClientErrorCause, val msg: String = reason.name) : RuntimeException(msg)

enum class ClientErrorCause {
    /** The user stopped the sign-in or the share. */
    Cancelled,

    /** KakaoTalk is not installed, so the KakaoTalk flow cannot run. */
    NotSupported,

    /** The SDK is not initialised (KakaoSdk.init) or a call came in the wrong state. */
    IllegalState,

    /** There is no token: the user has not signed in. */
    TokenNotFound,
}
