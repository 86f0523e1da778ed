package f5

import com.kakao.sdk.link.KakaoLinkIntentClient
import com.kakao.sdk.link.LinkClient
import kotlin.jvm.internal.Lambda

// Initializers for the shared clients: 0 builds the intent client, any other value the link client.
class a_2(arity: Int, val g: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any = when (g) {
        0 -> KakaoLinkIntentClient()
        else -> LinkClient()
    }

    /**
     * h (g = 0) builds the intent client and i (g = 1) builds the link client.
     */
    companion object {
        @JvmField
        val h = a_2(0, 0)

        @JvmField
        val i = a_2(0, 1)
    }
}
