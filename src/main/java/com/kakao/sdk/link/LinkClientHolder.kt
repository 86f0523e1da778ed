package com.kakao.sdk.link

object LinkClientHolder {
    /**
     * The client is built once, on first access through LinkClientInitializer.forLinkClient, and shared after that.
     */
    @JvmStatic
    val instance: LinkClient by lazy { LinkClientInitializer.forLinkClient() as LinkClient }
}
