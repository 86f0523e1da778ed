// Stand-in for the Kakao SDK v2 (com.kakao.sdk.common.model.ServerHosts), which no registry serves. Unlike the
// vendor's hosts, each value here is a whole base URL with its scheme, so that a local http server can stand in.
package com.kakao.sdk.common.model

open class ServerHosts(
    open val kapi: String = "https://kapi.kakao.com",
    open val kauth: String = "https://kauth.kakao.com",
)
