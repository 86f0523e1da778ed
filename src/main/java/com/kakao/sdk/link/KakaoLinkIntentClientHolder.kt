package com.kakao.sdk.link

object KakaoLinkIntentClientHolder {
    /**
     * The client is built once, on first access through LinkClientInitializer.forIntentClient, and then reused.
     */
    val instance: KakaoLinkIntentClient by lazy { LinkClientInitializer.forIntentClient() as KakaoLinkIntentClient }
}
