package com.kakao.sdk.link

import kotlin.jvm.internal.Lambda

// Initializers for the shared clients: 0 builds the intent client, any other value the link client.
class LinkClientInitializer(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> KakaoLinkIntentClient()
        else -> LinkClient()
    }

    /**
     * forIntentClient (kind 0) builds the intent client and forLinkClient (kind 1) builds the link client.
     */
    companion object {
        @JvmField
        val forIntentClient = LinkClientInitializer(0, 0)

        @JvmField
        val forLinkClient = LinkClientInitializer(0, 1)
    }
}
