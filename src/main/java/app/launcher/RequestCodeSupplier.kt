/*
 * Hands out random request codes.
 */
package app.launcher

import kotlin.random.Random

/**
 * Random request code supplier.
 */
object RequestCodeSupplier : () -> Any {

    override fun invoke(): Any = Random.Default.run {
        // nextInt gives 0 until 2147418111, so results run from 65536 to Int.MAX_VALUE and never
        // fall below 65536.
        nextInt(2147418112) + 65536
    }
}
