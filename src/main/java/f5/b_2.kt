package f5

import com.kakao.sdk.link.LinkClientInitializer
import com.kakao.sdk.link.KakaoLinkIntentClient

object b_2 {
    /**
     * The client is built once, on first access through LinkClientInitializer.forIntentClient, and then reused.
     */
    val instance: KakaoLinkIntentClient by lazy { LinkClientInitializer.forIntentClient() as KakaoLinkIntentClient }
}
