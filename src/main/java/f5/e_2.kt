package f5

import com.kakao.sdk.link.LinkClient

object e_2 {
    /**
     * The client is built once, on first access through a_2.i, and shared after that.
     */
    @JvmStatic
    val instance: LinkClient by lazy { a_2.i() as LinkClient }
}
