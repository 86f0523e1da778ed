package app.delivery.ui

import callbacks.ResultCallback
import kotlin.jvm.internal.j_2

class CancelJobAction(
    val job: CancellableJob,
    val kind: Int
) : j_2(1), ResultCallback {

    /**
     * Both kinds cancel the job identically; the throwable argument is never read.
     */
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
