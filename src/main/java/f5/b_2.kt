package f5

import com.kakao.sdk.link.KakaoLinkIntentClient

object b_2 {
    /**
     * The client is built once, on first access through a_2.h, and then reused.
     */
    val instance: KakaoLinkIntentClient by lazy { a_2.h() as KakaoLinkIntentClient }
}
