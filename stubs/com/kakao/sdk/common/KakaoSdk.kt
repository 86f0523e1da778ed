// Stand-in for the Kakao SDK v2 (com.kakao.sdk.common.KakaoSdk), which no registry serves: it holds the app key
// and the hosts the other Kakao stand-ins talk to. Written from the app's callers, not from the vendor's code.
package com.kakao.sdk.common

import android.content.Context
import com.kakao.sdk.common.model.ServerHosts

object KakaoSdk {
    @JvmStatic
    lateinit var appKey: String
        private set

    /** Where the Kakao calls go; the real hosts unless init is given others (e.g. the stand-in server). */
    @JvmStatic
    var hosts: ServerHosts = ServerHosts()
        private set

    internal val isInitialized: Boolean
        get() = this::appKey.isInitialized

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appKey: String, hosts: ServerHosts? = null) { // context: as the SDK's init takes it
        this.appKey = appKey
        if (hosts != null) this.hosts = hosts
    }
}
