package f5

import com.kakao.sdk.link.LinkClientInitializer
import com.kakao.sdk.link.LinkClient

object e_2 {
    /**
     * The client is built once, on first access through LinkClientInitializer.forLinkClient, and shared after that.
     */
    @JvmStatic
    val instance: LinkClient by lazy { LinkClientInitializer.forLinkClient() as LinkClient }
}
