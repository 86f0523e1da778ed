/*
 * Acts as a one-argument function that cancels the captured Retrofit call and returns Unit when
 * invoked; each value of kind takes the same path.
 */
package app.delivery.ui

import kotlin.jvm.internal.Lambda
import retrofit2.Call

class CancelJobAction(
    val job: Call<*>,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val th = p1 as Throwable?
        when (kind) {
            0 -> {
                job.cancel()
                return Unit
            }
            else -> {
                job.cancel()
                return Unit
            }
        }
    }
}
